/*
 * Hosts one list fragment at a time in lfile_container and returns the user's checked files to the
 * caller. onCreate reads the ParamEntity from the "param" extra, applies its theme, wires the tab
 * group to show() and shows the documents tab on a fresh start. confirm() asks the current
 * fragment for its checked files, turns each into a FileProvider Uri and finishes with both the
 * paths and the Uris. Below Android 13 it also asks for storage read access, and a refusal is
 * handed to the current fragment.
 */
package com.leon.lfilepickerlibrary.ui

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.leon.lfilepickerlibrary.R
import com.leon.lfilepickerlibrary.model.ParamEntity
import filepick.permission.ActivityCallback
import filepick.permission.DismissDialogListener
import filepick.permission.StoragePermissionClickListener

/**
 * The file picker: documents, recent files or all of external storage, one tab each. The result
 * carries the chosen paths under "paths" and their content Uris as ClipData.
 */
class AntFilePickActivity : FragmentActivity() {

    /**
     * Whether the storage permission has already been requested.
     */
    var storagePermissionRequested = false

    private lateinit var param: ParamEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws when the extra is missing or of another type, so callers have to set
        // "param".
        param = intent.getSerializableExtra("param") as ParamEntity
        // setTheme has to run before super.onCreate and setContentView so the views inflate with
        // the caller's theme.
        setTheme(param.theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lfile_activity_pick)
        findViewById<TextView>(R.id.lfile_title)!!.text = param.title
        findViewById<TextView>(R.id.lfile_confirm)!!.setOnClickListener { confirm() }
        findViewById<RadioGroup>(R.id.lfile_tabs)!!.setOnCheckedChangeListener { _, id -> show(id) }
        // Only a fresh start shows the documents tab; after recreation the fragment manager brings
        // back the fragment that was shown before.
        if (savedInstanceState == null) {
            show(R.id.lfile_tab_document)
        }
        // The READ_EXTERNAL_STORAGE check runs only below Android 13 (TIRAMISU). The dialog's OK
        // button hands the request to StoragePermissionClickListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(this)
                    .setMessage(R.string.lfile_storage_rationale)
                    .setPositiveButton(R.string.lfile_ok, StoragePermissionClickListener(this))
                    .setNegativeButton(R.string.lfile_cancel, DismissDialogListener)
                    .show()
        }
    }

    private fun show(tabId: Int) {
        val fragment = when (tabId) {
            R.id.lfile_tab_latest -> LatestPickFragment()
            R.id.lfile_tab_storage -> ExternalStoragePickFragment()
            else -> DocumentPickFragment()
        }
        // Each fragment gets the activity's extras as its arguments, which is how
        // AntFilePickFragment finds the ParamEntity under "param".
        fragment.arguments = intent.extras
        // replace drops the previous tab's fragment, so checked entries are not carried across
        // tabs.
        supportFragmentManager.beginTransaction().replace(R.id.lfile_container, fragment).commit()
    }

    private fun currentFragment() = supportFragmentManager.findFragmentById(R.id.lfile_container)

    private fun confirm() {
        // The cast assumes the container holds an AntFilePickFragment; show() only puts one of its
        // subclasses there.
        val files = (currentFragment() as AntFilePickFragment).getChosenFiles()
        if (files.isEmpty()) {
            Toast.makeText(this, param.notFoundFiles, Toast.LENGTH_SHORT).show()
            return
        }
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        val authority = "$packageName.fileprovider"
        val uris = files.map { FileProvider.getUriForFile(this, authority, it) }
        // files is not empty here, so uris[0] exists. With three files the clip holds the first
        // Uri plus two added items, in list order.
        val clip = ClipData.newRawUri(null, uris[0])
        uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        // The "paths" list and the clip items are built in the same order, so index i in both
        // names the same file.
        val result = Intent().putStringArrayListExtra("paths", ArrayList(files.map { it.absolutePath }))
        result.clipData = clip
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 112 is the request code this check expects. An empty grantResults, as from an
        // interrupted request, counts as a refusal.
        if (requestCode == 112 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Without storage access the document and recent lists stay empty: they close the picker.
            (currentFragment() as? ActivityCallback)?.handleActivity(this)
        }
    }
}

package com.torvilin.webapp.file

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.support.v4.media.StringJoin
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.download.UriCallback
import callback.ActivityResultListener
import chooser.ChooseListenerHolder
import com.leon.lfilepickerlibrary.AntFilePicker
import com.leon.lfilepickerlibrary.R
import com.leon.lfilepickerlibrary.model.ParamEntity
import com.leon.lfilepickerlibrary.ui.AntFilePickActivity
import storage.DatabaseHolder
import java.io.File
import java.io.FileNotFoundException

object FileChooser {

    /**
     * Passed as the request code when the picker's result is forwarded to
     * FileReceiveFragment.onActivityResult.
     */
    const val CHOOSE_FILE_REQUEST_CODE = 17
    /**
     * Tag under which the activity's fragment manager holds the result-receiving fragment; lookups
     * and adds must use the same tag.
     */
    const val CHOOSE_FRAG_TAG = "choose_file_listener"

    @JvmStatic
    fun chooseFile(fragment: Fragment?) {
        val typeTheme = R.style.LFileTheme
        val toolbarTextStyle = R.style.LFileToolbarTextStyle
        // Only these extensions are handed to the picker as allowed file types.
        val sufTypes = arrayOf("doc", "docx", "pdf", "xls", "xlsx", "ppt", "pptx")

        // Forwards the picker result with CHOOSE_FILE_REQUEST_CODE; if the fragment is not a
        // FileReceiveFragment, the result is dropped silently.
        val resultCallback = ActivityResultCallback<ActivityResult> {
            (fragment as? FileReceiveFragment)?.onActivityResult(CHOOSE_FILE_REQUEST_CODE, it.resultCode, it.data)
        }

        // The null check comes after the callback is built but before the picker is touched, so a
        // null fragment throws without launching anything.
        if (fragment == null) {
            throw RuntimeException("You must pass Activity or Fragment by withActivity or withFragment or withSupportFragment method")
        }

        val target =
            Intent(fragment.activity, AntFilePickActivity::class.java).also {
                val params = ParamEntity()
                val toolbarText = "文件选择"
                params.title = toolbarText
                params.theme = typeTheme
                params.setTitleColor(null)
                params.setTitleStyle(toolbarTextStyle)
                params.setBackgroundColor(null)
                params.setBackIcon(0)
                params.setMultiMode(false)
                params.setAddText(null)
                params.setIconStyle(0)
                params.setFileTypes(sufTypes)
                params.notFoundFiles = "至少选择一个文件"
                params.maxNum = 2
                params.chooseMode = true
                params.path = null
                // 100L * 1024 * 1024 = 104,857,600 bytes; the Long first factor keeps the product
                // in Long arithmetic.
                val fileSize: Long = 100L * 1024 * 1024
                params.fileSize = fileSize
                params.isGreater = false

                // ParamEntity travels to the picker activity as a Serializable extra under the key
                // "param".
                val bundle = Bundle().apply {
                    putSerializable("param", params)
                }
                it.putExtras(bundle)
            }

        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run after the fragment has been added.
        val activity = fragment.requireActivity()
        val picker = AntFilePicker.instance
        picker.callback = resultCallback
        // The launcher is looked up per activity; if none is registered for it, launcher is null
        // and nothing is launched.
        val launcher = picker.getLaunchers().get(activity)
        launcher?.launch(target)
    }

    @JvmStatic
    fun chooseFile(activity: FragmentActivity, callback: UriCallback) {
        // Wraps the Uri callback in a ChooseListenerHolder so this overload shares the fragment
        // path below.
        val listener = ChooseListenerHolder().apply {
            this.callback = callback
        }
        chooseFile(activity, listener)
    }

    /**
     * Like chooseFile(activity, callback), but hands the picker's whole result (its "paths") to
     * the listener.
     */
    @JvmStatic
    fun chooseFile(activity: FragmentActivity, listener: ActivityResultListener) {
        val manager = activity.supportFragmentManager

        // One fragment per manager under CHOOSE_FRAG_TAG. It is added with the delegate when
        // absent and reused, with the new delegate, when present.
        manager.findFragmentByTag(CHOOSE_FRAG_TAG).let {
            if (it == null) {
                val frag = FileReceiveFragment()
                frag.delegate = listener
                manager.beginTransaction()
                    .add(frag, CHOOSE_FRAG_TAG)
                    .commit()
            } else {
                (it as FileReceiveFragment).delegate = listener
                // Only on this reuse path is the picker launched from here; a fresh fragment is
                // just added and committed.
                chooseFile(it)
            }
        }
    }

    @JvmStatic
    fun webChooseFile(activity: FragmentActivity, listener: WebFileChooseListener?) {
        chooseFile(activity, object : UriCallback {
            override fun onUri(uri: Uri) {
                listener?.let {
                    // query is forced non-null with !!, so a provider returning no cursor throws
                    // NullPointerException here.
                    val cursor: Cursor = activity.contentResolver.query(uri, null, null, null, null)!!
                    val columnIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()

                    // File(...).name drops any directory part of the display name, e.g.
                    // "a/b/report.pdf" becomes "report.pdf"; a null name becomes an empty string.
                    val displayName = File(cursor.getString(columnIndex) ?: "").name
                    cursor.close()
                    val chooseDirPath: String = activity.externalCacheDir.toString() + "/chooser/"
                    val chooseFilePath: String = chooseDirPath + displayName
                    // The canonical-path test keeps the copy inside chooser/: with an empty name,
                    // chooseFilePath is the folder itself, whose canonical path lacks the trailing
                    // separator, so flag is false and nothing is copied or reported.
                    var flag = File(chooseFilePath).canonicalPath
                        .startsWith(File(chooseDirPath).canonicalPath + File.separator)
                    try {
                        if (flag) {
                            DatabaseHolder.copyStreamToFile(activity.contentResolver.openInputStream(uri), chooseFilePath)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        // A failed open clears flag so the listener is not called for a file that
                        // was never written.
                        flag = false
                    }

                    if (flag) {
                        val displayPath = StringJoin.join("file://", chooseFilePath)
                        val file = File(chooseFilePath)
                        it.onFileChoose(displayPath, file.length())
                    }
                }
            }
        })
    }
}

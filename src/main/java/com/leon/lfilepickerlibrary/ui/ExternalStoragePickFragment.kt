/*
 * Lists external storage through ExternalStorageSource, either files of the caller's types or
 * folders only, and holds each load back until all-files access is granted. getFileSource builds a
 * new FileFilter from paramEntity on each call. load, which AntFilePickFragment runs on each
 * onResume, goes through withStorageAccess first.
 */
package com.leon.lfilepickerlibrary.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import com.leon.lfilepickerlibrary.R
import filepick.permission.ActionCallback
import filepick.permission.DismissDialogListener
import filepick.permission.ManageStorageAccessListener
import filesource.ExternalStorageSource
import filesource.FileSource
import java.io.FileFilter

/**
 * Lists external storage: files of the asked types, or folders when chooseMode is false. From
 * Android 11 on this needs all-files access, which the user is asked for first.
 */
class ExternalStoragePickFragment : AntFilePickFragment() {

    override fun getFileSource(): FileSource {
        // Types are lowercased once, so the filter's in check ignores case. A null fileTypes
        // leaves types null and lets every file through.
        val types = paramEntity.fileTypes?.map { it.lowercase() }
        val filter = FileFilter {
            if (paramEntity.chooseMode) {
                it.isFile && (types == null || it.extension.lowercase() in types)
            } else {
                it.isDirectory
            }
        }
        return ExternalStorageSource(filter, paramEntity.fileSize)
    }

    override fun load() {
        withStorageAccess { super.load() }
    }

    private fun withStorageAccess(action: ActionCallback) {
        // Without access on Android 11 (R) or later, only the dialog is shown. super.load is not
        // called, so the list keeps its previous contents or stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            AlertDialog.Builder(requireContext())
                    .setMessage(R.string.lfile_manage_storage_rationale)
                    .setPositiveButton(R.string.lfile_ok, ManageStorageAccessListener(this))
                    .setNegativeButton(R.string.lfile_cancel, DismissDialogListener)
                    .show()
        } else {
            action.execute()
        }
    }
}

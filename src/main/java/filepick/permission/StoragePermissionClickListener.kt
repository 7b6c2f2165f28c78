/*
 * Dialog click handler that dismisses the dialog and, at most once while the activity's flag stays
 * unset, asks the system for external-storage permission.
 */
package filepick.permission

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.leon.lfilepickerlibrary.ui.AntFilePickActivity

internal class StoragePermissionClickListener(
    private val activity: AntFilePickActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        with(activity) {
            // The flag is set before the grant check, so while it stays true later clicks only
            // dismiss the dialog, even if no request was made.
            if (!storagePermissionRequested) {
                storagePermissionRequested = true
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // The request is skipped when read access is already granted.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        112
                    )
                }
            }
        }
    }
}

/*
 * Dialog click handler that sends the user to the system screen for granting all-files access,
 * launched from the fragment's host activity.
 */
package filepick.permission

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION

import com.leon.lfilepickerlibrary.ui.ExternalStoragePickFragment

internal class ManageStorageAccessListener(
    private val fragment: ExternalStoragePickFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Every button index leads here, and the dialog is not dismissed.
        val accessIntent = Intent(ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        fragment.requireActivity().startActivity(accessIntent)
    }
}

/*
 * Provides one shared dialog click listener that only dismisses the clicked dialog, whichever
 * button was pressed.
 */
package filepick.permission

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }
}

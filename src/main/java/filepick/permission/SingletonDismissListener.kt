package filepick.permission

import android.content.DialogInterface

/**
 * One shared instance that only dismisses the dialog, for any button.
 */
internal object SingletonDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

package x

import android.app.Dialog
import io.reactivex.functions.Action

/**
 * Closes the progress dialog, if any, once the download has finished.
 */
class DownloadComplete(private val dialog: Dialog?) : Action {

    override fun run() {
        dialog?.cancel()
    }
}

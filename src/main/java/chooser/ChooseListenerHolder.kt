package chooser

import android.app.Activity
import android.content.Intent
import app.download.UriCallback
import callback.ActivityResultListener

/**
 * Turns the file picker's result into one onUri call for each picked file. The picker puts the
 * content Uris of its "paths" in the result's ClipData.
 */
class ChooseListenerHolder : ActivityResultListener {

    var callback: UriCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val clip = data?.clipData
        if (resultCode != Activity.RESULT_OK || clip == null) return
        for (i in 0 until clip.itemCount) {
            callback?.onUri(clip.getItemAt(i).uri)
        }
    }
}

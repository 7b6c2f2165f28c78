package x

import io.reactivex.functions.Consumer
import java.io.File

/**
 * Reports a failed download to the callback as no file.
 */
class DownloadError(private val callback: (File?) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
        callback(null)
    }
}

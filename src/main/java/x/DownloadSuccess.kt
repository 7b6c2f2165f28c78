package x

import io.reactivex.functions.Consumer
import java.io.File

/**
 * Hands the written file to the callback.
 */
class DownloadSuccess(private val callback: (File?) -> Unit, private val target: File) : Consumer<File> {

    override fun accept(t: File) {
        callback(target)
    }
}

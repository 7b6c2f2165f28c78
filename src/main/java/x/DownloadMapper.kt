package x

import com.alrolix.android.envbook.util.ProgressDialog
import io.reactivex.functions.Function
import java.io.File
import java.io.InputStream

/**
 * Writes the stream to target. The length is not known, so the dialog (if any) shows no percentage
 * (-1) while it copies and gets 100 once the file is complete.
 */
class DownloadMapper(private val target: File, private val dialog: ProgressDialog?) : Function<InputStream, File> {

    override fun apply(input: InputStream): File {
        dialog?.updateProgress(-1)
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        dialog?.updateProgress(100)
        return target
    }
}

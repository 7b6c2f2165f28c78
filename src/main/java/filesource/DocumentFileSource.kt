package filesource

import android.content.Context
import com.leon.lfilepickerlibrary.utils.FileUtils
import java.io.File

/**
 * Lists document files, optionally limited to the given file suffixes.
 */
class DocumentFileSource(val suffixes: Array<String>?) : FileSource {

    override fun listFiles(context: Context): List<File> {
        // A null suffixes passes null on as the MIME filter; each result becomes a File from its
        // path.
        return FileUtils
                .queryDocumentList(context, suffixes?.let { FileUtils.convertSuffixToMimeType(*it) })
                .map { File(it.path) }
    }
}

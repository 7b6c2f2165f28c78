package filesource

import android.content.Context
import com.leon.lfilepickerlibrary.utils.FileUtils
import java.io.File

/**
 * Lists recently used files, optionally limited to the given file suffixes.
 */
class RecentFileSource(val suffixes: Array<String>?) : FileSource {

    override fun listFiles(context: Context): List<File> {
        // A null suffixes passes null as the MIME filter, not an empty list.
        return FileUtils.queryLatestUsedFiles(context, suffixes?.let { FileUtils.convertSuffixToMimeType(*it) })
                .map { File(it.path) }
    }

}

/*
 * Lists files under the root of shared external storage that pass the filter, passing false and
 * targetSize on to the library's file listing.
 */
package filesource

import android.content.Context
import android.os.Environment
import com.leon.lfilepickerlibrary.utils.FileUtils
import java.io.File
import java.io.FileFilter

class ExternalStorageSource (val filter: FileFilter, val targetSize: Long) : FileSource {

    override fun listFiles(context: Context): List<File> {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        return FileUtils.getFileList(externalStorageDirectory.absolutePath, filter, false, targetSize)
    }
}

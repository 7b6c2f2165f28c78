/*
 * Implemented by the document, recent and external-storage file sources.
 */
package filesource

import android.content.Context
import java.io.File

interface FileSource {

    fun listFiles(context: Context): List<File>

}

/*
 * Reports whether a file or directory exists at the given path.
 */
package util

import java.io.File

object FileExistsUtils {

    fun exists(path: String): Boolean = File(path).exists()
}

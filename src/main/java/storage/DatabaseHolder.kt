package storage

import android.content.SharedPreferences
import com.alrolix.android.envbook.db.EnvDatabase
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import retrofit2.Retrofit

/**
 * What AppDelegate sets up at the app's start, shared by the screens, plus the stream helpers
 * that the hybrid app's file code uses.
 */
object DatabaseHolder {

    lateinit var db: EnvDatabase

    lateinit var retrofit: Retrofit

    lateinit var prefs: SharedPreferences

    var accessToken: String? = null

    lateinit var appId: String

    /**
     * The app's own scheme ("<hbzk_scheme>://"); in-app URLs are this plus a route path.
     */
    lateinit var baseUrl: String

    /**
     * The folder that downloads are kept under, one subfolder per type.
     */
    lateinit var baseDir: String

    val attachmentDir: File
        get() = File(baseDir, "attachment")

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyToFile(input: InputStream, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
    }

    /**
     * Copies the stream, if any, and reports a failure only by its stack trace.
     */
    @JvmStatic
    fun copyStreamToFile(input: InputStream?, path: String) {
        if (input == null) return
        try {
            copyToFile(input, path)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/*
 * Opens a local file in whichever app can view its type, handing it over as a content URI with
 * read permission.
 */
package x

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.navigation.Toasts
import java.io.File

/**
 * Opens a downloaded file in an app that can view it, through the app's FileProvider.
 */
object FileOpener {

    @JvmStatic
    fun open(context: Context?, file: File, title: String?) {
        context ?: return
        // The authority is the package name plus ".fileprovider", so it has to match the app's
        // declared provider, and getUriForFile throws for a file outside that provider's paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // The chooser title falls back to the file name; if no app takes the intent, a toast
            // is shown instead.
            context.startActivity(Intent.createChooser(intent, title ?: file.name))
        } catch (e: ActivityNotFoundException) {
            Toasts.defaultToast(context, "没有可以打开该文件的应用")
        }
    }
}

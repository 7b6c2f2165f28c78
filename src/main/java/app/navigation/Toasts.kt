package app.navigation

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object Toasts {
    /**
     * taggedToast is read only when this runs, after the object has been initialized.
     */
    val defaultToast: (Context?, String) -> Unit = { context, it ->
        taggedToast(context, it, "", Toast.LENGTH_SHORT)
    }

    // Prefixes the message with "[tag] " when the tag is not blank
    val taggedToast: (Context?, String, String, Int) -> Unit = { context, message, tag, duration ->
        if (context != null) {
            // For example, tag "io" gives "[io] hi", tag "  " leaves "hi" unprefixed, and a null
            // context shows nothing.
            val length = TextUtils.getTrimmedLength(tag)
            val taggedMessage = if (length != 0) "[$tag] $message" else message
            val toast = Toast.makeText(context, taggedMessage, duration)
            toast.show()
        }
    }
}

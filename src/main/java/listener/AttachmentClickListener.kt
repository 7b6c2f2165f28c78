package listener

import android.view.View
import app.navigation.Routes
import com.alrolix.android.envbook.model.Attachment

/**
 * Opens the attachments screen with the given attachments.
 */
class AttachmentClickListener(private val attachments: List<Attachment>) : View.OnClickListener {

    override fun onClick(v: View) {
        Routes.attachmentsRoute(v.context, ArrayList(attachments))
    }
}

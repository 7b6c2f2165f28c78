/*
 * Checks that pressing the dialog's positive button moves a running download into a notification.
 * After the click, progress goes to notification 1, and a complete download shows the finished
 * text with progress 100.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressDialogTest {

    @Test
    public void backgroundDownloadMovesTheProgressIntoANotification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(activity, "a.apk");
        progressDialog.dialog.show();
        // A total of 200 with 50 done gives 50 × 100 / 200 = 25%, shown as "25%".
        progressDialog.updateProgress(200, 50);
        assertEquals("25%", progressDialog.percentText.getText().toString());

        progressDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 200 done out of 200 is the finished state.
        progressDialog.updateProgress(200, 200);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("下载完成", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
    }
}

/*
 * Shows download progress in an AlertDialog and, once the user picks the background button, in a
 * low-importance notification as well. updateProgress drives both: the dialog's bar and text when
 * present, and the notification only after showNotification has created the manager and builder.
 * Every notification call uses id 1, so each update replaces the same entry.
 */
package app.download;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torvilin.webapp.app.AppUpgradeManager;

import plus.H5408FCB1.R;

public final class DownloadProgressDialog {

    public final String fileName;
    public final AlertDialog dialog;
    public final Context context;

    public TextView percentText;
    public ProgressBar progressBar;

    /**
     * Null until showNotification runs; updateProgress treats them as the sign that the
     * notification is active.
     */
    public NotificationManagerCompat notificationManager = null;
    public NotificationCompat.Builder builder = null;

    public DownloadProgressDialog(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        // A throwaway FrameLayout parent with attachToRoot false lets the layout's root params
        // resolve without attaching the view.
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_download_progress, new FrameLayout(context), false
        );
        TextView downloadFileName = dialogView.findViewById(R.id.download_file_name);
        percentText = dialogView.findViewById(R.id.download_percent);
        progressBar = dialogView.findViewById(R.id.download_progress);

        downloadFileName.setText(fileName);
        percentText.setText("0%");
        progressBar.setProgress(0);

        // Tapping the button dismisses the dialog as usual and the notification takes over; the
        // dialog's views still receive updates.
        this.dialog = new AlertDialog.Builder(context)
                .setTitle("文件下载")
                .setView(dialogView)
                .setPositiveButton("后台下载", (d, which) -> showNotification(DownloadProgressDialog.this))
                .create();
    }

    public static void showNotification(DownloadProgressDialog owner) {
        owner.notificationManager = NotificationManagerCompat.from(owner.context);
        String channelId = "upgrade";
        // Notification channels exist from Android 8.0; below that the channel id is passed but no
        // channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, AppUpgradeManager.getAppName(owner.context), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("下载文件");
            channel.enableLights(false);
            channel.enableVibration(false);
            owner.notificationManager.createNotificationChannel(channel);
        }
        Bitmap largeBitmap = BitmapFactory.decodeResource(owner.context.getResources(), R.mipmap.ic_launcher);
        // Tapping the notification opens the class of the given context, once, because of
        // FLAG_ONE_SHOT.
        Intent notificationIntent = new Intent(owner.context, owner.context.getClass());
        // FLAG_IMMUTABLE is added from API 23, where the flag first exists.
        PendingIntent pIntent = PendingIntent.getActivity(owner.context, 145, notificationIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        owner.builder = new NotificationCompat.Builder(owner.context, channelId)
                .setLargeIcon(largeBitmap)
                .setSmallIcon(R.drawable.icon_file_download)
                .setAutoCancel(true)
                .setContentTitle(owner.fileName)
                .setContentText("正在下载文件")
                .setContentIntent(pIntent)
                .setProgress(100, 0, false);
        owner.notificationManager.notify(1, owner.builder.build());
    }

    public final void updateProgress(long totalBytes, long downloadedBytes) {
        // For example, 150 of 200 bytes gives 75. Truncation rounds down, so 199 of 200 shows 99.
        int percent = (int) (((double) downloadedBytes / totalBytes) * 100);
        // When both counts are 0 the division yields NaN, which casts to 0; this line still
        // reports 100.
        if (downloadedBytes == totalBytes) percent = 100;
        if (progressBar != null) {
            progressBar.setProgress(percent);
            percentText.setText(String.format(context.getString(R.string.percent_progress), percent));
        }
        if (notificationManager != null && builder != null) {
            builder.setProgress(100, percent, false);
            // At 100 the text switches to the finished message and the bar is pinned full.
            if (percent == 100)
                builder
                        .setContentText("下载完成")
                        .setProgress(100, 100, false);
            notificationManager.notify(1, builder.build());
        }
    }

    /**
     * Only closes the dialog; a notification shown earlier stays until tapped or cleared.
     */
    public final void dismiss() {
        this.dialog.dismiss();
    }
}

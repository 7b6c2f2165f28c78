/*
 * Runs when the download observable completes and hands the finishing step to the Handler, so the
 * listener's final calls happen on the Handler's thread.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import io.reactivex.functions.Action;

import java.io.File;

/**
 * 文件下载完成
 */
public final class DownloadCompleteAction implements Action {

    public final Context context;
    public final Handler handler;
    public final File file;
    public final DownloadListener listener;
    public final DownloadProgress progress;

    public DownloadCompleteAction(Context context, Handler handler, File file, DownloadListener listener, DownloadProgress progress) {
        this.context = context;
        this.handler = handler;
        this.file = file;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Only an Activity context gets the finish task posted; with any other context, completion
        // reports nothing to the listener.
        if (context instanceof Activity) {
            handler.post(new DownloadFinishTask(file, listener, progress));
        }
    }
}

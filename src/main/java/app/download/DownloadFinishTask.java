/*
 * Reports the end of a download: a full progress update and onFinish when the file exists,
 * otherwise onError.
 */
package app.download;

import java.io.File;
import java.io.IOException;

public final class DownloadFinishTask implements Runnable {

    public final File file;
    public final DownloadListener listener;
    public final DownloadProgress progress;

    public DownloadFinishTask(File file, DownloadListener listener, DownloadProgress progress) {
        this.file = file;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if ( file.exists() ) {
            // progress.totalBytes fills both counts, so the last report reads as complete whatever
            // chunk was posted last.
            listener.onProgress(progress.totalBytes, progress.totalBytes, 100);
            listener.onFinish(file);
        } else {
            listener.onError(new IOException("文件下载出错"));
        }
    }
}

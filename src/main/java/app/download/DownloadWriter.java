/*
 * Copies a streamed response body into the temporary file in 4096-byte chunks, reporting progress
 * per chunk, then renames the file to its final name. With an Activity context, progress goes
 * through one shared DownloadProgress posted to the Handler. Otherwise the listener is called on
 * the reading thread. Both streams are closed whatever the outcome.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import storage.DatabaseHolder;

/**
 * 将下载的文件流写入到本地
 */
public final class DownloadWriter implements Consumer<ResponseBody> {

    public final long totalLength;
    public final File targetFile;
    public final DownloadListener listener;
    public final Context context;
    public final DownloadProgress progress;
    public final Handler handler;
    public final File finalFile;

    public DownloadWriter(long totalLength, File targetFile, DownloadListener listener, Context context, DownloadProgress progress, Handler handler, File finalFile, String fileName) {
        this.totalLength = totalLength;
        this.targetFile = targetFile;
        this.listener = listener;
        this.context = context;
        this.progress = progress;
        this.handler = handler;
        this.finalFile = finalFile;
    }

    @Override
    public final void accept(ResponseBody response) throws IOException {
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            inputStream = response.byteStream();
            // contentLength is -1 when the length is unknown, and then the size passed in is used:
            // -1 and 5000 give a total of 5000.
            long responseLength = response.contentLength();
            long current = 0L;
            long total = totalLength;
            if (responseLength > 0) {
                total = responseLength;
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            int percent;
            byte[] buffer = new byte[4096];
            int size = inputStream.read(buffer);
            while (size != -1) {
                bufferedOutputStream.write(buffer, 0, size);
                // With no listener, current stays 0 and no progress is computed; bytes are still
                // written.
                if (listener != null) {
                    current += size;
                    percent = (int) (((double) current / total) * 100);
                    // A single DownloadProgress object is overwritten on every chunk, under its
                    // lock. Each posted run reads the values current at run time, not at post time.
                    if (context instanceof Activity) {
                        // 通知UI进度
                        // total, progress, percent
                        synchronized (this.progress) {
                            this.progress.totalBytes = total;
                            this.progress.downloadedBytes = current;
                            this.progress.percent = percent;
                        }
                        handler.post(this.progress);
                    } else {
                        // 直接回调进度
                        listener.onProgress(total, current, percent);
                    }
                }
                size = inputStream.read(buffer);
            }
            // Flushing first pushes the buffer's last bytes into the file, so its length and
            // contents are complete before the rename.
            bufferedOutputStream.flush();
            // 下载完成重命名文件，去掉临时后缀.tmp
            if (targetFile.length() > 0) {
                // renameTo returns false instead of throwing, so the failure is turned into an
                // IOException here.
                if (!targetFile.renameTo(finalFile)) {
                    throw new IOException("下载的文件[" + targetFile.getName() + "]重命名出错");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown, so the download ends in the listener's onError, not in onFinish.
            throw e;
        } finally {
            // Closing in finally releases both streams after success, a read or write error, or a
            // failed rename.
            DatabaseHolder.closeQuietly(inputStream);
            DatabaseHolder.closeQuietly(bufferedOutputStream);
        }
    }
}

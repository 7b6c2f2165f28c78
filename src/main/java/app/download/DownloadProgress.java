package app.download;

/**
 * 文件下载进度
 */
public final class DownloadProgress implements Runnable {
    public long totalBytes;
    public long downloadedBytes;
    public int percent;
    public DownloadListener listener;

    @Override
    public final synchronized void run() {
        // Reads the fields when run, so it reports the latest values written, all from one chunk.
        listener.onProgress(totalBytes, downloadedBytes, percent);
    }
}

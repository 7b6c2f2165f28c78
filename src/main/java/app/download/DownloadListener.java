/*
 * Callbacks for a download's progress, its finished file, or a failure.
 */
package app.download;

import java.io.File;

public interface DownloadListener {
    void onProgress(long totalBytes, long downloadedBytes, int percent);
    void onFinish(File file);
    void onError(Throwable e);
}

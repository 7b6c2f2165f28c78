package progress;

/**
 * Receives the progress of a job that turns a file at inPath into one at outPath.
 */
public interface ProgressListener {

    void onProgress(int cur, int total);

    void onFinish(String inPath, String outPath);

    void onError(Exception e);
}

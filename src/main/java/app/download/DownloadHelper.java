package app.download;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import net.RetrofitFactory;

public final class DownloadHelper {

    /**
     * 下载文件，未指定路径时文件存储路径：
     * {@code getExternalCacheDir()/download/temp/{fileId}}
     *
     * @param context 上下文
     * @param baseUrl 接口api地址
     * @param fileId  下载文件的文件id
     * @param path    下载路径
     * @param size    文件大小，响应中没有长度时使用
     * @param listener  下载进度回调
     * @return 下载任务，创建文件出错时为 null
     */
    public static Disposable download(final Context context, String baseUrl, final String fileId, final String path, final long size, final DownloadListener listener) {
        // new Handler() binds to the calling thread's Looper, so call this from a Looper thread
        // such as the main thread.
        final Handler handler = new Handler();
        final String finalPath = TextUtils.isEmpty(path) ? context.getExternalCacheDir() + "/download/temp/" + fileId : path;
        // 真实文件名
        File finalFile = new File(finalPath);
        // 临时文件，下载完毕后修改命名
        final File targetFile = new File(finalPath + ".tmp");
        // When finalFile already exists, the temporary file is not prepared here. DownloadWriter
        // still creates or truncates it.
        if (!finalFile.exists()) {
            try {
                // 检测文件夹
                File folder = finalFile.getParentFile();
                if (folder != null && !folder.exists() && !folder.mkdirs()) {
                    listener.onError(new IOException("创建下载文件夹出错："+targetFile.getName()));
                    return null;
                }
                // 检测临时文件
                if ( targetFile.exists() && !targetFile.delete()) {
                    listener.onError(new IOException("删除历史临时下载文件出错："+targetFile.getName()));
                    return null;
                }
                if (!targetFile.createNewFile()) {
                    listener.onError(new IOException("创建临时下载文件出错："+targetFile.getName()));
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                listener.onError(e);
                return null;
            }
        }
        final DownloadApi api = RetrofitFactory.getRetrofit(baseUrl).create(DownloadApi.class);
        final DownloadProgress progress = new DownloadProgress();
        // The same progress object is shared by the writer and the completion action.
        progress.listener = listener;
        // Only subscribeOn is set, so work and unposted callbacks run on the io scheduler. Network
        // errors are posted to the listener through the Handler.
        return api.downloadFile(fileId).subscribeOn(Schedulers.io()).subscribe(
                new DownloadWriter(size, targetFile, listener, context, progress, handler, finalFile, fileId),
                e -> handler.post(() -> listener.onError(e)),
                new DownloadCompleteAction(context, handler, finalFile, listener, progress)
        );
    }
}

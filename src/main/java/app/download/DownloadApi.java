/*
 * Declares the Retrofit download call: a GET with the file id as the wdbh query parameter,
 * streamed as a raw body.
 */
package app.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface DownloadApi {
    // 下载文件
    @GET("webapp/downloadFile")
    @Streaming   // 大文件时要加不然会OOM
    Observable<ResponseBody> downloadFile(@Query("wdbh") String fileId);
}

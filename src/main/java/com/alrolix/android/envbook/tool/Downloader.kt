/*
 * Fetches an attachment for a type and id into a folder under DatabaseHolder.baseDir and opens it,
 * reusing a copy already on disk when there is one. The init block looks for that copy, and
 * openFile either opens it or shows a ProgressDialog and hands this object to Api.auth as both
 * request builder and callback. onResponse takes the file name from Content-Disposition and
 * streams the body on an IO thread, then saveFile renames the result to the id plus its extension.
 * Context, dialog and onComplete are shared by these steps, so openFile must run first for the
 * toasts and the opener to get a context.
 */
package com.alrolix.android.envbook.tool

import android.content.Context
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.util.ProgressDialog
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.net.URLDecoder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.navigation.Toasts
import x.DownloadComplete
import x.DownloadError
import x.DownloadMapper
import x.DownloadSuccess
import x.FileOpener

class Downloader(
    folder: String,
    private val type: String,
    private val id: String,
    private val title: String? = null,
    private val onComplete: ((Boolean) -> Unit)? = null
) : Services.Attachment<ResponseBody>(), Callback<ResponseBody> {
    /**
     * Held weakly so a pending download does not keep the screen alive; get() may then return
     * null, and that null is passed on to Toasts and FileOpener.
     */
    private var contextRef: WeakReference<Context>? = null
    private val dir: File = File(DatabaseHolder.baseDir, folder)
    private var file: File? = null
    private var progressDialog: ProgressDialog? = null

    init {
        // Picks the first file in dir whose name matches the id followed by an extension, e.g.
        // 42.pdf for id 42, and null if none matches or the folder cannot be created.
        file = dir.run {
            if (exists() || mkdirs()) {
                listFiles(FilenameFilter { _, name ->
                    name?.matches("($id).(\\w+)".toRegex()) ?: false
                })?.run {
                    if (isNotEmpty())
                        get(0)
                    else null
                }
            } else null
        }
    }


    override fun prepareCall(accessToken: String): Call<ResponseBody> =
        service.downloadAttachment(type, id, accessToken)


    /**
     * Auth failures take the same path as a network failure, and msg is not shown.
     */
    override fun error(msg: String?) {
        onFailure(null, null)
    }

    private fun saveFile(file: File?) {
        // Only the downloaded extension is kept, e.g. baseDir/a-b.pdf for id 42 becomes
        // dir/42.pdf; a missing or empty file fails before any rename is tried.
        val targetFile = File(dir, id + "." + file?.extension)
        if (file?.exists() == true && file.length() > 0 && file.renameTo(targetFile)) {
            onComplete?.invoke(true)
            FileOpener.open(contextRef?.get(), targetFile, title)
        } else {
            onComplete?.invoke(false)
            Toasts.defaultToast(contextRef?.get(), "下载出错")
            progressDialog?.cancel()
        }

    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        onComplete?.invoke(false)
        Toasts.defaultToast(contextRef?.get(), "下载出错")
        progressDialog?.cancel()
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        // Null when openFile had no context to show it in: the file is still saved.
        val dialog = progressDialog
        val callback = this::saveFile
        val body = response?.body()
        if (response?.isSuccessful == true && body != null) {
            val headerContent = response.headers()["Content-Disposition"]
            // the file name follows a fixed 20-character prefix of the header
            val target = headerContent?.substring(20)
                ?.let {
                    try {
                        var original = URLDecoder.decode(it, "utf-8")
                        // URLDecoder also turns "+" into a space, so "a+b.pdf" and "a%20b.pdf"
                        // both end up as "a-b.pdf".
                        original = original.replace(" ", "-")
                        val candidate = File(DatabaseHolder.baseDir, original)
                        if (isInsideBaseDir(candidate)) candidate else null
                    } catch (e: Exception) {
                        null
                    }
                }
            if (target == null) {
                // A missing, rejected or undecodable name reports failure through saveFile; the
                // unread body is closed.
                body.close()
                callback(null)
            } else {
                dialog.run {
                    this?.setMessage(target.name)
                    this?.show()
                    // Reading runs on an IO thread, while success, error and completion are
                    // delivered on the main thread, where saveFile shows its toast or opens the
                    // file.
                    Flowable.just(body.byteStream())
                        .subscribeOn(Schedulers.io())
                        .map(DownloadMapper(target, this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DownloadSuccess(callback, target),
                            DownloadError(callback),
                            DownloadComplete(this)
                        )
                }
            }
        } else {
            callback(null)
        }
    }

    private fun isInsideBaseDir(candidate: File): Boolean {
        // Canonical paths resolve ".." and links, and the trailing separator stops a sibling such
        // as base2 from passing as inside base.
        val basePath = File(DatabaseHolder.baseDir, ".").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return candidate.canonicalPath.startsWith(prefix)
    }

    fun openFile(ctx: Context? = null) {
        ctx?.run { contextRef = WeakReference(this) }
        if (file != null) FileOpener.open(ctx, file!!, title) else {
            ctx?.run { ProgressDialog(this, title ?: "").apply { show();progressDialog = this } }
            Api.auth(this, this)
        }
    }
}

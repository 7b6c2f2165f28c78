/*
 * Exposes one JS-callable method that returns a PNG thumbnail of a video frame, cached on external
 * storage. A call first looks for a thumbnail named by the MD5 hex of the video path and returns a
 * hit at once. On a miss, the MediaMetadataRetriever is opened on the calling thread. A worker
 * thread then resolves the requested size and start time against the video's metadata, grabs the
 * nearest sync frame, writes it as PNG and invokes the callback. The lookup and the save must
 * derive the cache path identically, since nothing else links a video to its thumbnail.
 */
package com.torvilin.webapp.plugin

import util.FileExistsUtils
import util.StringBuilders
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.support.v4.media.StringJoin
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import io.dcloud.feature.internal.sdk.SDK
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.min

/**
 * 播放视频第一帧截图	retrieveVideoFirstFrame
 * ================================================
 */
class MediaAssistantNativePlugin : UniModule() {

    /**
     * Returns the cached thumbnail path when a file already exists there; any existing file
     * counts, whatever its content.
     */
    private fun checkCacheThumbnail(fsPath: String): String? {
        val path = createThumbnailCachePath(fsPath)
        if (FileExistsUtils.exists(path)) {
            return path
        }
        return null
    }

    /**
     * The cache name hashes the whole path, so same-named videos in different directories get
     * their own thumbnails. An empty file name yields just ".png".
     */
    private fun createThumbnailCachePath(fsPath: String): String {
        var md5Name = ""
        val filename = File(fsPath).name
        if (!TextUtils.isEmpty(filename)) {
            // MD5 of the full path's bytes, written as 32 lowercase hex characters, two per byte.
            val messageDigest = MessageDigest.getInstance("MD5")
            try {
                val digest = messageDigest.digest(fsPath.toByteArray())
                val sb = StringBuilder()
                for (b in digest) {
                    // Masking with 255 turns the signed byte into 0..255, e.g. -1 becomes 255 →
                    // "ff"; single-digit values get a leading zero, so 10 → "a" → "0a".
                    val localb = b.toInt() and 255
                    val hex = Integer.toHexString(localb)
                    if (hex.length == 1) {
                        sb.append("0").append(hex)
                    } else {
                        sb.append(hex)
                    }
                }
                md5Name = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
        // The directory is null when it could not be created; that value goes to
        // StringBuilders.normalize as it is.
        return StringBuilders.concat(
            StringBuilders.normalize(
                createThumbnailDirectory()
            ),
            File.separator,
            md5Name,
            ".png"
        )
    }

    private fun createThumbnailDirectory(): String? {
        val context = mWXSDKInstance.context
        val currentAppId = SDK.obtainCurrentRunnbingAppId()
        // The base is the parent of the app's external files folder; !! throws when external
        // storage is unavailable and getExternalFilesDir returns null.
        val cachePath = context.getExternalFilesDir("")!!.parent
        var thumbnailPath: String
        // Thumbnails of a running sub-app go under apps/<appId>/ so each app's cache stays apart;
        // without an app id they go directly under the base.
        if (TextUtils.isEmpty(currentAppId)) {
            thumbnailPath = StringJoin.join(cachePath, "/video/thumbnail")
        } else {
            thumbnailPath = "$cachePath/apps/$currentAppId/video/thumbnail"
        }
        val dir = File(thumbnailPath)
        // Returns null only when the folder is missing and mkdirs fails; an existing folder is
        // returned unchanged.
        return if (!dir.exists() && !dir.mkdirs()) {
            null
        } else thumbnailPath
    }

    private fun resolveThumbnailOption(retriever: MediaMetadataRetriever, options: JSONObject): ThumbnailOption {
        // 解析参数
        val start = options.getLong("start") ?: 0L

        // Defaults give a 128 x 128 box when the caller sends no size.
        var width = options.getInteger("width") ?: 128

        var height = options.getInteger("height") ?: 128

        // A size that the video doesn't tell (absent or not a number) is taken as the one asked for.
        val originWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: width
        val originHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: height
        // Fits the box to the video's aspect ratio using the larger scale factor, so the result
        // covers the requested box: 128 x 128 on a 1920 x 1080 video compares 0.067 with 0.119,
        // takes the else branch and sets width = 128 * 1920 / 1080f = 227, giving 227 x 128.
        if (width != null && height != null) {
            if (width.toFloat() / originWidth > height.toFloat() / originHeight) {
                height = (width * originHeight / originWidth.toFloat()).toInt()
            } else {
                width = (height * originWidth / originHeight.toFloat()).toInt()
            }
        }

        // Duration metadata is in milliseconds; multiplying by 1000 gives microseconds, so start
        // is read as microseconds too.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        // The start time is clamped so it never exceeds the duration, when the video tells it.
        val timeUs = if (duration == null) start else min(start, duration * 1000)
        // Capping at the video's own size prevents upscaling: a 4000 x 4000 request on 1920 x 1080
        // first becomes 7111 x 4000, then 1920 x 1080.
        width = min(width, originWidth)
        height = min(height, originHeight)
        return ThumbnailOption(timeUs, width, height)
    }

    private fun retrieveFrameWithOption(retriever: MediaMetadataRetriever, option: ThumbnailOption): Bitmap? {
        val timeUs = option.timeUs
        val width = option.width
        val height = option.height

        // VERSION_CODES.O is API 26, so the test selects 27 and up; OPTION_CLOSEST_SYNC takes the
        // sync frame nearest timeUs, which may lie before or after it.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // 只有在 api 27 之后才出现了此 api
            retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
        } else {
            // On older APIs the full frame is scaled here and the original is recycled afterwards,
            // unless scaling to its own size handed the original back.
            val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            frame?.let {
                // createScaledBitmap produces exactly the resolved width and height, without
                // keeping the aspect ratio itself.
                Bitmap.createScaledBitmap(it, width, height, true).also { scaleFrame ->
                    if (scaleFrame !== it && !it.isRecycled) {
                        it.recycle()
                    }
                }
            }
        }
    }

    /**
     * Writes only when no file exists at path, so an existing thumbnail is never overwritten; a
     * false result from createNewFile also skips the write.
     */
    private fun saveBitmapAsThumbnailFile(bitmap: Bitmap, path: String) = File(path).let {
        if (!it.exists()) {
            try {
                if (it.createNewFile()) {
                    val fos = FileOutputStream(it)
                    fos.use { stream ->
                        val quality = 100
                        // PNG is lossless, so the quality value has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream)
                        stream.flush()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A half-written file would be taken for the thumbnail.
                it.delete()
            }
        }
    }


    @UniJSMethod
    fun retrieveVideoFirstFrame(options: JSONObject, callback: UniJSCallback?) {
        val fsPath = options.getString("path")
        // A cache hit answers synchronously on the calling thread without opening the video.
        val cachePath = checkCacheThumbnail(fsPath)
        val result = JSONObject()

        if (cachePath != null) {
            result["path"] = cachePath
            callback?.invoke(result)
            return
        }

        // setDataSource runs on the calling thread, so a bad path throws to the JS caller before
        // any worker starts.
        val retriever = MediaMetadataRetriever().apply {
            setDataSource(fsPath)
        }

        // Extraction and the file write run on a new thread; the trailing .run is Kotlin's scope
        // function, and the start() inside it makes the work asynchronous.
        object : Thread() {
            override fun run() {
                val option = resolveThumbnailOption(retriever, options)
                val bitmap = retrieveFrameWithOption(retriever, option)
                // The retriever is released as soon as the frame is taken, before the slower file
                // write.
                retriever.release()

                val realCachePath = createThumbnailCachePath(fsPath)
                if (bitmap != null) {
                    saveBitmapAsThumbnailFile(bitmap, realCachePath)

                    // The bitmap is recycled after the write to free its pixel memory at once;
                    // nothing uses it afterwards.
                    bitmap.recycle()
                }
                // The path is reported only when its file was written.
                if (File(realCachePath).exists()) result["path"] = realCachePath
                // The callback runs on the worker thread; on failure it still fires, with an
                // object lacking "path".
                callback?.invoke(result)
            }
        }.run {
            start()
        }
    }


    /**
     * Resolved extraction settings: timeUs in microseconds, and the target width and height in
     * pixels.
     */
    class ThumbnailOption(val timeUs: Long, val width: Int, val height: Int)

}

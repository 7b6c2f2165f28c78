package com.leon.lfilepickerlibrary.utils

import android.content.Context
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileFilter

object FileUtils {

    private const val RECENT_SECONDS = 30L * 24 * 60 * 60

    /**
     * Files that MediaStore knows, of the given MIME types (all when null), by name.
     */
    fun queryDocumentList(context: Context, mimeTypes: Array<String>?): List<File> {
        return query(context, mimeTypes, null, emptyArray(), MediaStore.MediaColumns.DISPLAY_NAME)
    }

    /**
     * Files that MediaStore knows, of the given MIME types (all when null), changed in the last
     * 30 days, newest first.
     */
    fun queryLatestUsedFiles(context: Context, mimeTypes: Array<String>?): List<File> {
        val since = System.currentTimeMillis() / 1000 - RECENT_SECONDS
        return query(context, mimeTypes, MediaStore.MediaColumns.DATE_MODIFIED + " > ?",
                arrayOf(since.toString()), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
    }

    private fun query(context: Context, mimeTypes: Array<String>?, where: String?, args: Array<String>,
                      order: String): List<File> {
        val selection = ArrayList<String>()
        where?.let { selection.add(it) }
        mimeTypes?.let { types ->
            selection.add(MediaStore.MediaColumns.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ")")
        }
        val files = ArrayList<File>()
        context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(MediaStore.MediaColumns.DATA),
                if (selection.isEmpty()) null else selection.joinToString(" AND "),
                args + (mimeTypes ?: emptyArray()),
                order
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { files.add(File(it)) }
            }
        }
        return files
    }

    /**
     * The MIME types of the given suffixes; suffixes with no known type are left out.
     */
    fun convertSuffixToMimeType(vararg suffixes: String): Array<String> {
        val map = MimeTypeMap.getSingleton()
        return suffixes.mapNotNull { map.getMimeTypeFromExtension(it.lowercase()) }.distinct().toTypedArray()
    }

    /**
     * The entries under path, at any depth, that the filter accepts; files only when their size
     * is greater than targetSize (isGreater) or at most targetSize (not isGreater). A targetSize
     * of 0 or less sets no limit.
     */
    fun getFileList(path: String, filter: FileFilter, isGreater: Boolean, targetSize: Long): List<File> {
        val result = ArrayList<File>()
        val children = File(path).listFiles() ?: return result
        for (child in children.sortedBy { it.name.lowercase() }) {
            if (filter.accept(child) && (!child.isFile || targetSize <= 0 || (child.length() > targetSize) == isGreater)) {
                result.add(child)
            }
            if (child.isDirectory) {
                result.addAll(getFileList(child.path, filter, isGreater, targetSize))
            }
        }
        return result
    }
}

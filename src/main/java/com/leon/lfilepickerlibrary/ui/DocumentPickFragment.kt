/*
 * Picker fragment that lists files from a DocumentFileSource filtered by the requested file types.
 * It finishes the host activity when handed one through ActivityCallback.
 */
package com.leon.lfilepickerlibrary.ui

import android.app.Activity
import android.os.Bundle
import filepick.permission.ActivityCallback
import filesource.DocumentFileSource
import filesource.FileSource

class DocumentPickFragment : AntFilePickFragment(), ActivityCallback {

    private lateinit var fileLoader: DocumentFileSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built after super.onCreate, using paramEntity's fileTypes, and returned by
        // getFileSource.
        fileLoader = DocumentFileSource(paramEntity.fileTypes)
    }

    override fun getFileSource(): FileSource {
        return fileLoader
    }

    override fun handleActivity(activity: Activity) {
        // Ends the given activity.
        activity.finish()
    }
}

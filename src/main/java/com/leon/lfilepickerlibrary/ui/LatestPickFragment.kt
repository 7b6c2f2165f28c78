/*
 * Picker fragment for recent files, backed by a RecentFileSource filtered by the requested types.
 * It reports false from isSortedByName and finishes the activity passed to handleActivity.
 */
package com.leon.lfilepickerlibrary.ui

import android.app.Activity
import android.os.Bundle
import filepick.permission.ActivityCallback
import filesource.FileSource
import filesource.RecentFileSource

class LatestPickFragment : AntFilePickFragment(), ActivityCallback {

    private lateinit var fileLoader: RecentFileSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance after the base onCreate, then returned by
        // getFileSource.
        fileLoader = RecentFileSource(paramEntity.fileTypes)
    }

    override fun getFileSource(): FileSource {
        return fileLoader
    }

    /**
     * Overrides the base answer with false for this recent-files list.
     */
    override fun isSortedByName(): Boolean {
        return false
    }

    override fun handleActivity(activity: Activity) {
        // Ends the given activity.
        activity.finish()
    }



}

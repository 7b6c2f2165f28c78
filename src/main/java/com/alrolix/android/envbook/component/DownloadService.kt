/*
 * Bound service that listens for DownloadManager completion broadcasts and re-broadcasts the saved
 * file path. It does this only for download ids that have an entry in the shared downloadPaths
 * map. The receiver is registered in onCreate and removed in onDestroy, so completions are relayed
 * only while the service exists.
 */
package com.alrolix.android.envbook.component

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Environment
import android.os.IBinder
import android.util.LongSparseArray

class DownloadService : Service() {

    private val binder = DownloadBinder()
    private val completeReceiver = DownloadCompleteReceiver()

    companion object {
        // Held in the companion so the nested receiver and outside code share one map, keyed by
        // DownloadManager id.
        val downloadPaths = LongSparseArray<String>()
    }

    override fun onCreate() {
        super.onCreate()
        // Creates the app's download folder when it is missing.
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        registerReceiver(completeReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroy() {
        unregisterReceiver(completeReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields -1, which matches no entry unless -1 was stored as a key.
            val downloadId = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            downloadPaths[downloadId]?.let {
                // Empty paths are skipped; the outgoing intent carries only an action and the path
                // extra.
                if (it.isNotEmpty()) context?.sendBroadcast(
                    Intent("com.alrolix.action.DOWNLOAD_COMPLETE").putExtra("path", it)
                )
            }
        }

    }


    /**
     * Adds no methods, so binding only serves to start and hold the service.
     */
    class DownloadBinder : Binder()

}

/*
 * Title-less AlertDialog that shows a file name, a progress bar and a percentage. updateProgress
 * stores the value and posts run to a Handler bound to the constructing thread's looper, so it can
 * be called from a worker thread. Posts that pile up before run executes all show the latest
 * value.
 */
package com.alrolix.android.envbook.util

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alrolix.android.envbook.R

class ProgressDialog(context: Context, val fileName: String) : AlertDialog(context), Runnable
{
    val progressBar: ProgressBar
    val titleView: TextView
    val handler = Handler()

    var progress: Int = 0

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val v = layoutInflater.inflate(R.layout.hbzk_progress_bar, FrameLayout(context), false)
        progressBar = v.findViewById(R.id.vProgressBar)
        titleView = v.findViewById(R.id.tvTitle)
        titleView.text = context.getString(R.string.downloading_file, fileName)
        setView(v)
        setCanceledOnTouchOutside(false)
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
        handler.post(this)
    }

    override fun run() {
        when (progress) {
            // 100 closes the dialog, other non-negative values show the bar and the percent, and
            // negative values hide the bar and show the plain title.
            100 -> cancel()
            in 0..Int.MAX_VALUE -> {
                progressBar.progress = progress
                progressBar.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.downloading_file_with_percent, fileName, progress)
            }
            else -> {
                progressBar.visibility = View.GONE
                titleView.text = context.getString(R.string.downloading_file, fileName)
            }
        }
    }

    override fun setMessage(message: CharSequence?) {
        // Writes into the custom title line instead of the dialog's message area, using an empty
        // name for null.
        titleView.text = context.getString(R.string.downloading_file, message ?: "")
    }
}

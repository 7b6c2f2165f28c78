/*
 * Stacks a header ImageView over a RecyclerView in a FrameLayout. When scrolling stops, it shows a
 * snapshot bitmap of the first visible item or hides the header. The scroll listener picks an
 * action object, and scheduleUpdate runs it on the main thread after 50 ms. Both action classes
 * are inner, so they change this view's headerImage. An item takes part only if its ViewHolder
 * implements SnapshotProvider.
 */
package com.alrolix.android.envbook.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class HeaderView(recyclerView: RecyclerView) : FrameLayout(recyclerView.context) {

    private val headerImage = ImageView(context)
    /**
     * Actions are plain functions, so scheduleUpdate can emit them and then invoke them.
     */
    abstract inner class ViewUpdateAction : () -> Unit

    inner class HideHeaderAction : ViewUpdateAction() {
        override fun invoke() {
            headerImage.visibility = View.GONE
            headerImage.setImageBitmap(null)
            // Clearing the tag drops the reference to the last shown holder.
            headerImage.tag = null
        }
    }

    inner class BitmapUpdateAction(val holder: RecyclerView.ViewHolder) : ViewUpdateAction() {
        override fun invoke() {
            when(holder) {
                is SnapshotProvider -> {
                    val bitmap = holder.bitmap

                    // A holder that is not a SnapshotProvider, or that has no bitmap, leaves the
                    // header as it was.
                    bitmap?.let {
                        headerImage.visibility = View.VISIBLE
                        headerImage.setImageBitmap(bitmap)
                        headerImage.tag = holder
                    }
                }
            }

        }
    }

    init {
        // The cast requires a LinearLayoutManager to be set before construction. Its orientation
        // then decides which side matches the parent.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
        val layoutParams = if(isVertical) LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        addView(recyclerView, layoutParams)

        headerImage.visibility = View.GONE
        // Added after the list and with the same layout params, so it is drawn over the start of
        // the list.
        addView(headerImage, layoutParams)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An empty list has no first item to show.
                    val firstChild = recyclerView.getChildAt(0) ?: return
                    val firstVisibleHolder = recyclerView.getChildViewHolder(firstChild)

                    if(headerImage.visibility == View.GONE) {
                        scheduleUpdate(this@HeaderView, BitmapUpdateAction(firstVisibleHolder))
                    } else {
                        val bounds = Rect()
                        recyclerView.getDecoratedBoundsWithMargins(firstChild, bounds)
                        // Measures from the padded start edge to the far edge of the first item.
                        // With paddingTop 0 and header height 120, a bottom of 100 gives -20 and
                        // the header hides. A bottom of 200 gives 80, and the first item's
                        // snapshot is shown.
                        val distance = if(isVertical) bounds.bottom - layoutManager.paddingTop else bounds.right - layoutManager.paddingLeft
                        val hideBound = if(isVertical) headerImage.height else headerImage.width

                        if(distance - hideBound < 0) {
                            scheduleUpdate(this@HeaderView, HideHeaderAction())
                        } else {
                            scheduleUpdate(this@HeaderView, BitmapUpdateAction(firstVisibleHolder))
                        }
                    }
                }
            }
        })
    }

    companion object {
        private fun scheduleUpdate(view: HeaderView, action: ViewUpdateAction) {
            Observable.just(action).delay(50L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> t.invoke() }
        }
    }

    interface SnapshotProvider {
        val bitmap : Bitmap?
    }

}

/*
 * Measures a view against its own LayoutParams, which must already be set, and returns a new
 * LayoutParams holding the measured size. Width and height are each turned into a MeasureSpec the
 * same way before measure runs.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup

object ViewMeasurer {

    /** 通过 View 测量获取 LayoutParams */
    @JvmStatic
    fun View.measureToLayoutParams(): ViewGroup.LayoutParams {

        val widthSize: Int
        val widthMode: Int

        val heightSize: Int
        val heightMode: Int

        // WRAP_CONTENT becomes AT_MOST with the largest size a MeasureSpec holds. A positive pixel
        // width, such as 120, becomes EXACTLY 120.
        when (layoutParams.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // MeasureSpec 可容纳的最大尺寸
                widthSize = (1 shl 30) - 1
                widthMode = View.MeasureSpec.AT_MOST
            }
            in 1..Int.MAX_VALUE -> {
                widthSize = layoutParams.width
                widthMode = View.MeasureSpec.EXACTLY
            }
            else -> {
                // MATCH_PARENT (-1) and 0 land here and are measured UNSPECIFIED, since no parent
                // size is given.
                widthSize = 0
                widthMode = View.MeasureSpec.UNSPECIFIED
            }
        }

        when (layoutParams.height) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // MeasureSpec 可容纳的最大尺寸
                heightSize = (1 shl 30) - 1
                heightMode = View.MeasureSpec.AT_MOST
            }
            in 1..Int.MAX_VALUE -> {
                heightSize = layoutParams.height
                heightMode = View.MeasureSpec.EXACTLY
            }
            else -> {
                heightSize = 0
                heightMode = View.MeasureSpec.UNSPECIFIED
            }
        }

        val widthSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode)
        measure(widthSpec, heightSpec)

        // Returns plain measured pixels and leaves the view's own params unchanged.
        return ViewGroup.LayoutParams(measuredWidth, measuredHeight)
    }
}

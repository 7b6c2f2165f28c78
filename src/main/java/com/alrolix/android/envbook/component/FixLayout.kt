/*
 * Flow layout that places visible children left to right and wraps to a new line when the next
 * child does not fit the remaining width. Items and lines are separated by 10 px of spacing. One
 * routine does both passes. Measuring records each line's tallest child in lineHeights and returns
 * the total height. Layout reuses those heights to center each child vertically in its line, so
 * onMeasure must run before onLayout. Each child's tag is overwritten with its line index.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup

class FixLayout constructor(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private var lastWidthSpec = 0
    private var lastHeightSpec = 0
    /**
     * Maps line index to the tallest child height on that line; it is rebuilt on every measure
     * pass.
     */
    private var lineHeights = SparseIntArray()

    private var horizontalSpacing = 10
    private var verticalSpacing = 10

    private fun layoutChildren(measure: Boolean): Int {
        if (measure) lineHeights.clear()
        var top = paddingTop
        var left = paddingLeft
        var linePos = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (measure) measureChild(child, lastWidthSpec, lastHeightSpec)
            val childWidth = child.measuredWidth
            // A child fits if the remaining width is at least its width, e.g. width 300,
            // paddingRight 0 and left 220 leave 80, so a 100-wide child wraps.
            if (measuredWidth - paddingRight - left >= childWidth) {
                child.tag = linePos
            } else {
                left = paddingLeft
                // Uses the finished line's recorded height, since children are visited in order.
                top += lineHeights[linePos] + verticalSpacing
                linePos++
                child.tag = linePos
            }
            if (measure) {
                // Reads back the line index just stored in the tag.
                val pos = child.tag.toString().toInt()
                if (lineHeights[pos] == 0) {
                    lineHeights.put(pos, child.measuredHeight)
                } else {
                    lineHeights.put(pos, lineHeights[pos].coerceAtLeast(child.measuredHeight))
                }
            } else {
                val lineHeight = lineHeights[linePos]
                val childHeight = child.measuredHeight
                val halfHeight = childHeight / 2
                // E.g. line height 40 and child height 20 give a half of 10, so the child spans
                // top+10 to top+30.
                val centerY = lineHeight / 2 + top
                child.layout(left, centerY - halfHeight, left + childWidth, centerY + halfHeight)
            }
            left += childWidth + horizontalSpacing
        }
        // Last line's top plus its height plus bottom padding; with no visible children this is
        // paddingTop plus paddingBottom.
        return top + lineHeights[linePos] + paddingBottom
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sets measuredWidth from the width spec, which the wrap check reads during this
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        lastWidthSpec = widthMeasureSpec
        lastHeightSpec = heightMeasureSpec
        val measureHeight = layoutChildren(true)
        setMeasuredDimension(measuredWidth, measureHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildren(false)
    }

}

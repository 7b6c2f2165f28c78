/*
 * Arranges cells in a grid of columnCount columns over a gray background, and the
 * horizontalSpacing and verticalSpacing gaps show that background between the white cells.
 * onMeasure derives each column width from the first row and each row height from its tallest
 * cell, storing them in columnWidths and rowHeights. onLayout only reads those arrays, so it
 * relies on a prior measure pass. Only complete rows count: children beyond the last multiple of
 * columnCount are neither sized nor placed. addCell adds each cell as a padded, centred TextView.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.alrolix.android.envbook.R

class TableView(context: Context, attributeSet: AttributeSet) : ViewGroup(context, attributeSet) {
    private var columnCount: Int = 3

    /**
     * Copies of the latest specs, reused when measuring each child.
     */
    private var widthMeasureSpec: Int = 0
    private var heightMeasureSpec: Int = 0

    private var rowHeights = SparseIntArray()
    private var columnWidths = SparseIntArray()

    private var horizontalSpacing = 3
    private var verticalSpacing = 3

    init {
        setBackgroundResource(R.color.hbzk_gray)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TableView)
        columnCount = typedArray.getInteger(R.styleable.TableView_hbzk_columnCount, columnCount)
        typedArray.recycle()
    }

    /**
     * Added without layout params, so the cell gets the WRAP_CONTENT params from
     * generateDefaultLayoutParams.
     */
    fun addCell(text: CharSequence?) {
        val size = context.resources.getDimensionPixelSize(R.dimen.hbzk_view_padding)
        val textView = TextView(context)
        textView.setBackgroundColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        textView.text = text
        textView.ellipsize = null
        textView.setPadding(size, size, size, size)
        addView(textView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        val rows = childCount / columnCount
        for (i in 0 until rows) {
            val rowHeight = rowHeights[i]
            var left = paddingLeft
            // Each row starts with a vertical gap above it, and each cell with a horizontal gap to
            // its left.
            var bottom = top + verticalSpacing + rowHeight
            for (j in 0 until columnCount) {
                val columnWidth = columnWidths[j]
                var right = left + horizontalSpacing + columnWidth
                val child = getChildAt(i * columnCount + j)
                child.layout(left + horizontalSpacing, top + verticalSpacing, right, bottom)

                // 更新TextView
                val textView = child as TextView
                // Reassigning the same text makes the TextView redo its text layout for the bounds
                // it has just been given.
                textView.text = textView.text
                left = right
            }
            top = bottom
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.widthMeasureSpec = widthMeasureSpec
        this.heightMeasureSpec = heightMeasureSpec

        val width = measuredWidth
        var height: Int
        // With no full row (no children, or fewer than columnCount) the height is 0, padding
        // included.
        if (childCount < columnCount) {
            height = 0
        } else {
            rowHeights.clear()
            columnWidths.clear()
            // Starts from the inner width less one spacing, which becomes the gap after the last
            // column.
            var remainder: Int = measuredWidth - paddingLeft - paddingRight - horizontalSpacing

            for (i in 0 until columnCount) {
                val child = getChildAt(i)
                measureChild(child, this.widthMeasureSpec, this.heightMeasureSpec)
                remainder -= child.measuredWidth + horizontalSpacing
            }
            for (i in 0 until columnCount) {
                val child = getChildAt(i)
                // Leftover width is split evenly. Example: width 300, no padding, spacing 3,
                // first-row widths 50, 60 and 70 give a remainder of 297 − 189 = 108, so the
                // columns become 86, 96 and 106 wide. The cells then end at 89, 188 and 297,
                // leaving a 3 px gap. A negative remainder shrinks every column, and integer
                // division drops up to columnCount − 1 pixels.
                columnWidths.put(i, child.measuredWidth + remainder / columnCount)
            }

            val rows = childCount / columnCount

            var totalHeight = paddingTop + paddingBottom
            for (i in 0 until rows) {
                var maxHeight = 0
                for (j in 0 until columnCount) {
                    val child = getChildAt(i * columnCount + j)
                    measureChild(child, this.widthMeasureSpec, this.heightMeasureSpec)
                    val columnWidth = columnWidths[j]
                    // A cell wider than its column is treated as wrapping, and its height is
                    // estimated from line counts instead of its measured height.
                    val childHeight = if (child.measuredWidth > columnWidth) {
                        val innerChildWidth = columnWidth - child.paddingLeft - child.paddingRight
                        val textMeasuredWidth = child.measuredWidth - child.paddingLeft - child.paddingRight
                        val innerChildHeight = child.measuredHeight - child.paddingTop - child.paddingBottom
                        val lastLineWidth = textMeasuredWidth % innerChildWidth
                        val partialLineHeight = if (lastLineWidth > 0) innerChildHeight else 0
                        // One more line is added when the last partial line is longer than the
                        // inner width minus 60. Example: inner width 100, text width 220, line
                        // height 20 give 2 full lines plus a partial line of 20 px (not over 40),
                        // so 60 px plus vertical padding.
                        val overflowLineHeight = if (lastLineWidth > innerChildWidth - 60) innerChildHeight else 0
                        val textLineCount = textMeasuredWidth / innerChildWidth
                        child.paddingTop + partialLineHeight + overflowLineHeight + textLineCount * innerChildHeight + child.paddingBottom
                    } else {
                        child.measuredHeight
                    }
                    if (maxHeight < childHeight) {
                        maxHeight = childHeight
                    }
                }
                totalHeight += maxHeight + verticalSpacing
                rowHeights.put(i, maxHeight)
            }
            // Adds a gap below the last row, matching the gap above each row.
            height = totalHeight + verticalSpacing
        }
        setMeasuredDimension(width, height)
    }

    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
}

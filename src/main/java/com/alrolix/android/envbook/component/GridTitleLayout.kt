/*
 * Builds a grid of toggleable text items from a character-sequence array and reports each
 * selection change to registered listeners. The attribute constructor reads the column count, the
 * default row count, the item texts and the single-select mode, then passes them to populateGrid.
 * populateGrid creates one GridLayout child on first use and adds items row by row. It records a
 * full height and a collapsed height in shared IntRefs that GridHeightToggle receives. Each item
 * comes from createItemView, whose click handler flips the item's selected state and calls
 * notifySelection; in single-select mode it also clears the other grid children.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.alrolix.android.envbook.R
import kotlin.jvm.internal.Ref
import app.navigation.ViewMeasurer.measureToLayoutParams
import widget.GridHeightToggle
import widget.TitleIndicatorClickListener

class GridTitleLayout : TitleView  {

    /**
     * Created on the first populateGrid call and reused afterwards; it stays null if only the
     * single-argument constructor ran and populateGrid was never called.
     */
    var gridLayout : GridLayout? = null
        private set
    /**
     * Read at click time, so it applies to every item already in the grid.
     */
    private var singleSelect = false
    /**
     * Holds each listener once, and notifySelection calls them in insertion order.
     */
    private val listeners = ArrayList<OnViewSelectedListener>()

    /**
     * Leaves the grid uncreated and multi-select on; populateGrid must be called to show any
     * items.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridTitleLayout)
        // Defaults are 3 columns and 2 rows while collapsed. With no text array, populateGrid adds
        // only the empty grid.
        val spanCount = typedArray.getInt(R.styleable.GridTitleLayout_hbzk_columnCount, 3)
        val defaultRowCount = typedArray.getInt(R.styleable.GridTitleLayout_hbzk_defaultRowCount, 2)
        val textArray = typedArray.getTextArray(R.styleable.GridTitleLayout_hbzk_textArray)

        singleSelect = typedArray.getBoolean(R.styleable.GridTitleLayout_hbzk_singleSelect, false)

        typedArray.recycle()

        populateGrid(spanCount, defaultRowCount, textArray)
    }

    fun addOnViewSelectedListener(listener: OnViewSelectedListener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnViewSelectedListener(listener: OnViewSelectedListener) {
        listeners.remove(listener)
    }

    /**
     * Width, padding and margins come from dimension resources, so every item has the same fixed
     * width. The bottom margin equals the padding, and populateGrid counts it in the collapsed
     * height.
     */
    fun createItemView(context: Context, text: CharSequence) : TextView {

        val textSize = context.resources.getDimension(R.dimen.hbzk_text_size_small)
        val padding = context.resources.getDimensionPixelSize(R.dimen.hbzk_text_view_padding)
        val marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.hbzk_view_horizontal_margin)
        val textViewWidth = context.resources.getDimensionPixelSize(R.dimen.hbzk_text_view_width)

        val textViewLayoutParams = ViewGroup.MarginLayoutParams(textViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        textViewLayoutParams.setMargins(0, 0, marginHorizontal, padding)

        val textView = TextView(context)
        textView.setBackgroundResource(R.drawable.hbzk_bg_text_view)
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.isClickable = true
        textView.isFocusable = true
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(context.resources.getColorStateList(R.color.hbzk_text_color))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.layoutParams = textViewLayoutParams

        // Text before the first '@' is shown and text after it becomes the tag. 'North@N' shows
        // North with tag N, while 'North' shows North with tag North; anything after a second '@'
        // is dropped.
        val texts = text.split("@")
        textView.text = texts[0]
        textView.setTag(R.id.viewTag, if(texts.size > 1) texts[1] else texts[0])

        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The state is toggled first, so the notification reports the new state.
                v.isSelected = !v.isSelected
                notifySelection(this@GridTitleLayout, v)

                // Deselecting an item, or selecting one in multi-select mode, affects only that
                // item.
                if(v.isSelected) {
                    if(!singleSelect) {
                        return
                    }
                    val layout = gridLayout ?: return
                    layout.let {
                        for (i in 0 until it.childCount) {
                            val child = it.getChildAt(i)
                            if (child != v) {
                                child.isSelected = false
                                notifySelection(this@GridTitleLayout, child)
                            }
                        }
                    }
                }
            }
        })

        return textView
    }

    /**
     * columnCount must be above zero, because it divides the item count. Calling this again
     * appends new children to the existing grid rather than replacing them.
     */
    fun populateGrid(columnCount: Int, defaultRowCount: Int, array: Array<CharSequence>?) {

        if(gridLayout == null) {
            gridLayout = GridLayout(context)
            addView(gridLayout)
        }

        array?.let {

            val layout = gridLayout!!

            // Example: 7 items in 3 columns give remainder 1, rowCount 2 and totalRowCount 3,
            // while 6 items give 2 full rows and no extra row.
            val remainder = it.size % columnCount
            val extraRow = if(remainder == 0) 0 else 1
            val rowCount = it.size / columnCount
            val totalRowCount = rowCount + extraRow
            layout.rowCount = totalRowCount
            layout.columnCount = columnCount

            // The toggle is offered only when items overflow defaultRowCount rows. With
            // defaultRowCount 2, 7 items in 3 columns enable it and 6 items do not; a
            // defaultRowCount of 0 or below disables it.
            val indicatorEnabled = defaultRowCount > 0 && (rowCount > defaultRowCount || rowCount == defaultRowCount && extraRow > 0)
            val layoutHeight = Ref.IntRef()
            val collapsedHeight = Ref.IntRef()
            // Both refs are still zero here and are filled only after all rows are added, just
            // before updateAction is invoked.
            val updateAction = GridHeightToggle(layout, layoutHeight, collapsedHeight)

            if(indicatorEnabled && titleIndicator != null) {
                titleIndicator!!.setOnClickListener(TitleIndicatorClickListener(titleIndicator!!, updateAction))
            }

            for (row in 0 until totalRowCount) {

                val texts = ArrayList<CharSequence>()
                var longestText = ""
                var shortestText = ""

                //measure max text for each row
                for (column in 0 until columnCount) {
                    // Row-major index; a partial last row stops at the array's end.
                    val index = row * columnCount + column
                    if (index < it.size) {
                        val text = it[index]
                        texts.add(text)
                        // Only the part before "@" is shown, so only it is compared.
                        val shown = text.split("@")[0]

                        // Keeps the longest and the shortest text in the row; on a tie the first
                        // one wins.
                        if (shown.length > longestText.length) {
                            longestText = shown
                        }
                        if (texts.size == 1 || shown.length < shortestText.length) {
                            shortestText = shown
                        }
                    }
                }

                // Row height shared by items whose texts differ in length; 0 means it has not been
                // measured yet.
                var height = 0
                // Only rows inside defaultRowCount add to collapsedHeight. Each adds its measured
                // height plus its vertical margins (top 0, bottom = padding).
                if(row < defaultRowCount) {
                    // A throwaway view holding the row's longest shown text gives the row height;
                    // it is never added to the grid.
                    val pendingView = createItemView(context, longestText)
                    val pendingViewLayoutParams = pendingView.layoutParams as ViewGroup.MarginLayoutParams
                    height = pendingView.measureToLayoutParams().height
                    collapsedHeight.element += height + pendingViewLayoutParams.topMargin + pendingViewLayoutParams.bottomMargin
                }

                //add child views to the row
                if(texts.size == 1) {
                    layout.addView(createItemView(context, texts[0]))
                } else {
                    // Equal shown lengths are treated as wrapping alike, so these items keep their
                    // own heights.
                    if(shortestText.length == longestText.length) { //text length match each other
                        val views = ArrayList<TextView>(texts.size)
                        texts.forEach { text -> views.add(createItemView(context, text)) }
                        views.forEach { itemView -> layout.addView(itemView) }
                    } else {

                        // Rows beyond defaultRowCount were not measured above, so they are
                        // measured here.
                        if(height == 0) {
                            height = createItemView(context, longestText).measureToLayoutParams().height
                        }
                        val views = ArrayList<View>(texts.size)
                        texts.forEach { text ->
                            val itemView = createItemView(context, text)
                            // Every item in the row gets the longest text's height, so shorter
                            // texts do not leave the row uneven.
                            itemView.layoutParams.height = height
                            views.add(itemView)
                        }

                        views.forEach { view ->
                            val pendingLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                            val layoutParams = GridLayout.LayoutParams(pendingLayoutParams)
                            layoutParams.setGravity(Gravity.CENTER_VERTICAL)
                            layout.addView(view, layoutParams)
                        }
                    }
                }
            }

            // The full height is measured only after all rows are added. If no row counted toward
            // the collapsed height (defaultRowCount 0), it falls back to the full height.
            layoutHeight.element = layout.measureToLayoutParams().height
            if(collapsedHeight.element == 0) {
                collapsedHeight.element = layoutHeight.element
            }

            // Runs once with the final heights; the same action is also given to the indicator's
            // click listener above.
            updateAction.invoke()
        }
    }

    @Keep
    interface OnViewSelectedListener {
        fun onSelected(v: View)
        fun onDeselected(v: View)
    }

    companion object {
        /**
         * Each listener gets onSelected or onDeselected according to v's current selected state.
         */
        private fun notifySelection(view: GridTitleLayout, v: View) {
            for (listener in view.listeners) {
                if(v.isSelected) {
                    listener.onSelected(v)
                } else {
                    listener.onDeselected(v)
                }
            }
        }
    }


}

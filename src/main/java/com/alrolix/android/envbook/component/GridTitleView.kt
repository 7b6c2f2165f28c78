/*
 * Hosts a RecyclerView laid out as a grid whose column count comes from the span-count attribute,
 * with a default of 3. No adapter is set, so callers attach one through recyclerView.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R

class GridTitleView : TitleView {

    lateinit var recyclerView : RecyclerView

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        recyclerView = RecyclerView(context)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GridTitleView)
        val spanCount = typedArray.getInt(R.styleable.GridTitleView_hbzk_spanCount, 3)
        typedArray.recycle()

        recyclerView.layoutManager = GridLayoutManager(context, spanCount)

        addView(recyclerView)
    }

}

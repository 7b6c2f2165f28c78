/*
 * Sets up a vertical RecyclerView with divider lines. When the header attribute is true, it wraps
 * the list in a HeaderView instead of adding it directly.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R

class LinearTitleView : TitleView {

    val recyclerView: RecyclerView

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        recyclerView = RecyclerView(context)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LinearTitleView)
        val headerEnabled = typedArray.getBoolean(R.styleable.LinearTitleView_hbzk_hasHeaderView, false)
        typedArray.recycle()

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        recyclerView.addItemDecoration(itemDecoration)
        // Must be set before HeaderView is built, because HeaderView casts the layout manager to
        // LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(context)

        if (headerEnabled) {
            addView(HeaderView(recyclerView))
        } else {
            addView(recyclerView)
        }
    }

}

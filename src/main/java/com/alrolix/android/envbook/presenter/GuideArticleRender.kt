/*
 * Lists a guide's articles as numbered text entries, shows the selected one in light gray, and
 * moves the selection when another entry is tapped.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Guide

class GuideArticleRender(selectedContent: Guide.Content,
                         contents: List<Guide.Content>,
                         private val onSelected: (content: Guide.Content) -> Unit)
    : RecyclerViewAdapter<Guide.Content>(R.layout.hbzk_item_guide_article)  {

    init{ items.addAll(contents.toList()) }

    override fun bindItemView(view: View, content: Guide.Content) {
        (view as TextView).apply {
            text = resources.getString(R.string.text_index_pattern_bracket,
                content.article)
            setTextColor(
                if (content.selected) Color.LTGRAY
                else resources.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Tapping the selected entry does nothing. Otherwise onSelected receives the tapped entry
     * first, then only that entry is flagged selected and all rows are rebound to recolor; with A
     * selected, tapping B clears A and sets B.
     */
    override fun onClick(v: View?) {
        val from = v?.getTag(R.id.viewTag) as Guide.Content
        if(from.selected) return

        onSelected.invoke(from)
        for(it in items){
            it.selected = (it == from)
        }
        notifyDataSetChanged()
    }
}

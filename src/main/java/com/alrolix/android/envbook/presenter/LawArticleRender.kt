/*
 * Shows the numbered articles of a law as a picker. Clicking an unselected article reports it to
 * onSelected, moves the selection to it and redraws every row.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Law

class LawArticleRender(selectedContent: Law.Content, contents: List<Law.Content>, private val onSelected: (Law.Content) -> Unit) :
    RecyclerViewAdapter<Law.Content>(R.layout.hbzk_item_law_article) {

    init {
        items.addAll(contents.toList())
    }


    override fun bindItemView(itemView: View, item: Law.Content) {
        val textView = itemView as TextView
        textView.text = textView.resources.getString(R.string.text_index_pattern_bracket, item.article)
        // The selected article is greyed out, and the others use the primary color.
        textView.setTextColor(if (item.selected) Color.LTGRAY else textView.resources.getColor(R.color.colorPrimary))
        // Articles below 100 use 16sp and larger ones use 14sp, so 99 gets 16 while 100 gets 14,
        // which keeps three-digit labels narrower.
        textView.textSize = if (item.article < 100) {
            16.0f
        } else {
            14.0f
        }
    }

    override fun onClick(itemView: View?) {
        val item = itemView?.getTag(R.id.viewTag) as Law.Content

        // Clicking the article that is already selected does nothing and does not call the
        // callback.
        if (item.selected) {
            return
        }

        // The callback runs before the selection flags change, so it still sees the old flags.
        onSelected(item)

        // Selection is matched by equality with the clicked item, and notifyDataSetChanged then
        // redraws every row.
        items.forEach {
            it.selected = it == item
        }
        notifyDataSetChanged()
    }
}

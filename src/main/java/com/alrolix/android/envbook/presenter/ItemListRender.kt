/*
 * Shows menu entries as label/value rows. A null or empty list gives an empty adapter.
 */
package com.alrolix.android.envbook.presenter

import android.text.SpannableStringBuilder
import android.view.View
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.util.HtmlText
import kotlinx.android.synthetic.main.hbzk_item_sample.view.*
import menu.MenuEntry

class ItemListRender(items: List<MenuEntry>?) :
    RecyclerViewAdapter<Any>(R.layout.hbzk_item_sample) {

    init {
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
        }
    }

    override fun bindItemView(itemView: View, item: Any) {
        item as MenuEntry
        itemView.tvText1.text = item.label
        // Values of type HtmlText are wrapped in a SpannableStringBuilder. Other values are
        // assigned unchanged.
        itemView.tvText2.text = item.value.let {
            if (it is HtmlText) {
                // 转换成 HTML
                SpannableStringBuilder(item.value)
            } else {
                it
            }
        }
    }
}

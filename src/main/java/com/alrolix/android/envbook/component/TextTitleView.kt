/*
 * Puts a padded TextView into the TitleView, and passes each value assigned to content straight
 * into that view's text.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.alrolix.android.envbook.R

class TextTitleView(context: Context, attributeSet: AttributeSet): TitleView(context, attributeSet) {
    val textView = TextView(context)

    var content: String?
        get() = null
        set(value) {
            textView.text = value
        }

    init {
        val spacing = context.resources.getDimensionPixelSize(R.dimen.hbzk_view_padding)
        textView.setPadding(spacing, spacing, spacing, spacing)

        addView(textView)
    }
}

/*
 * Draws the covered text in black on the shared highlightColor background; it changes appearance
 * only, not text size, so no remeasuring is needed.
 */
package com.alrolix.android.envbook.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class HighlightSpan : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return
        paint.color = Color.BLACK
        paint.bgColor = highlightColor
    }

    companion object {
        val highlightColor = Color.parseColor("#FED330")
    }
}

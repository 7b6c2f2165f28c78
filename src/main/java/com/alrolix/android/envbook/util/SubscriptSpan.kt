/*
 * Draws subscript text at a fixed 40 px and moves it down by a third of the ascent; both methods
 * match, so measuring and drawing agree.
 */
package com.alrolix.android.envbook.util

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 用以处理数据中关于"下标数字文本"的格式化
 * 例: <sub>0</sub>
 */
class SubscriptSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.textSize = 40f
        // ascent is negative, so an ascent of -36 shifts the baseline 12 px down.
        tp.baselineShift -= (tp.ascent() / 3).toInt()
    }

    override fun updateMeasureState(p: TextPaint) {
        p.textSize = 40f
        p.baselineShift -= (p.ascent() / 3).toInt()
    }
}

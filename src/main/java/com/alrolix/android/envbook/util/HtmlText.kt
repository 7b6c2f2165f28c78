/*
 * Turns text with <sub>digits</sub> and <highlight>…</highlight> tags into styled text with the
 * tags removed. A first pass splits the text into plain String pieces and SubscriptSpan pieces. A
 * second pass appends the subscripts as they are and scans only the plain pieces for highlight
 * tags, so a highlight is matched only within one piece. A null text leaves the builder empty.
 */
package com.alrolix.android.envbook.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

class HtmlText(text: String?) : SpannableStringBuilder() {
    val highlightPattern = "<highlight>(.+?)</highlight>"

    init {
        text?.run {
            val pieces = mutableListOf<CharSequence>()
            var plainStart = 0
            val subscriptPattern = "<sub>[\\d]*</sub>"
            val subscriptMatcher = subscriptPattern.toPattern().matcher(this)
            while (subscriptMatcher.find()) {
                val matchStart = subscriptMatcher.start(); val matchEnd = subscriptMatcher.end()
                // Offsets 5 and 6 are the lengths of "<sub>" and "</sub>", so "H<sub>2</sub>O"
                // gives the pieces "H", subscript "2" and "O".
                val substring = substring(matchStart + 5, matchEnd - 6)
                val spannableString = SpannableString(substring)
                spannableString.setSpan(SubscriptSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                pieces.add(substring(plainStart, matchStart))
                pieces.add(spannableString)
                plainStart = matchEnd
            }
            // With no match plainStart stays 0, so the whole text, even an empty one, becomes a
            // single piece.
            if (plainStart == 0 || plainStart < length) pieces.add(substring(plainStart))

            pieces.forEach {
                // substring yields a String, so only the subscript pieces are SpannableString.
                if (it is SpannableString) {
                    append(it)
                } else {
                    val matcher = highlightPattern.toPattern().matcher(it)
                    var start = 0
                    while (matcher.find()) {
                        val matchStart = matcher.start(); val matchEnd = matcher.end()
                        // 11 and 12 are the lengths of the opening and closing highlight tags.
                        val highlighted = it.subSequence(matchStart + 11, matchEnd - 12).toString()
                        val spannableString = SpannableString(highlighted)
                        spannableString.setSpan(HighlightSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append(it.subSequence(start, matchStart).toString())
                        append(spannableString)
                        start = matchEnd
                    }
                    if (start == 0 || start < it.length) append(it.subSequence(start, it.length).toString())
                }
            }
        }
    }
}

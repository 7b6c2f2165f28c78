package com.alrolix.android.envbook.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

class HtmlText(text: String?) : SpannableStringBuilder() {
    val highlightPattern = "<highlight>(.+?)</highlight>"

    init {
        text?.run {
            val list1 = mutableListOf<CharSequence>()
            var start1 = 0
            val pattern1 = "<sub>[\\d]*</sub>"
            val matcher1 = pattern1.toPattern().matcher(this)
            while (matcher1.find()) {
                val matchStart = matcher1.start(); val matchEnd = matcher1.end()
                // Offsets 5 and 6 are the lengths of "<sub>" and "</sub>", so "<sub>2</sub>"
                // yields "2".
                val substring = substring(matchStart + 5, matchEnd - 6)
                val spannableString = SpannableString(substring)
                spannableString.setSpan(SubscriptSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                list1.add(substring(start1, matchStart))
                list1.add(spannableString)
                start1 = matchEnd
            }
            // Adds the text after the last tag, or the whole text when no tag matched.
            if (start1 == 0 || start1 < length) list1.add(substring(start1))

            // Subscript pieces are appended as they are; only plain pieces are scanned for
            // highlight tags.
            list1.forEach {
                if (it is SpannableString) {
                    append(it)
                } else {
                    val matcher = highlightPattern.toPattern().matcher(it)
                    var start = 0
                    while (matcher.find()) {
                        val matchStart = matcher.start(); val matchEnd = matcher.end()
                        // Offsets 11 and 12 are the lengths of "<highlight>" and "</highlight>".
                        val text = it.subSequence(matchStart + 11, matchEnd - 12).toString()
                        val spannableString = SpannableString(text)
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

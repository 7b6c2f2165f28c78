/*
 * After a search result row is laid out, adds a highlight span just past the visible text when the
 * content is ellipsized and nothing visible is highlighted. It copies the render's flag and text
 * at construction and unregisters itself on the first pass with a text layout.
 */
package callbacks

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.presenter.SearchResultRender
import com.alrolix.android.envbook.util.HighlightSpan

internal class SearchHighlighter(
    render: SearchResultRender,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    // This row's values: the render's fields move on to the next row bound.
    private val hasHighlight = render.hasHighlight
    private val contentText = render.contentText

    override fun onGlobalLayout() {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        // With no Layout yet there are no measured lines, so returning here keeps the listener
        // registered for a later pass.
        val textLayout = tvContent.layout ?: return
        // One pass per bind: the span set below lays the row out again.
        tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)

        textLayout
            .takeIf { tvContent.ellipsize != null && it.getEllipsisCount(it.lineCount - 1) > 0 }
            ?.let { layout ->
                val len = layout.getLineEnd(layout.lineCount - 1) -
                        layout.getEllipsisCount(layout.lineCount - 1)

                // len counts the visible characters, and only the last line's ellipsis is checked.
                // For example, a line end of 120 with 20 ellipsized characters gives 100, so spans
                // are looked for in 0..100 and the new span covers 100..101.
                if (!hasHighlight &&
                    contentText.getSpans(0, len, HighlightSpan::class.java).isEmpty()
                ) {
                    // 可见部分没有高亮时，在截断处加高亮
                    val spannable: Spannable = SpannableString.valueOf(tvContent.text)
                    spannable.setSpan(HighlightSpan(), len, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    view.findViewById<TextView>(R.id.tvContent).text = spannable
                }
            }
    }

}

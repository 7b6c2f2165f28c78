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
    private val render: SearchResultRender,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Once a pass has found a layout, layoutPending stays set and later passes return here.
        if (render.layoutPending) return

        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val textLayout = tvContent.layout
        render.layoutPending = (textLayout != null)

        textLayout
            ?.takeIf { tvContent.ellipsize != null }
            ?.let { layout ->
                val len = layout.getLineEnd(layout.lineCount - 1) -
                        layout.getEllipsisCount(layout.lineCount - 1)

                if (!render.hasHighlight &&
                    render.contentText!!.getSpans(0, len, HighlightSpan::class.java).isEmpty()
                ) {
                    // 可见部分没有高亮时，在截断处加高亮
                    val spannable: Spannable = SpannableString.valueOf(tvContent.text)
                    // This marks the single character starting at the cut, from len to len + 1.
                    spannable.setSpan(HighlightSpan(), len, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    view.findViewById<TextView>(R.id.tvContent).text = spannable
                }
            }
    }

}

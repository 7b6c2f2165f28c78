/*
 * Builds a rounded search field with a trailing search icon, showing either an editable
 * single-line input or a fixed text label depending on a styled attribute. Both variants are added
 * to the FrameLayout before the icon, so the text view sits at child index 0, which is what
 * onClick reads. Tapping the icon and pressing the keyboard's search action both go through
 * onClick. It hides the soft keyboard and passes the trimmed text to the listener registered with
 * setOnClickSearchListener.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.alrolix.android.envbook.R

class SearchBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), View.OnClickListener, TextView.OnEditorActionListener {
    @Keep
    interface OnClickSearchListener {
        fun onSearch(context: Context, text: String)
    }

    /**
     * Optional; while it is null, a search still hides the keyboard but reports nothing.
     */
    private var listener: OnClickSearchListener? = null

    private var editable: Boolean = true

    /**
     * Read from the hbzk_text attribute; in editable mode it becomes the hint, otherwise the
     * displayed text.
     */
    private var text: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar)
        text = typedArray.getString(R.styleable.SearchBar_hbzk_text)
        editable = typedArray.getBoolean(R.styleable.SearchBar_hbzk_editable, editable)
        // Attributes must be read before recycle; when hbzk_editable is absent, the default of
        // true is kept.
        typedArray.recycle()

        isFocusable = true
        isFocusableInTouchMode = true

        // The default horizontal padding is applied only when neither side has any, so padding on
        // a single side from XML is kept as given.
        if (paddingLeft == 0 && paddingRight == 0) {
            val padding = resources.getDimensionPixelSize(R.dimen.hbzk_view_group_horizontal_padding)
            setPadding(padding, paddingTop, padding, paddingBottom)
        }

        if (background == null) setBackgroundResource(R.drawable.hbzk_bg_white_round_5dp)
        if (editable) {
            val hPadding = resources.getDimensionPixelSize(R.dimen.hbzk_edit_horizontal_padding)
            val vPadding = resources.getDimensionPixelSize(R.dimen.hbzk_edit_vertical_padding)
            val margin = resources.getDimensionPixelSize(R.dimen.hbzk_view_horizontal_margin)
            val size = resources.getDimensionPixelSize(R.dimen.hbzk_icon_size_normal)
            val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_VERTICAL
            // The end margin equals the icon width plus a gap, so the text never runs under the
            // icon drawn at the end.
            params.setMarginEnd(margin + size)
            val editText = EditText(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.isFocusedByDefault = false
            }
            // Falls back to the stock search hint when no hbzk_text was given.
            editText.hint = text ?: resources.getString(R.string.search_hint)
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            editText.setImeActionLabel(resources.getString(R.string.search), EditorInfo.IME_ACTION_SEARCH)
            editText.setOnEditorActionListener(this)
            editText.setBackgroundResource(0)
            editText.setPadding(hPadding, vPadding, hPadding, vPadding)
            editText.setSingleLine()
            addView(editText, params)
        } else {
            val margin = resources.getDimensionPixelSize(R.dimen.hbzk_view_horizontal_margin)
            val vPadding = resources.getDimensionPixelSize(R.dimen.hbzk_text_view_vertical_padding)
            val size = resources.getDimensionPixelSize(R.dimen.hbzk_icon_size_normal)
            val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_VERTICAL
            params.setMarginEnd(margin + size)

            val textView = TextView(context)
            textView.text = text
            textView.setBackgroundResource(0)
            textView.isSingleLine = true
            // The label uses the vertical padding value on all four sides.
            textView.setPadding(vPadding, vPadding, vPadding, vPadding)
            addView(textView, params)
        }

        // The icon is added last, so it never displaces the text view from child index 0.
        val size = resources.getDimensionPixelSize(R.dimen.hbzk_icon_size_normal)
        val params = FrameLayout.LayoutParams(size, size)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageResource(R.mipmap.hbzk_ic_search)
        imageView.setOnClickListener(this)
        addView(imageView, params)
    }

    /**
     * Runs for icon taps and, through onEditorAction, for the keyboard search key; v is either the
     * icon or the EditText, and its window token is used to close the keyboard.
     */
    override fun onClick(v: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v?.windowToken, 0)

        // The cast holds in both modes because EditText is a TextView.
        val text = (getChildAt(0) as TextView).text.toString().trim()
        listener?.onSearch(context, text)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick(v)
            return true
        }
        return false
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnClickSearchListener(listener: OnClickSearchListener) {
        this.listener = listener
    }
}

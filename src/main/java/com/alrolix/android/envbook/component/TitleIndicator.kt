/*
 * Renders a horizontal row of an optional icon, a weighted title, an optional tag and an optional
 * arrow, styled from an IndicatorConfiguration kept in the view's tag. Assigning configuration
 * applies padding, colours, text size, icon and arrow. The title and icon setters write their
 * values back into that stored configuration. snapshot holds a bitmap of the view: it is retaken
 * when a configuration is applied after layout, and otherwise captured by a global layout listener
 * the first time the view is laid out without one.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap

import com.alrolix.android.envbook.R

class TitleIndicator: LinearLayout {
    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val tagView = TextView(context)
    private val arrowView = ImageView(context)

    /**
     * Only this constructor makes the row clickable, focusable and vertically centred.
     */
    constructor(context: Context): super(context) {
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER_VERTICAL
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        setupViews()
    }

    /**
     * Children are added in the order icon, title, tag, arrow; the icon, tag and arrow start GONE
     * and appear only when a configuration supplies them.
     */
    private fun setupViews() {
        val baseSpacing = resources.getDimensionPixelSize(R.dimen.hbzk_view_margin)
        val baseSize = resources.getDimensionPixelSize(R.dimen.hbzk_icon_size_normal)

        // icon
        val icParams = LayoutParams(baseSize, baseSize)
        icParams.setMarginEnd(baseSpacing)
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        iconView.visibility = View.GONE
        iconView.id = R.id.ivIcon
        addView(iconView, icParams)

        // 标题
        val tvParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // Zero width with weight 1 lets the title take all the space the other children leave.
        titleView.id = R.id.tvTitle
        addView(titleView, tvParams)

        // tag
        val tagParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tagView.id = R.id.tvTag
        tagView.visibility = View.GONE
        addView(tagView, tagParams)

        // arrow
        val arrowParams = LayoutParams(baseSize, baseSize)
        arrowView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        arrowView.visibility = View.GONE
        arrowView.id = R.id.ivArrow
        addView(arrowView, arrowParams)

        // Take the first snapshot once the view has been laid out
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Does nothing once a snapshot exists, so it only captures the first laid-out
                // frame, or the next one after a configuration cleared the snapshot.
                if (snapshot == null && ViewCompat.isLaidOut(this@TitleIndicator)) {
                    snapshot = this@TitleIndicator.drawToBitmap()
                }
            }
        })
    }

    var snapshot: Bitmap? = null
        private set

    /**
     * Null is ignored; otherwise this updates the image and the stored configuration, but it
     * leaves the icon's visibility unchanged, so a GONE icon stays hidden.
     */
    fun setTextIcon(textIcon: Int?) {
        if (textIcon != null) {
            configuration?.iconRes = textIcon
            iconView.setImageResource(textIcon)
        }
    }

    /**
     * With no configuration stored, only the title view changes.
     */
    fun setTitleText(titleText: CharSequence?) {
        configuration?.title = titleText
        titleView.text = titleText
    }

    /**
     * Backed by the view's tag; null until one is assigned. Assigning null changes nothing.
     */
    var configuration: IndicatorConfiguration?
        get() = tag as? IndicatorConfiguration
        set(configuration) {
            if (configuration != null) {
                val horizontalPadding: Int = configuration.horizontalPadding
                val verticalPadding = configuration.verticalPadding
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

                // The getter reads this tag back, and setTextIcon and setTitleText reach the
                // stored object through it.
                tag = configuration

                setBackgroundColor(configuration.backgroundColor)

                // Icon settings apply only for a positive resource id; size changes only when both
                // dimensions are non-negative, and margin only when it is non-negative. A later
                // configuration without an icon, tag or arrow does not hide one shown earlier.
                if (configuration.iconRes > 0) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageResource(configuration.iconRes)

                    if (configuration.iconWidth >= 0 && configuration.iconHeight >= 0) {
                        iconView.layoutParams.width = configuration.iconWidth
                        iconView.layoutParams.height = configuration.iconHeight
                    }
                    if (configuration.iconMargin >= 0) {
                        (iconView.layoutParams as MarginLayoutParams).rightMargin = configuration.iconMargin
                        (iconView.layoutParams as MarginLayoutParams).setMarginEnd(configuration.iconMargin)
                    }
                }

                // A zero size is replaced by the default dimension and written into the
                // configuration, so later reads see the resolved pixel value.
                if (configuration.textSize == 0f) {
                    configuration.textSize = resources.getDimensionPixelSize(R.dimen.hbzk_text_size_normal).toFloat()
                }

                // The size is applied in pixels, not sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.textSize)
                titleView.text = configuration.title
                titleView.setTextColor(configuration.textColor)

                val tagText = configuration.tagText
                if (tagText != null) {
                    tagView.visibility = View.VISIBLE
                    tagView.text = tagText
                }

                if (configuration.arrowRes > 0) {
                    arrowView.visibility = View.VISIBLE
                    arrowView.setImageResource(configuration.arrowRes)
                    // Each click flips the arrow's selected state; the listener is set only when
                    // an arrow is configured, and it replaces any earlier click listener.
                    setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View) {
                            arrowView.isSelected = !arrowView.isSelected
                        }
                    })
                }

                // Retaken at once when the view already has a layout; null otherwise, which lets
                // the layout listener capture it later.
                snapshot = if (ViewCompat.isLaidOut(this)) {
                    drawToBitmap()
                } else {
                    null
                }
            }
        }
}

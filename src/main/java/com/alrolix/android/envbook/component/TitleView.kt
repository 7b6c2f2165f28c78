/*
 * Builds a vertical section whose first child can be a TitleIndicator heading. The XML constructor
 * reads the styled attributes into an IndicatorConfiguration and passes it to applyConfiguration,
 * which sets dividers, orientation and background, and adds the heading only when a title is
 * present. Children added later get a top margin, but the first child does not. The
 * titleIndicator, icon and text accessors look only at child 0, so they return null or do nothing
 * when there is no heading.
 */
package com.alrolix.android.envbook.component

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alrolix.android.envbook.R

open class TitleView : LinearLayout {
    /**
     * When the view is built from code it skips applyConfiguration, so it keeps the LinearLayout
     * defaults and has no heading until applyConfiguration is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {

        // The theme's black is set first so that it becomes the fallback used below when
        // hbzk_textColor is absent.
        val configuration = IndicatorConfiguration().apply {
            textColor = resources.getColor(R.color.hbzk_black, context.theme)
        }


        val defaultPadding =
            context.resources.getDimensionPixelSize(R.dimen.hbzk_view_padding)
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.TitleView
        )

        configuration.verticalPadding = typedArray.getDimensionPixelSize(R.styleable.TitleView_hbzk_verticalPadding,defaultPadding)
        configuration.horizontalPadding = typedArray.getDimensionPixelSize(R.styleable
            .TitleView_hbzk_horizontalPadding,defaultPadding)

        configuration.textSize = typedArray.getDimensionPixelSize(
            R.styleable.TitleView_hbzk_textSize,
            0
        ).toFloat()
        configuration.textColor = typedArray.getColor(
            R.styleable.TitleView_hbzk_textColor,
            configuration.textColor
        )
        configuration.backgroundColor = typedArray.getColor(R.styleable.TitleView_hbzk_backgroundColor,configuration.backgroundColor)

        configuration.iconRes = typedArray.getResourceId(R.styleable.TitleView_hbzk_textIcon,
            0
        )
        // Icon width, height and end margin stay at -1 when their attributes are absent.
        configuration.iconWidth = typedArray.getDimensionPixelSize(R.styleable
            .TitleView_hbzk_textIconWidth,
            -1
        )
        configuration.iconHeight = typedArray.getDimensionPixelSize(R.styleable
            .TitleView_hbzk_textIconHeight,
            -1
        )
        configuration.iconMargin = typedArray.getDimensionPixelSize(R.styleable
            .TitleView_hbzk_textIconMarginEnd,-1)

        configuration.title = typedArray.getString(R.styleable.TitleView_hbzk_text)
        configuration.tagText = typedArray.getString(R.styleable.TitleView_hbzk_tag)

        configuration.arrowRes = typedArray.getResourceId(R.styleable.TitleView_hbzk_arrow, 0)

        // The initializer of showThinDivider runs right after the super call and before this body,
        // so the value read here is not reset to true afterwards.
        showThinDivider = typedArray.getBoolean(R.styleable.TitleView_hbzk_showDividerThin, true)

        typedArray.recycle()
        applyConfiguration(configuration)
    }

    var showThinDivider = true

    /**
     * Each call with a non-empty title adds a new TitleIndicator, but titleIndicator only ever
     * looks at child 0.
     */
    fun applyConfiguration(configuration: IndicatorConfiguration) {
        if (showThinDivider) {
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = resources.getDrawable(R.drawable.hbzk_divider_thin)
        }
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        if (!TextUtils.isEmpty(configuration.title)) {
            val indicator = TitleIndicator(context)
            indicator.configuration = configuration
            addView(indicator)
        }
    }


    public final override fun generateDefaultLayoutParams(): LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        // For example, the heading added during construction gets no margin, while each later
        // child added without its own params gets hbzk_view_vertical_margin above it.
        if (childCount > 0) {
            layoutParams.topMargin =
                context.resources.getDimensionPixelSize(R.dimen.hbzk_view_vertical_margin)
        }
        return layoutParams
    }

    val titleIndicator: TitleIndicator?
        get() {
            val child = getChildAt(0)
            if (child is TitleIndicator) {
                return child
            }
            return null
        }

    var icon: Int?
        get() = titleIndicator?.configuration?.iconRes
        set(value) {
            titleIndicator?.setTextIcon(value)
        }


    var text: CharSequence?
        get() = titleIndicator?.configuration?.title
        set(value) {
            titleIndicator?.setTitleText(value)
        }

}

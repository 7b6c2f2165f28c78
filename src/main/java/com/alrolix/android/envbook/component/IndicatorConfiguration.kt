package com.alrolix.android.envbook.component

import android.graphics.Color

/**
 * What a TitleIndicator shows. Sizes and margins below 0 mean unset, as do 0 resource ids and a
 * text size of 0.
 */
class IndicatorConfiguration {
    var title: CharSequence? = null
    var tagText: CharSequence? = null
    var iconRes: Int = 0
    var arrowRes: Int = 0
    var iconWidth: Int = -1
    var iconHeight: Int = -1
    var iconMargin: Int = -1
    var textSize: Float = 0f
    var textColor: Int = Color.BLACK
    var backgroundColor: Int = Color.WHITE
    var horizontalPadding: Int = 0
    var verticalPadding: Int = 0
    var margin: Int = -1
}

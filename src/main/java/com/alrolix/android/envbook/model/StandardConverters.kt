/*
 * Room converters for Standard.factors that turn the Factor list into a fastjson JSON array string
 * for storage and parse it back on read.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter

import com.alibaba.fastjson.JSON

@Keep
open class StandardConverters {

    @TypeConverter
    fun fromText(text: String?): MutableList<Standard.Factor>? {
        // The return inside the inline apply exits the function, so only null input falls through
        // to return null.
        text?.apply {
            return JSON.parseArray(this, Standard.Factor::class.java)
        }
        return null
    }

    @TypeConverter
    fun toText(factors: MutableList<Standard.Factor>?): String? {
        factors?.apply {
            return JSON.toJSONString(this)
        }
        return null
    }
}

/*
 * Room type converters that store lists of Law.Chapter and Law.Content in one text column, written
 * as a fastjson JSON array and parsed back into a typed list on read.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter

import com.alibaba.fastjson.JSON

@Keep
open class LawConverters {

    @TypeConverter
    fun fromText(text: String?): MutableList<Law.Chapter>? {
        // Because apply is inline, the return inside it leaves the whole function, so non-null
        // text never reaches return null; a null column gives a null list.
        text?.apply {
            return JSON.parseArray(this, Law.Chapter::class.java)
        }
        return null
    }

    @TypeConverter
    fun toText(items: MutableList<Law.Chapter>?): String? {
        items?.apply {
            return JSON.toJSONString(this)
        }
        return null
    }

    @TypeConverter
    fun convertContentFromText(text: String?): MutableList<Law.Content>? {
        text?.apply {
            return JSON.parseArray(this, Law.Content::class.java)
        }
        return null
    }

    @TypeConverter
    fun convertContentToText(contents: MutableList<Law.Content>?): String? {
        contents?.apply {
            return JSON.toJSONString(this)
        }
        return null
    }
}

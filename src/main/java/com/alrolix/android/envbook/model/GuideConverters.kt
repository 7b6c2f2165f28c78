/*
 * Room type converters that store Guide.Chapter and Guide.Content lists as JSON array text and
 * read them back with fastjson; null passes through unchanged in both directions.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter

import com.alibaba.fastjson.JSON

@Keep
open class GuideConverters {
    @TypeConverter
    fun fromText(text: String?): List<Guide.Chapter>? {
        // Room picks each pair by its parameter and return types.
        return text?.let { JSON.parseArray(it, Guide.Chapter::class.java) }
    }

    @TypeConverter
    fun toText(items: List<Guide.Chapter>?): String? {
        return items?.let { JSON.toJSONString(it) }
    }

    @TypeConverter
    fun convertContentFromText(text: String?): List<Guide.Content>? {
        return text?.let { JSON.parseArray(it, Guide.Content::class.java) }
    }

    @TypeConverter
    fun convertContentToText(contents: List<Guide.Content>?): String? {
        return contents?.let { JSON.toJSONString(it) }
    }
}

/*
 * Converts lists of BehaviorLaw and Behavior.Item to fastjson JSON text for Room columns and back;
 * null passes through as null in each direction.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON

@Keep
open class BehaviorConverters {

    @TypeConverter
    fun convertBehaviorLawFromText(text: String?): List<Behavior.BehaviorLaw>? {
        return text?.let { JSON.parseArray(text, Behavior.BehaviorLaw::class.java) }
    }

    @TypeConverter
    fun convertBehaviorLawToText(laws: List<Behavior.BehaviorLaw>?): String? {
        return laws?.let { JSON.toJSONString(it) }
    }

    /**
     * fastjson fills each Item's nested attachments and laws from the same text, so no other
     * converter runs for them.
     */
    @TypeConverter
    fun fromText(text: String?): List<Behavior.Item>? {
        return text?.let { JSON.parseArray(it, Behavior.Item::class.java) }
    }

    @TypeConverter
    fun toText(items: List<Behavior.Item>?): String? {
        return items?.let { JSON.toJSONString(it) }
    }
}

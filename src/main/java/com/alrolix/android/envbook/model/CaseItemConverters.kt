/*
 * Lets Room keep three kinds of Case lists in text columns by writing them as JSON strings with
 * fastjson and parsing them back. Each to-text method pairs with a from-text method for the same
 * element type. Every method maps null to null rather than to an empty list or string.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON

@Keep
class CaseItemConverters {

    // Case.Item
    @TypeConverter
    fun fromText(text: String?): MutableList<Case.Item>? {
        return if (text != null) {
            // The element class is passed explicitly so each array entry is bound to Case.Item.
            JSON.parseArray(text, Case.Item::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun toText(value: MutableList<Case.Item>?): String? {
        return if (value != null) {
            // Serializes the whole list as one JSON array string.
            JSON.toJSONString(value)
        } else {
            null
        }
    }

    // CaseBehavior
    @TypeConverter
    fun convertCaseBehaviorFromText(value: String?): List<Case.CaseBehavior>? {
        return if (value != null) {
            JSON.parseArray(value, Case.CaseBehavior::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun convertCaseBehaviorToText(behaviors: List<Case.CaseBehavior>?): String? {
        return if (behaviors != null) {
            JSON.toJSONString(behaviors)
        } else {
            null
        }
    }

    // CaseLaw
    @TypeConverter
    fun convertCaseLawFromText(value: String?): List<Case.CaseLaw>? {
        return if (value != null) {
            JSON.parseArray(value, Case.CaseLaw::class.java)
        } else {
            null
        }
    }

    @TypeConverter
    fun convertCaseLawToText(cases: List<Case.CaseLaw>?): String? {
        return if (cases != null) {
            JSON.toJSONString(cases)
        } else {
            null
        }
    }

}

/*
 * Room entity for one filter definition whose data column holds raw JSON text, which parseData
 * turns into nested Data groups of Item choices.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.alibaba.fastjson.JSON

@Keep
@Entity
class Filter {
    var title: String? = null
    var type: String? = null
    var data: String? = null
    @PrimaryKey
    var id = ""

    /**
     * Parses the JSON again on every call, and returns null when data is null.
     */
    fun parseData(): List<Data>? {
        val text = data ?: return null
        return JSON.parseArray(text, Data::class.java)
    }

    @Keep
    class Data {
        var title: String? = null
        var key: String? = null
        var data: List<Item>? = null
    }

    @Keep
    class Item {
        var name: String? = null
        var code: String? = null
    }
}

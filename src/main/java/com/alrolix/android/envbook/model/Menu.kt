/*
 * Menu entry stored as a Room row and read from JSON, where JSONField maps the snake-case keys
 * onto camel-case properties.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.alibaba.fastjson.annotation.JSONField

@Keep
@Entity
class Menu: Comparable<Menu> {
    @PrimaryKey
    var id: String = ""

    var title: String? = null
    var type: String? = null
    var description: String? = null
    var icon: String? = null
    var entrance: String? = null

    @JSONField(name = "entrance_android")
    var entranceAndroid: String? = null
    @JSONField(name = "entrance_ios")
    var entranceIos: String? = null
    @JSONField(name = "createdate")
    var createDate: String? = null
    /**
     * available and sort default to 1 when the JSON has no such key.
     */
    var available: Int = 1
    var sort: Int = 1

    /**
     * Orders menus by ascending sort only, so two menus with equal sort compare as 0 whatever
     * their other fields.
     */
    override fun compareTo(other: Menu): Int = sort.compareTo(other.sort)
}

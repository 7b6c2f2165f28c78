/*
 * Models a behavior for Room and fastjson. Behavior is a row keyed by its text id, and its items
 * list is stored as one JSON column through BehaviorConverters, with each Item's attachments and
 * laws nested inside that JSON. BehaviorLaw is a separate table whose rows point at a Behavior, so
 * the behavior must be stored first.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.alibaba.fastjson.annotation.JSONField

@Entity
@Keep
class Behavior {
    /**
     * Primary key that starts empty; set a unique value before insert, or rows with the same id
     * collide.
     */
    @PrimaryKey
    var id = ""
    var title: String? = null
    var type: String? = null
    var factor: String? = null
    var uptime: String? = null
    @JSONField(name = "beh_id")
    var behId = 0
    @JSONField(name = "beh_fact")
    var behFact: String? = null
    var typename: String? = null
    var evidence: String? = null
    @JSONField(name = "beh_description")
    var behDesc: String? = null

    @TypeConverters(BehaviorConverters::class)
    var items: List<Item>? = null

    @Keep
    class Item {
        var type: String? = null
        var title: String? = null
        var content: String? = null
        @TypeConverters(AttachmentConverters::class)
        var attachments: List<Attachment>? = null
        @TypeConverters(BehaviorConverters::class)
        var laws: List<BehaviorLaw>? = null
    }

    /**
     * One row per law per behavior, so the pair behId and lawId must be unique. behId is the
     * behavior's id, its text primary key.
     */
    @Entity(
            primaryKeys = ["behId", "lawId"],
            foreignKeys = [ForeignKey(entity = Behavior::class,
                    parentColumns = ["id"],
                    childColumns = ["behId"])]
    )
    @Keep
    class BehaviorLaw {
        @JSONField(name = "beh_id")
        var behId = ""
        @JSONField(name = "law_id")
        var lawId: Int = 0
        @JSONField(name = "law_name")
        var lawName: String? = null
        /**
         * type, chapter and article are nullable here, so keys missing from the JSON stay null
         * rather than becoming zero.
         */
        var type: Int? = null
        @JSONField(name = "type_name")
        var typeName: String? = null
        @JSONField(name = "ch_title")
        var chTitle: String? = null
        var chapter: Int? = null
        var article: Int? = null
        var content: String? = null
    }
}

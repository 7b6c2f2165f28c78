/*
 * Room entities for a law tree: Law holds attachments and chapters, and each Chapter holds its
 * Content, with the lists stored as text columns through the named converters. Chapter and Content
 * are also declared as tables keyed to their parents. JSONField maps snake_case keys such as
 * type_id and lawcnt_id onto camelCase properties.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.alibaba.fastjson.annotation.JSONField

@Keep
@Entity
class Law {
    var runtime: String? = null
    var title: String? = null
    var type: String? = null
    var postcode: String? = null
    var pubtime: String? = null
    var pubdep: String? = null
    @TypeConverters(AttachmentConverters::class)
    var attachments: List<Attachment>? = null
    var industry: String? = null
    var distime: String? = null
    var modify: String? = null
    @TypeConverters(LawConverters::class)
    var chapters: List<Chapter>? = null
    var tag: String? = null
    var factor: String? = null
    var sort: Int? = 0

    @JSONField(name = "type_id")
    var typeId: String? = null

    /**
     * Defaults to 1 when the JSON carries no weight_id.
     */
    @JSONField(name = "weight_id")
    var weightId: Int? = 1

    @PrimaryKey
    var id: Int = 0

    @Keep
    @Entity(
        primaryKeys = ["id", "lawId"],
        foreignKeys = [
            ForeignKey(
                entity = Law::class,
                parentColumns = ["id"],
                childColumns = ["lawId"]
            )
        ]
    )
    /**
     * The primary key is id plus lawId, and lawId must reference an existing Law id.
     */
    class Chapter {
        var title: String? = null
        var id = 0
        @JSONField(name = "law_id")
        var lawId = 0

        /**
         * Because the field is transient, Room does not persist this flag.
         */
        @Transient
        var selected = false

        @TypeConverters(LawConverters::class)
        var contents: List<Content>? = null
    }

    @Keep
    @Entity(
        primaryKeys = ["lawcntId", "lawId", "chapter"],
        foreignKeys = [
            ForeignKey(
                entity = Chapter::class,
                parentColumns = ["id"],
                childColumns = ["chapter"]
            )
        ]
    )
    /**
     * Rows are keyed by lawcntId, lawId and chapter together, and chapter must match a Chapter id.
     */
    class Content {
        @JSONField(name = "lawcnt_id")
        var lawcntId = 0

        @JSONField(name = "law_id")
        var lawId = 0

        @JSONField(name = "ch_title")
        var chTitle: String? = null

        var chapter = 0
        var paragraph = 0
        var content: String? = null
        var article = 0
        var uptime: String? = null

        @Transient
        var selected = false
    }
}

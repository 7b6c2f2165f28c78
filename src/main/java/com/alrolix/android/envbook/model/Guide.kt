/*
 * Room entities for a guide tree: Guide stores its Chapter list, and each Chapter stores its
 * Content list, as JSON text through GuideConverters, while Chapter and Content are also declared
 * as their own tables keyed to their parents. JSONField names map snake_case keys such as guide_id
 * onto the camelCase properties.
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
class Guide {
    var title: String? = null
    var type: String? = null
    var industry: String? = null
    var pubdep: String? = null
    var pubtime: String? = null
    var distime: String? = null
    var runtime: String? = null
    /**
     * Stored as one text column, with each chapter's nested contents included.
     */
    @TypeConverters(GuideConverters::class)
    var chapters: List<Chapter>? = null

    @PrimaryKey
    var id: Int = 0
    var sort: Int? = 0

    @Keep
    @Entity(
        primaryKeys = ["id", "guideId"],
        foreignKeys = [
            ForeignKey(
                entity = Guide::class,
                parentColumns = ["id"],
                childColumns = ["guideId"]
            )
        ]
    )
    /**
     * The primary key is id plus guideId, and guideId must match an existing Guide id to satisfy
     * the foreign key.
     */
    class Chapter {
        var title: String? = null
        var id = 0
        @TypeConverters(GuideConverters::class)
        var contents: List<Content>? = null
        @JSONField(name = "guide_id")
        var guideId = 0
        /**
         * Because the field is transient, Room leaves this selection flag out of the table.
         */
        @Transient
        var selected = false
    }

    @Keep
    @Entity(
        primaryKeys = ["guideId", "chapterId"],
        foreignKeys = [
            ForeignKey(
                entity = Chapter::class,
                parentColumns = ["id"],
                childColumns = ["chapterId"]
            )
        ]
    )
    class Content {
        var uptime: String? = null
        var id = 0
        var article = 0
        @JSONField(name = "chapter_title")
        var chapterTitle: String? = null
        var paragraph = 0
        @JSONField(name = "guide_id")
        var guideId = 0
        @JSONField(name = "chapter_id")
        var chapterId = 0
        var content: String? = null
        @JSONField(name = "article_title")
        var articleTitle: String? = null
        @Transient
        var selected = false
    }

}

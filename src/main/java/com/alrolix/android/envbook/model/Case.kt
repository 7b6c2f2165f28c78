/*
 * Models a case for Room and fastjson. Case is a row keyed by its text id, and its items list goes
 * into one column through CaseItemConverters. CaseBehavior and CaseLaw are tables whose rows point
 * at a Case through caseId, each keyed by a pair, so a case must be stored before them.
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
class Case {
    /**
     * Primary key that starts empty; set a unique value before insert, or rows collide.
     */
    @PrimaryKey
    var id = ""
    var title: String? = null
    var summary: String? = null
    @JSONField(name = "case_date")
    var caseDate: String? = null
    var hits: String? = null
    var factor: String? = null
    var content: String? = null
    var investigation: String? = null
    var analyse: String? = null
    var accordings: String? = null
    var comeout: String? = null
    var industry: String? = null
    var tag: String? = null
    var postcode: String? = null

    @TypeConverters(CaseItemConverters::class)
    var items: List<Item>? = null

    @Keep
    class Item {
        var type: String? = null
        var title: String? = null
        var content: String? = null

        @TypeConverters(CaseItemConverters::class)
        var behaviors: List<CaseBehavior>? = null

        @TypeConverters(CaseItemConverters::class)
        var laws: List<CaseLaw>? = null
    }

    /**
     * One row per behavior per case: the pair caseId and behId must be unique, and caseId must
     * match an existing Case id.
     */
    @Keep
    @Entity(primaryKeys = ["caseId", "behId"],
            foreignKeys = [ForeignKey(entity = Case::class,
                    parentColumns = ["id"],
                    childColumns = ["caseId"])]
    )
    class CaseBehavior {
        @JSONField(name = "case_id")
        var caseId = ""
        @JSONField(name = "beh_id")
        var behId = ""
        @JSONField(name = "beh_title")
        var behTitle: String? = null
        @JSONField(name = "beh_fact")
        var behFact: String? = null
    }

    @Keep
    @Entity(primaryKeys = ["caseId", "lawId"],
            foreignKeys = [ForeignKey(entity = Case::class,
                    parentColumns = ["id"],
                    childColumns = ["caseId"])]
    )
    class CaseLaw {
        @JSONField(name = "case_id")
        var caseId = ""
        @JSONField(name = "law_id")
        var lawId: Int = 0
        @JSONField(name = "law_name")
        var lawName: String? = null
        /**
         * Unlike BehaviorLaw, type, chapter and article are non-null here, so keys missing from
         * the JSON leave them at 0.
         */
        var type: Int = 0
        @JSONField(name = "type_name")
        var typeName: String? = null
        @JSONField(name = "ch_title")
        var chTitle: String? = null
        var chapter: Int = 0
        var article: Int = 0
        var content: String? = null
    }
}

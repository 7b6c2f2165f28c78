/*
 * Standard and its Factor rows as Room entities. Factor is an entity of its own, declared as the
 * child of Standard through valId. The factors list on Standard is stored inline in the Standard
 * row as JSON text through StandardConverters.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Keep
@Entity
class Standard {
    /**
     * Defaults to an empty string so a Standard read without an id still has a non-null key.
     */
    @PrimaryKey
    var id: String = ""
    var name: String? = null
    var standardName: String? = null
    var standardCode: String? = null
    var standardFile: String? = null
    var standardLevel: String? = null
    var standardState: String? = null
    var pubDate: String? = null
    var pubDepartment: String? = null
    var standardProperty: String? = null
    var replaceStandardId: String? = null
    var replaceStandardName: String? = null
    var replaceStandardMode: String? = null
    var impId: String? = null
    var standardEName: String? = null
    var standardCategory: String? = null
    var submitDate: String? = null
    var draftDate: String? = null
    var standardClassify: String? = null
    var industry: String? = null
    var mediumAttribute: String? = null
    var implementDate: String? = null
    var failureDate: String? = null
    var keyword: String? = null
    var standardIntroduction: String? = null
    var applicableRegion: String? = null
    var availability: String? = null
    var nodeId: String? = null
    var hasValue: String? = null

    @Keep
    @Entity(foreignKeys = [ForeignKey(entity = Standard::class, parentColumns = ["id"], childColumns = ["valId"])])
    class Factor {
        @PrimaryKey
        var nodeId: String? = null
        var valId: String? = null
        var pid: String? = null
        var standardCode: String? = null
        var nodeType: String? = null
        var name: String? = null
        /**
         * Bounds and condition are kept as strings exactly as received, with no numeric parsing
         * here.
         */
        var downVal: String? = null
        var upVal: String? = null
        var condition: String? = null
        var state: String? = null
        var unit: String? = null
        var remark: String? = null
    }

    /**
     * The converter is named on the field itself, so it applies only to this column and not to the
     * rest of the database.
     */
    @TypeConverters(StandardConverters::class)
    var factors: MutableList<Factor>? = null
}

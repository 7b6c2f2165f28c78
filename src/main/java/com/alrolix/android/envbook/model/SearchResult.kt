/*
 * One search hit stored as a Room row and parsed from JSON.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.alibaba.fastjson.annotation.JSONField

@Keep
@Entity
class SearchResult {
    @PrimaryKey
    var id: String = ""

    var title: String? = null
    /**
     * Nullable Int rather than Int so that a hit without an article or chapter number stays null
     * instead of becoming 0.
     */
    var article: Int? = null
    var chapter: Int? = null
    var content: String? = null
    var type: String? = null

    /**
     * JSONField maps snake-case JSON keys such as law_id and type_name onto these camel-case
     * properties; keys with other spellings are not matched.
     */
    @JSONField(name = "law_id")
    var lawId: Int? = null
    var pubtime: String? = null
    @JSONField(name = "std_id")
    var stdId: String? = null
    @JSONField(name = "chem_id")
    var chemId: String? = null
    @JSONField(name = "beh_id")
    var behId: String? = null
    @JSONField(name = "type_name")
    var typeName: String? = null
    @JSONField(name = "case_id")
    var caseId: String? = null
    var detail: String? = null
}

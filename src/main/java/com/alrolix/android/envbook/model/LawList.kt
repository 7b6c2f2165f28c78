/*
 * Response body for a list of Law items, adapting its plain JSON fields to the ListResultBody
 * accessors.
 */
package com.alrolix.android.envbook.model

class LawList: ListResultBody<Law> {
    var code: String? = null
    var count: Int = 0
    var data: MutableList<Law>? = null
    var message: String? = null
    var result: String? = null
    override val dataList: MutableList<Law>? get() = data
    /**
     * count is passed through as received, so it can differ from the size of data.
     */
    override val totalCount: Int get() = count
    override val resultCode: String? get() = code
    override val resultMessage: String? get() = message
}

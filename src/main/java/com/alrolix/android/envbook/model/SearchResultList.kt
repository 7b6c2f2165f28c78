/*
 * List response for search hits, exposing data and count through ListResultBody.
 */
package com.alrolix.android.envbook.model

class SearchResultList: ListResultBody<SearchResult> {
    var code: String? = null
    var count: Int = 0
    var data: MutableList<SearchResult>? = null
    var message: String? = null
    var result: String? = null

    override val dataList: MutableList<SearchResult>? get() = data
    /**
     * count comes straight from the response and is not derived from data.
     */
    override val totalCount: Int get() = count
    override val resultCode: String? get() = code
    override val resultMessage: String? get() = message
}

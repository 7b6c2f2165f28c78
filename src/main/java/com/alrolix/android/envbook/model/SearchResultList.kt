package com.alrolix.android.envbook.model

/**
 * This is a search response. getTotalCount reports the count field, which can differ from the size
 * of data.
 */
class SearchResultList: ListResultBody<SearchResult> {
    var code: String? = null
    var count: Int = 0
    var data: MutableList<SearchResult>? = null
    var message: String? = null
    var result: String? = null

    override fun getDataList(): MutableList<SearchResult>? = data
    override fun getTotalCount(): Int = count
    override fun getResultCode(): String? = code
    override fun getResultMessage(): String? = message
}

package com.alrolix.android.envbook.model

/**
 * getTotalCount returns the count field, not the size of data, and data may be null.
 */
class LawList: ListResultBody<Law> {
    var code: String? = null
    var count: Int = 0
    var data: MutableList<Law>? = null
    var message: String? = null
    var result: String? = null
    override fun getDataList(): MutableList<Law>? = data
    override fun getTotalCount(): Int = count
    override fun getResultCode(): String? = code
    override fun getResultMessage(): String? = message
}

/*
 * List response for Guide whose ListResultBody getters return code, message, data and count
 * unchanged; count defaults to 0 when absent.
 */
package com.alrolix.android.envbook.model

class GuideList : ListResultBody<Guide> {
    var code: String? = null
    var data: List<Guide>? = null
    var result: String? = null
    var message: String? = null
    var count: Int = 0

    override val resultCode: String?
    get() = code

    override val resultMessage: String?
    get() = message

    override val dataList: List<Guide>?
    get() = data

    override val totalCount: Int
    get() = count
}

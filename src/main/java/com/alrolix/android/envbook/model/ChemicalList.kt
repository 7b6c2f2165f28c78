/*
 * List response for Chemical: the ListResultBody getters read straight from code, message, data
 * and count, so dataList is null when data is absent.
 */
package com.alrolix.android.envbook.model

class ChemicalList : ListResultBody<Chemical> {
    var code: String? = null
    var data: List<Chemical>? = null
    var result: String? = null
    var message: String? = null
    var count: Int = 0

    override val resultCode: String?
    get() = code

    override val resultMessage: String?
    get() = message

    override val dataList: List<Chemical>?
    get() = data

    override val totalCount: Int
    get() = count
}

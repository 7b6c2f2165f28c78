/*
 * Holds a response listing standards and maps code, message, count and data onto ListResultBody;
 * dataList returns the same mutable list held in data.
 */
package com.alrolix.android.envbook.model

class StandardList: ListResultBody<Standard> {
    var result: String?=null
    var code: String?=null
    var message:String?=null
    var count: Int=0
    var data: MutableList<Standard>?=null
    override val resultCode: String? get() = code

    override val resultMessage: String? get() = message

    override val totalCount: Int get() = count

    override val dataList: MutableList<Standard>? get() = data
}

/*
 * Holds a response listing standard factors and maps code, message, count and data onto the
 * ListResultBody accessors; result is not mapped.
 */
package com.alrolix.android.envbook.model

class StandardFactorList: ListResultBody<Standard.Factor> {
    var result:String?=null
    var code:String?=null
    var message:String?=null
    var count:Int=0
    var data:List<Standard.Factor>?=null

    override val resultCode: String? get() = code

    override val resultMessage: String? get() = message

    override val totalCount: Int get() = count

    override val dataList: List<Standard.Factor>? get() = data
}

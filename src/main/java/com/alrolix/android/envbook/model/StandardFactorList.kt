package com.alrolix.android.envbook.model

class StandardFactorList: ListResultBody<Standard.Factor> {
    var result:String?=null
    var code:String?=null
    var message:String?=null
    var count:Int=0
    var data:List<Standard.Factor>?=null

    override fun getResultCode(): String?=code

    override fun getResultMessage(): String?=message

    /**
     * The total comes from the server's count field, not from the size of data.
     */
    override fun getTotalCount(): Int=count

    override fun getDataList(): List<Standard.Factor>?=data
}

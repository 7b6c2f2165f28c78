package com.alrolix.android.envbook.model

class StandardList: ListResultBody<Standard> {
    var result: String?=null
    var code: String?=null
    var message:String?=null
    var count: Int=0
    var data: MutableList<Standard>?=null
    override fun getResultCode(): String?=code

    override fun getResultMessage(): String?= message

    /**
     * count defaults to 0, so the total is 0 when the response leaves it out.
     */
    override fun getTotalCount(): Int=count

    override fun getDataList(): MutableList<Standard>?=data
}

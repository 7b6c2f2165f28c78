package com.alrolix.android.envbook.model

class GuideList : ListResultBody<Guide> {
    var code: String? = null
    var data: List<Guide>? = null
    var result: String? = null
    var message: String? = null
    var count: Int = 0

    override fun getResultCode(): String? {
        return code
    }

    override fun getResultMessage(): String? {
        return message
    }

    override fun getDataList(): List<Guide>? {
        return data
    }

    override fun getTotalCount(): Int {
        return count
    }
}

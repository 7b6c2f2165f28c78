/*
 * Holds a server reply that lists behaviors, for ListResultBody.
 */
package com.alrolix.android.envbook.model

class BehaviorList : ListResultBody<Behavior> {
    var result: String? = null
    var count: Int = 0
    var data: List<Behavior>? = null
    var code: String? = null
    var message: String? = null

    override val resultCode: String?
        get() = code
    override val resultMessage: String?
        get() = message
    /**
     * Returns count as received, not the size of data, so the two may differ.
     */
    override val totalCount: Int
        get() = count
    override val dataList: List<Behavior>?
        get() = data
}

/*
 * Response body whose single Law payload sits in data, with code and message exposed through the
 * ResultBody contract.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep

import com.alrolix.android.envbook.http.ResultBody

@Keep
class LawDetail: ResultBody {
    var code: String? = null
    var count: Int = 0
    var data: Law? = null
    var message: String? = null
    var result: String? = null
    /**
     * Only code and message are reported through ResultBody, so count and result are visible only
     * on this class.
     */
    override val resultCode: String? get() = code
    override val resultMessage: String? get() = message
}

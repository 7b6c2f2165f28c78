/*
 * Response body carrying one Standard in data, reporting code and message through ResultBody.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep

import com.alrolix.android.envbook.http.ResultBody

@Keep
class StandardDetail: ResultBody {
    var code: String? = null
    var count: Int = 0
    /**
     * data stays null when the response has no Standard payload.
     */
    var data: Standard? = null
    var message: String? = null
    var result: String? = null
    override val resultCode: String? get() = code
    override val resultMessage: String? get() = message
}

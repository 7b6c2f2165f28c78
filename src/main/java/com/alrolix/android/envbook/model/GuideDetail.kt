/*
 * Response wrapper for a single Guide, exposing code and message as ResultBody's resultCode and
 * resultMessage.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep

import com.alrolix.android.envbook.http.ResultBody

@Keep
class GuideDetail : ResultBody {
    var code: String? = null
    var data: Guide? = null
    var result: String? = null
    var message: String? = null
    var count: Int = 0

    override val resultCode: String?
    get() = code

    override val resultMessage: String?
    get() = message
}

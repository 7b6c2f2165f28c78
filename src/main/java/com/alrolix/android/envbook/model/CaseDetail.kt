/*
 * Holds a server reply carrying one Case in data, with code and message exposed through ResultBody
 * as resultCode and resultMessage.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import com.alrolix.android.envbook.http.ResultBody

@Keep
class CaseDetail : ResultBody {
    var result: String? = null
    var count: Int = 0
    var data: Case? = null
    var code: String? = null
    var message: String? = null

    override val resultCode: String?
        get() = code
    override val resultMessage: String?
        get() = message
}

/*
 * Models the token response that fastjson parses. code and message are exposed as resultCode and
 * resultMessage, so Api can check the result. @Keep keeps the reflected fields through code
 * shrinking.
 */
package com.alrolix.android.envbook.http

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Token : ResultBody {
    var code: String? = null
    override val resultCode: String? get() = code
    var message: String? = null
    override val resultMessage: String? get() = message
    var result: String? = null
    var data: Data? = null

    @Keep
    class Data {
        /**
         * This field defaults to the text "null", so an absent field leaves a non-null string
         * here.
         */
        @JSONField(name = "access_token")
        var accessToken = "null"

        /**
         * Api.auth reads this value as seconds and multiplies it by 1000 to set the stored expiry.
         */
        @JSONField(name = "expires_in")
        var expiresIn: Long? = null

        @JSONField(name = "expires_at")
        var expiresAt: String? = null

        var extra: Extra? = null

        @Keep
        class Extra {
            var description: String? = null
            var title: String? = null
            var id: String? = null
            var appid: String? = null
        }
    }
}

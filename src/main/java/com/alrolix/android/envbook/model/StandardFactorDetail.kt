/*
 * Holds the response for one standard factor, exposing code and message through ResultBody while
 * result and count stay outside that interface.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import com.alrolix.android.envbook.http.ResultBody

@Keep
class StandardFactorDetail: ResultBody {
    var result:String?=null
    var code:String?=null
    var message:String?=null
    var count:Int=0
    var data:Standard.Factor?=null

    override val resultCode: String? get() = code

    override val resultMessage: String? get() = message

}

/*
 * Response wrapper carrying the global configuration payload, which holds menus, filters, search
 * settings and a Global block, with code and message exposed through ResultBody.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep

import com.alrolix.android.envbook.http.ResultBody

@Keep
class GlobalConfig : ResultBody {
    var code: String? = null
    var data: Data? = null
    var result: String? = null
    var message: String? = null

    override val resultCode: String?
    get() = code

    override val resultMessage: String?
    get() = message

    @Keep
    class Data {
        var menus: List<Menu>? = null
        var filter: List<Filter>? = null
        var search: List<SearchConfig>? = null
        var global: Global? = null
    }

    @Keep
    class Global {
        /**
         * These defaults, 1 here and 0 for upgrade, remain when the JSON omits the key.
         */
        var filter = 1
        var upgrade = 0
        var server: String? = null
    }
}

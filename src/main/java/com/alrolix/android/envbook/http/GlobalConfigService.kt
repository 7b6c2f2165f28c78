/*
 * Fetches the global configuration, authorised only by the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.GlobalConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GlobalConfigService {

    @GET("/hbzk-api/api/config")
    fun getGlobalConfig(@Header("access_token") accessToken: String): Call<GlobalConfig>
}

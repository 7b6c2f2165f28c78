/*
 * Requests an access token for the given app id.
 */
package com.alrolix.android.envbook.http

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AuthService {

    @GET("/hbzk-api/api/auth/token")
    fun fetchToken(@Query("appid") appId: String): Call<Token>
}

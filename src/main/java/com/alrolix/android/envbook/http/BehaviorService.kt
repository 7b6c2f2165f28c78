/*
 * Declares the behaviour endpoints: a paged, keyword-filtered list and a detail lookup by id. Each
 * one sends the token as the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.BehaviorDetail
import com.alrolix.android.envbook.model.BehaviorList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BehaviorService {

    /**
     * keyword, index and size go out as query parameters.
     */
    @GET("/hbzk-api/api/behaviour/list")
    fun getBehaviorList(@Header("access_token") accessToken: String,
                        @Query("keyword") keyword: String,
                        @Query("index") index: Int,
                        @Query("size") size: Int)
            : Call<BehaviorList>

    /**
     * The id goes into the URL path as a String.
     */
    @GET("/hbzk-api/api/behaviour/detail/{id}")
    fun getBehaviorDetail(@Path("id") id: String,
                          @Header("access_token") accessToken: String)
            : Call<BehaviorDetail>
}

/*
 * Declares the guide endpoints: a paged, keyword-searchable list and a detail lookup, both sending
 * the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.GuideDetail
import com.alrolix.android.envbook.model.GuideList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GuideService {

    @GET("/hbzk-api/api/guide/list")
    fun getGuideList(@Header("access_token") accessToken: String,
                     @Query("keyword") key: String, @Query("index") index: Int,
                     @Query("size") size: Int)
            : Call<GuideList>

    /**
     * Unlike most detail calls here, this one takes an Int id.
     */
    @GET("/hbzk-api/api/guide/detail/{id}")
    fun getGuideDetail(@Path("id") id: Int,
                       @Header("access_token") accessToken: String)
            : Call<GuideDetail>
}

/*
 * Declares the law endpoints: a list filtered by keyword, law type, area, factor and industry with
 * index and size paging, and a detail lookup by Int id.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.LawDetail
import com.alrolix.android.envbook.model.LawList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LawService {

    @GET("/hbzk-api/api/law/list")
    fun getLawList(@Header("access_token") accessToken: String,
                   @Query("keyword") keyword: String?,
         @Query("lawtype") lawType: String?,
         @Query("area") area: String?,
         @Query("factor") factor: String?,
         @Query("industry") industry: String?,
         @Query("index") index: Int,
         @Query("size") size: Int)
            : Call<LawList>

    @GET("/hbzk-api/api/law/detail/{id}")
    fun getLawDetail(@Path("id") id: Int,
                     @Header("access_token") accessToken: String)
            : Call<LawDetail>
}

/*
 * Declares the case endpoints: a paged, keyword-searchable list and a detail lookup by String id,
 * both authorised by the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.CaseDetail
import com.alrolix.android.envbook.model.CaseList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CaseService {

    /**
     * The Kotlin parameter key is sent as the keyword query parameter.
     */
    @GET("/hbzk-api/api/case/list")
    fun getCaseList(@Header("access_token") accessToken: String,
                    @Query("keyword") key: String, @Query("index") index: Int,
                    @Query("size") size: Int)
            : Call<CaseList>

    @GET("/hbzk-api/api/case/detail/{id}")
    fun getCaseDetail(@Path("id") id: String,
                      @Header("access_token") accessToken: String)
            : Call<CaseDetail>
}

/*
 * Declares the chemical endpoints: a detail lookup by id and a paged, keyword-filtered list. Each
 * is authorised by the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.ChemicalDetail
import com.alrolix.android.envbook.model.ChemicalList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ChemicalService {

    /**
     * The id is substituted into the path as a String.
     */
    @GET("/hbzk-api/api/chemical/detail/{id}")
    fun getChemicalDetail(@Path("id") id: String,
                          @Header("access_token") accessToken: String)
            : Call<ChemicalDetail>

    /**
     * keyword, index and size are sent as query parameters.
     */
    @GET("/hbzk-api/api/chemical/list")
    fun getChemicalList(@Header("access_token") accessToken: String,
                        @Query("keyword") keyword: String,
                        @Query("index") index: Int, @Query("size") size: Int)
            : Call<ChemicalList>
}

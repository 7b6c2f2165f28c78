/*
 * Runs a search, sending type, keyword, index and size as query parameters and the token as the
 * access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.SearchResultList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchService {

    @GET("/hbzk-api/api/search/solr")
    fun search(@Header("access_token") accessToken: String,
               @Query("type") type: Int, @Query("keyword") keyword: String,
               @Query("index") index: Int, @Query("size") size: Int)
            : Call<SearchResultList>
}

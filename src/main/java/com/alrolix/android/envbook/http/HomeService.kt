/*
 * Requests the home hot list as a SearchResultList, sending num as a query parameter and the token
 * as a header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.SearchResultList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HomeService {

    @GET("/hbzk-api/api/home/hot")
    fun getHotList(@Header("access_token") accessToken: String,
                   @Query("num") num: Int)
            : Call<SearchResultList>
}

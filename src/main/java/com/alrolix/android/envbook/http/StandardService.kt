/*
 * Declares the standard endpoints: a filtered, paged list, a detail lookup, and a factor tree
 * lookup. All of them take String ids where an id is used, and all send the access_token header.
 */
package com.alrolix.android.envbook.http

import com.alrolix.android.envbook.model.StandardDetail
import com.alrolix.android.envbook.model.StandardFactorList
import com.alrolix.android.envbook.model.StandardList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StandardService {

    /**
     * key, level, factor and area are nullable; Retrofit omits null query values, so unused
     * filters add nothing to the URL.
     */
    @GET("/hbzk-api/api/standard/list")
    fun getStandardList(@Header("access_token") accessToken: String,
                        @Query("keyword") key: String?,
                        @Query("level") level: String?,
                        @Query("factor") factor: String?,
                        @Query("area") area: String?,
                        @Query("index") index: Int,
                        @Query("size") size: Int)
            : Call<StandardList>

    /**
     * The detail id goes into the path.
     */
    @GET("/hbzk-api/api/standard/detail/{id}")
    fun getStandardDetail(@Path("id") id: String,
                          @Header("access_token") accessToken: String)
            : Call<StandardDetail>

    /**
     * Returns the factor tree for one standard as a StandardFactorList.
     */
    @GET("/hbzk-api/api/standard/tree/{id}")
    fun getStandardFactorTree(@Path("id") id: String,
                              @Header("access_token") accessToken: String)
            : Call<StandardFactorList>
}

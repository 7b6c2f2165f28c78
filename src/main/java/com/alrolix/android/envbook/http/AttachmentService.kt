/*
 * Downloads an attachment as a raw ResponseBody, by type and id path segments, sending the token
 * as the access_token header.
 */
package com.alrolix.android.envbook.http

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AttachmentService {

    @GET("/hbzk-api/api/attachment/download/{type}/{id}")
    fun downloadAttachment(@Path("type") type: String, @Path("id") id: String,
                           @Header("access_token") accessToken: String): Call<ResponseBody>
}

/*
 * A Retrofit interface that posts a raw JSON body to the version-detail endpoint. Its result
 * wrapper delivers HTTP or network failures as values rather than stream errors.
 */
package com.torvilin.webapp.app;

import com.torvilin.webapp.service.GenericResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PluginVersionApi {

    @POST("mobile/base/searchBbxxDetail")
    Observable<Result<GenericResult<Version>>> searchVersion(@Body RequestBody request);
}

/*
 * A package-private twin of PluginVersionApi, with the same endpoint and types. AppUpgradeManager
 * uses it to check for newer builds of the app itself.
 */
package com.torvilin.webapp.app;

import com.torvilin.webapp.service.GenericResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface UpgradeVersionApi {

    /**
     * 获取需要版本更新版本信息
     */
    @POST("mobile/base/searchBbxxDetail")
    Observable<Result<GenericResult<Version>>> searchVersion(@Body RequestBody request);
}

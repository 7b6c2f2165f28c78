/*
 * Base class for one API call. It creates its Retrofit service on first use, builds the call from
 * a token in prepareCall, and receives results through response and error. Both of those default
 * to doing nothing.
 */
package com.alrolix.android.envbook.http

import storage.DatabaseHolder
import retrofit2.Call
import retrofit2.Retrofit

abstract class WebService<Service, Result : Any>(val serviceCls: Class<Service>,
                                                 retrofit: Retrofit? = null) : RetrofitCallback<Result> {

    /**
     * Uses the Retrofit instance given in the constructor if there is one; otherwise it falls back
     * to DatabaseHolder.retrofit.
     */
    val service: Service by lazy {
        (retrofit ?: DatabaseHolder.retrofit).create(serviceCls)
    }

    /**
     * 构建请求
     */
    abstract fun prepareCall(accessToken: String): Call<Result>

    /**
     * Does nothing unless a subclass overrides it.
     */
    override fun response(result: Result) {

    }

    /**
     * Errors are ignored unless a subclass overrides this method.
     */
    override fun error(msg: String?) {

    }

}

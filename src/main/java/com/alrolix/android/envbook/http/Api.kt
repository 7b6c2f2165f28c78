/*
 * Passes Retrofit results to the app's RetrofitCallback and makes sure each request carries a
 * current access token. Api.auth drops an expired token. If no token is held, it fetches one
 * through AuthService, stores it with its expiry, and then enqueues the caller's request.
 * Api.onResponse passes a ResultBody only when its code is "0". Code "40002" marks the stored
 * token as expired. DatabaseHolder.accessToken and the "access_token" and "expire_time_millis"
 * prefs are the state both paths share.
 */
package com.alrolix.android.envbook.http

import storage.DatabaseHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback is declared with in Result, so it may accept any supertype of the body type.
 */
class Api<Result>(var callback: RetrofitCallback<in Result>) : Callback<Result> {

    override fun onFailure(call: Call<Result>?, t: Throwable?) {
        // Cancels only a call that is not already canceled; a null call is skipped.
        call?.let { if(it.isCanceled) null else it }?.cancel()
        callback.error(t?.message)
    }

    override fun onResponse(call: Call<Result>?, response: Response<Result>?) {
        if (response != null && response.isSuccessful) {
            val body = response.body()
            // The null branch comes after the ResultBody check, but null never matches is
            // ResultBody. Bodies that are not a ResultBody go straight to the callback without any
            // code check.
            when (body) {
                is ResultBody -> {
                    if (body.resultCode == "0") {
                        callback.response(body as Result)
                    } else {
                        if (body.resultCode == "40002") {
                            // Expire the stored token immediately so the next request re-authenticates
                            DatabaseHolder.accessToken = ""
                            // Storing 0 * 1000 + now as the expiry means that any later auth call
                            // finds current >= expire and fetches a new token.
                            DatabaseHolder.prefs.edit()
                                    .putLong("expire_time_millis", 0 * 1000 + System.currentTimeMillis())
                                    .putString("access_token", DatabaseHolder.accessToken)
                                    .apply()
                            callback.error("授权已过期，请重试")
                        } else {
                            callback.error(body.resultMessage ?: "数据请求发生异常")
                        }
                    }
                }
                null -> callback.error("空数据")
                else -> callback.response(body)
            }
        } else {
            callback.error("请求异常")
        }
    }

    companion object {

        /**
         * The default callback wraps the web service itself, so the result comes back to its own
         * response and error methods.
         */
        @JvmStatic
        fun <Service : Any, Result : Any> auth(
                webService: WebService<Service, Result>,
                callback: Callback<Result> = Api(webService)) {
            val current = System.currentTimeMillis()
            val expire = DatabaseHolder.prefs.getLong("expire_time_millis", 0)
            // A missing expiry reads as 0, so on first use current >= 0 always clears the token
            // and forces a fetch.
            if (current >= expire) {
                DatabaseHolder.accessToken = null
                DatabaseHolder.prefs.edit()
                        .remove("expire_time_millis")
                        .remove("access_token")
                        .apply()
            }
            val accessToken = DatabaseHolder.accessToken
            if (accessToken == null) {
                val auth: WebService<AuthService, Token> = object : WebService<AuthService, Token>(AuthService::class.java) {
                    override fun prepareCall(s: String): Call<Token> {
                        return service.fetchToken(s)
                    }

                    override fun response(result: Token) {
                        val at = result.data?.accessToken
                        val lifetime = result.data?.expiresIn ?: result.data?.expiresIn
                        // Both values must be present; the !! throws a NullPointerException when
                        // data or expiresIn is null.
                        at!!
                        lifetime!!
                        DatabaseHolder.accessToken = at
                        // expiresIn is counted in seconds; for example, 7200 gives an expiry of
                        // now + 7,200,000 ms.
                        DatabaseHolder.prefs.edit()
                                .putLong("expire_time_millis", lifetime * 1000 + System.currentTimeMillis())
                                .putString("access_token", DatabaseHolder.accessToken)
                                .apply()
                        webService.prepareCall(at).enqueue(callback)
                    }

                    // The real message is discarded, and the caller gets a fixed text.
                    override fun error(msg: String?) {
                        webService.error("获取令牌异常")
                    }
                }
                // Token implements ResultBody, so the token fetch must also return code "0" to
                // succeed.
                auth.prepareCall(DatabaseHolder.appId)
                        .enqueue(Api(auth))
            } else {
                webService.prepareCall(accessToken)
                        .enqueue(callback)
            }
        }
    }
}

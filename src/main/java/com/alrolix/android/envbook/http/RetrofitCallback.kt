/*
 * Receives either a parsed result or an error message.
 */
package com.alrolix.android.envbook.http

interface RetrofitCallback<T> {
    fun response(result: T)
    fun error(msg: String?)
}

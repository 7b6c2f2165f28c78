package com.alrolix.android.envbook.model

import com.alrolix.android.envbook.http.ResultBody

/**
 * List responses expose their rows plus a separate total count. The rows may be null.
 */
interface ListResultBody<T>: ResultBody {
    fun getDataList(): MutableList<T>?
    override fun getResultCode(): String?
    override fun getResultMessage(): String?
    fun getTotalCount(): Int
}

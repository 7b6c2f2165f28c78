/*
 * Common shape for paged list responses: a list plus a total count.
 */
package com.alrolix.android.envbook.model

import com.alrolix.android.envbook.http.ResultBody

/**
 * The out variance lets, for example, a LawList be used where a ListResultBody of a supertype of
 * Law is expected.
 */
interface ListResultBody<out T>: ResultBody {
    val dataList: List<T>?
    val totalCount: Int
}

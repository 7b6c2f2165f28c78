/*
 * Requests a hot-law list of the given size from the home service and posts it to the render's
 * LiveData. A successful response is posted first and then written to the local cache on an io
 * thread. On error, the cache is read on an io thread and its contents are posted on the main
 * thread.
 */
package com.alrolix.android.envbook.presenter

import android.annotation.SuppressLint
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.SearchResultList
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HotLawResultCallback(
    private val render: HotViewRender,
    private val onError: (Throwable?) -> Unit,
    private val size: Int
) : Services.Home<SearchResultList>() {

    @SuppressLint("CheckResult")
    override fun error(message: String?) {
        // The cached list replaces the failed result. Failures while reading the cache are passed
        // to onError with their throwable.
        Flowable.just(DatabaseHolder.db.hotLawDAO)
            .subscribeOn(Schedulers.io())
            .map(HotLawListMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                render.hotResults.postValue(it)
                // An empty cache is still posted, and onError(null) then signals that there is
                // nothing to show.
                if (it.isEmpty()) {
                    // 显示错误信息
                    onError(null)
                }
            }, onError)
    }

    override fun response(result: SearchResultList) {
        // A null data field posts nothing and leaves the cache unchanged.
        result.data?.let {
            render.hotResults.postValue(it)
            Flowable.just(it)
                .subscribeOn(Schedulers.io())
                .subscribe(HotLawCacheWriter, ErrorPrinter)
        }
    }

    override fun prepareCall(accessToken: String) = service.getHotList(accessToken, size)
}

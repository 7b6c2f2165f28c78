/*
 * Drives one law request. prepareCall builds the detail call for the id with the access token it
 * is given. response binds the returned law to the fragment and then saves a copy on the I/O
 * scheduler. error loads the stored copy from the database and binds it on the main thread.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint

import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.LawDetail

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call

class LoadLawCallback(private val fragment: LawDetailFragment, private val id: Int) : Services.Law<LawDetail>() {
    override fun response(result: LawDetail) {
        // A reply whose data is null does nothing: the law is neither bound nor saved.
        result.data?.run {
            LawDetailFragment.bindLaw(fragment, law = this)
            Flowable.just(this)
                .subscribeOn(Schedulers.io())
                .subscribe(LawSaver.instance, SaveErrorConsumer.instance)
        }
    }
    
    override fun prepareCall(accessToken: String): Call<LawDetail> = service.getLawDetail(id, accessToken)


    // When the request fails, show the copy stored in the local database instead
    @SuppressLint("CheckResult")
    override fun error(msg: String?) {
        // If the database load throws, LoadErrorConsumer only logs the error and the view stays
        // empty.
        Flowable
            .just(id)
            .subscribeOn(Schedulers.io())
            .map(LawLoader.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ law ->
                LawDetailFragment.bindLaw(fragment, law = law)
            }, LoadErrorConsumer.instance)
    }
}

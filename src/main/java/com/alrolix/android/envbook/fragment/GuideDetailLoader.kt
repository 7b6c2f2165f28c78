/*
 * Fetches one guide's details by id for GuideDetailFragment and keeps a local copy. prepareCall
 * builds the request from the given access token. A successful reply is shown first and then
 * written to the database on an io thread. A failure falls back to reading that stored copy off
 * the main thread and showing it on the main thread.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.GuideDetail
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call

class GuideDetailLoader(private val fragment: GuideDetailFragment, private val id: Int) : Services.Guide<GuideDetail>() {

    // Falls back to the locally stored guide when the request fails
    @SuppressLint("CheckResult")
    override fun error(msg: String?) {
        Flowable.just(id)
                .subscribeOn(Schedulers.io())
                .map { DatabaseHolder.db.guideDAO.findGuide(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fragment.showGuide(it)
                }, {
                    it.printStackTrace()
                })
    }

    override fun response(result: GuideDetail) {
        result.data?.let {
            fragment.showGuide(it)

            Flowable.just(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        DatabaseHolder.db.guideDAO.insertGuides(it)
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    override fun prepareCall(accessToken: String): Call<GuideDetail> {
        return service.getGuideDetail(id, accessToken)
    }
}

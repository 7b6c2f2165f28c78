/*
 * Routed at /behavior/detail, this fragment shows one behavior, chosen by the "id" argument. Once
 * the view exists, it asks Api.auth to run getBehaviorDetail with an access token. On success, the
 * returned data is shown at once and written to Room on an io thread, where the replace rule
 * overwrites any earlier copy. On error, the row stored earlier for the same id is read on an io
 * thread and shown on the main thread. Both paths draw through bindBehavior, which skips work when
 * the view is gone.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Behavior
import com.alrolix.android.envbook.model.BehaviorDetail
import com.alrolix.android.envbook.presenter.BehaviorDetailRender
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.Route
import retrofit2.Call

@Route(value = ["/behavior/detail"])
class BehaviorDetailFragment : SupportFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // Without an id, no request is made and the layout stays empty.
            getString("id")?.let { id ->
                Api.auth(object : Services.Behavior<BehaviorDetail>() {
                    override fun prepareCall(accessToken: String): Call<BehaviorDetail> {
                        return service.getBehaviorDetail(id, accessToken)
                    }

                    override fun response(result: BehaviorDetail) {
                        // A reply with null data shows nothing and caches nothing.
                        val data = result.data
                        if (data != null) {
                            bindBehavior(this@BehaviorDetailFragment, data)
                            // The insert runs on an io thread because Room rejects queries on the
                            // main thread by default.
                            Flowable.just(data).subscribeOn(Schedulers.io())
                                .subscribe({
                                    DatabaseHolder.db.behaviorDAO.insertBehaviors(it)
                                }, {
                                    it.printStackTrace()
                                })
                        }
                    }

                    @SuppressLint("CheckResult")
                    override fun error(msg: String?) {
                        // This is the offline fallback: the lookup runs on io and binding runs on
                        // the main thread, and any failure in the lookup is only printed, so
                        // nothing is shown.
                        Flowable.just(id).subscribeOn(Schedulers.io())
                            .map {
                                DatabaseHolder.db.behaviorDAO.findBehavior(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                bindBehavior(this@BehaviorDetailFragment, it)
                            }, {
                                it.printStackTrace()
                            })
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment is not attached to an activity, the title is not set.
        activity?.setTitle(getString(R.string.category_behavior))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here, because the fragment framework adds it
        // itself.
        return inflater.inflate(
            R.layout.hbzk_frag_behavior_detail,
            container,
            false
        )
    }


    companion object {
        /**
         * Does nothing once the fragment's view is gone: the user left before the reply came.
         */
        fun bindBehavior(fragment: BehaviorDetailFragment, behavior: Behavior) {
            fragment.view ?: return
            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text = behavior.title
            fragment.requireView().findViewById<TextView>(R.id.tvAttr1).text = behavior.factor
            val ltvContent =
                fragment.requireView().findViewById<LinearTitleView>(R.id.ltvContent)
            // The content rows come from BehaviorDetailRender for the same behavior and go into
            // the RecyclerView held by the LinearTitleView.
            val detailRender = BehaviorDetailRender(behavior)
            detailRender.attachTo(ltvContent.recyclerView, true)
        }
    }
}

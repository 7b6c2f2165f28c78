/*
 * Shows the details of one case, chosen by the "id" argument. Api.auth sends the getCaseDetail
 * request with an access token. On success the case is shown and then written to the local
 * database on an io thread. On failure the same id is looked up in that database instead. Both
 * paths end in bindCase, which fills the title and three attribute fields, attaches a
 * CaseDetailRender to the content list and hides the attribute fields that are empty.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Case
import com.alrolix.android.envbook.model.CaseDetail
import com.alrolix.android.envbook.presenter.CaseDetailRender
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.Route

@Route("/case/detail")
class CaseDetailFragment : SupportFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an "id" argument no request is made, and the views stay as inflated.
        arguments?.getString("id")?.let { id ->

            Api.auth(object : Services.Case<CaseDetail>() {

                // Network failed: fall back to the locally cached case
                @SuppressLint("CheckResult")
                override fun error(msg: String?) {
                    // The DAO lookup runs on an io thread, and binding switches back to the main
                    // thread, where views may be touched. If the lookup throws, or map yields null
                    // (which RxJava 2 treats as an error), the error is only printed.
                    Flowable.just(id)
                        .subscribeOn(Schedulers.io())
                        .map { s -> DatabaseHolder.db.caseDAO.findCase(s) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { c -> bindCase(this@CaseDetailFragment, c) },
                            { e -> e.printStackTrace() }
                        )
                }

                override fun response(result: CaseDetail) {
                    // A reply with null data is neither shown nor cached.
                    result.data?.let { c ->

                        bindCase(this@CaseDetailFragment, c)

                        // Caching runs after binding and off the main thread. A failed insert is
                        // only printed and does not affect what is shown.
                        Flowable.just(c)
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { c -> DatabaseHolder.db.caseDAO.insertCases(c) },
                                { e -> e.printStackTrace() }
                            )
                    }
                }

                // The request is built from the id in the arguments plus the access token passed
                // in by the caller.
                override fun prepareCall(accessToken: String) = service
                    .getCaseDetail(id, accessToken)

            })
        }

    }

    /**
     * Does nothing once the fragment's view is gone: the user left before the reply came.
     */
    private fun bindCase(fragment: CaseDetailFragment, c: Case) {
        fragment.view ?: return

        fragment.requireView().findViewById<TextView>(R.id.tvTitle).text = c.title

        fragment.requireView()
            .findViewById<TextView>(R.id.tvAttr1)
            .text = c.industry

        fragment.requireView()
            .findViewById<TextView>(R.id.tvAttr2)
            .text = c.comeout

        fragment.requireView()
            .findViewById<TextView>(R.id.tvAttr3)
            .text = c.caseDate

        // Each call builds a new CaseDetailRender from this case for the content list.
        CaseDetailRender(c).attachTo(
            fragment.requireView().findViewById<LinearTitleView>(R.id.ltvContent).recyclerView,
            true
        )

        if (TextUtils.isEmpty(c.industry)) {
            fragment.requireView().findViewById<TextView>(R.id.tvAttr1).visibility = View.GONE
        }

        if (TextUtils.isEmpty(c.comeout)) {
            fragment.requireView().findViewById<TextView>(R.id.tvAttr2).visibility = View.GONE
        }

        // A date of "0000-00-00" counts as missing, so it hides the date field just as an empty
        // one does.
        if (TextUtils.isEmpty(c.caseDate) || "0000-00-00" == c.caseDate) {
            fragment.requireView().findViewById<TextView>(R.id.tvAttr3).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.hbzk_frag_case_detail, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.setTitle(getString(R.string.category_case))
    }

}

/*
 * Shows one level of a standard factor tree, loading the children of parentId through an
 * authenticated call when attached to a RecyclerView. The adapter is set on the view only inside
 * the response callback, after items are filled, so the list is empty until the call returns.
 * Tapping a factor opens either a single-factor route or another factor-list route for that node,
 * which lets the tree be walked one level at a time.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Routes
import app.navigation.Toasts
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Standard
import com.alrolix.android.envbook.model.StandardFactorList
import retrofit2.Call

class StandardFactorListRender(private val emptyView: View?) : RecyclerViewAdapter<Any?>(R.layout.hbzk_item_standard_factor) {

    override fun onClick(v: View?) {
        val factor = v?.getTag(R.id.viewTag) as Standard.Factor
        // Only state "1" opens the single-factor route; any other value, including null, opens a
        // deeper list.
        if ("1" == factor.state) {
            Routes.standardFactorRoute(v.context, factor.nodeId!!)
        } else {
            Routes.standardFactorListRoute(v.context, factor.nodeId!!)
        }
    }


    override fun bindItemView(view: View, item: Any?) {
        (view as TextView).text = (item as Standard.Factor).name
    }

    /**
     * Must be non-null before attachTo, since prepareCall asserts it with !!.
     */
    var parentId: String? = null

    override fun attachTo(recyclerView: RecyclerView, removeDecoration: Boolean) {
        val api = object : Services.Standard<StandardFactorList>() {

            override fun prepareCall(accessToken: String): Call<StandardFactorList> {
                return service.getStandardFactorTree(parentId!!, accessToken)
            }

            override fun response(result: StandardFactorList) {
                val factors = result.data
                // A null or empty response keeps whatever items were already present.
                if (!factors.isNullOrEmpty()) {
                    items.clear()
                    items.addAll(factors)
                }
                recyclerView.adapter = this@StandardFactorListRender
                // The empty view is only ever made visible here, never hidden again.
                if (itemCount == 0)
                    emptyView?.visibility = View.VISIBLE
            }

            override fun error(msg: String?) {
                // On error the adapter is not attached, so the RecyclerView keeps its previous
                // adapter.
                Toasts.defaultToast(recyclerView.context, "加载内容发生异常")
            }
        }
        Api.auth(api)
    }
}

/*
 * Shows a paged, keyword-filtered list of behaviours with title and factor text, and a clicked row
 * opens that behaviour by id. Each page is fetched through a Behavior service whose call is built
 * in createService.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.BehaviorService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.Behavior
import com.alrolix.android.envbook.model.BehaviorList
import retrofit2.Call

class BehaviorListRender:ScrollableRecycleViewAdapter<Behavior, BehaviorService, BehaviorList>(R.layout.hbzk_item_behavior){
    /**
     * JvmField exposes keyword as a plain Java field; null means no filter and is sent as an empty
     * string.
     */
    @JvmField
    var keyword:String?=null
    override fun bindItemView(view: View, item: Behavior) {
        val behavior=item
        val brToNewline=TextFilters.brToNewline
        view.findViewById<TextView>(R.id.tvTitle).let {
            it.text= brToNewline(behavior.title)
        }
        view.findViewById<TextView>(R.id.tvText1).let {
            it.text= brToNewline(behavior.factor)
        }
    }

    override fun onClick(v: View?) {
        val behavior=v?.getTag(R.id.viewTag) as Behavior
        Routes.behaviorRoute(v.context,behavior.id)
    }

    override fun createService(page: Int): WebService<BehaviorService, BehaviorList> {
        return object : Services.Behavior<BehaviorList>(){
            override fun prepareCall(accessToken: String): Call<BehaviorList> {
                // keyword is read when prepareCall runs, not when the service object is created,
                // and each request asks for 15 rows.
                return service.getBehaviorList(accessToken,keyword?:"",page,15)
            }

        }
    }

}

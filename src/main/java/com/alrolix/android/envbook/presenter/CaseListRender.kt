/*
 * Paged list of cases in which each row shows title, industry, factor and date, and tapping a row
 * opens that case by id. Each page is fetched through a Services.Case call built by createService.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView

import app.navigation.Routes

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.CaseService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.Case
import com.alrolix.android.envbook.model.CaseList

import retrofit2.Call

class CaseListRender
    : ScrollableRecycleViewAdapter<Case, CaseService, CaseList>(R.layout.hbzk_item_case) {

    // Read each time a page request is prepared, so a change affects later pages; null is sent as
    // an empty string.
    var filter: String? = null

    override fun bindItemView(view: View, item: Case) {
        //案例列表项
        view.findViewById<TextView>(R.id.tvTitle).text = item.title
        view.findViewById<TextView>(R.id.tvText1).text = item.industry
        view.findViewById<TextView>(R.id.tvText2).text = item.factor
        view.findViewById<TextView>(R.id.tvText3).text = item.caseDate
    }

    override fun onClick(v: View?) {
        //点击某个案例，显示案例详情
        (v?.getTag(R.id.viewTag) as Case).let {
            Routes.caseRoute(v.context, it.id)
        }
    }

    override fun createService(page: Int) =
        object : Services.Case<CaseList>(){
            override fun prepareCall(accessToken: String): Call<CaseList> {
                // Requests 15 cases per page.
                return service.getCaseList(accessToken, filter?:"",page, 15)
            }
        }

}

/*
 * Pages a list of standards filtered by keyword, level, factor and area, sending all four with the
 * page number and a page size of 15 on each request. Unlike keyword, level, factor and area
 * accumulate values instead of replacing them, so a caller switching a filter must first set it to
 * null. Each row shows the standard's name, code, region and availability, and a tap routes to
 * that standard by id.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.http.StandardService
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.Standard
import com.alrolix.android.envbook.model.StandardList
import retrofit2.Call

class StandardListRender : ScrollableRecycleViewAdapter<Any?, StandardService, StandardList>(R.layout.hbzk_item_standard) {
    /**
     * Plain overwrite, unlike the three accumulating filters below.
     */
    var keyword: String? = null

    // Repeated non-null assignments accumulate as a comma-separated list; null resets.
    var level: String? = null
        set(value) {
            // Example: null then "A" gives "A"; then "B" gives "A,B"; then null gives null.
            // Repeating "A" gives "A,A", since duplicates are not removed.
            field = if (field != null && value != null) {
                field + "," + value
            } else {
                value
            }
        }
    /**
     * Same accumulate-or-reset rule as level.
     */
    var factor: String? = null
        set(value) {
            field = if (field != null && value != null) {
                field + "," + value
            } else {
                value
            }
        }
    /**
     * Same accumulate-or-reset rule as level.
     */
    var area: String? = null
        set(value) {
            field = if (field != null && value != null) {
                field + "," + value
            } else {
                value
            }
        }

    override fun bindItemView(view: View, item: Any?) {
        // A non-Standard item throws ClassCastException.
        val record = (item as Standard)
        view.findViewById<TextView>(R.id.tvTitle).text = record.name
        view.findViewById<TextView>(R.id.tvText1).text = record.standardCode
        view.findViewById<TextView>(R.id.tvText2).text = record.applicableRegion
        view.findViewById<TextView>(R.id.tvText3).text = record.availability
    }

    override fun onClick(v: View?) {
        // A null view or a missing tag makes the cast throw before routing.
        val id = (v?.getTag(R.id.viewTag) as Standard).id
        Routes.standardRoute(v.context, id)
    }

    override fun createService(page: Int): WebService<StandardService, StandardList> {
        return object : Services.Standard<StandardList>() {
            override fun prepareCall(accessToken: String): Call<StandardList> {
                // Each filter goes through TextFilters.trimIfNotBlank, and the argument order must
                // match getStandardList's parameters.
                return service.getStandardList(accessToken,
                        TextFilters.trimIfNotBlank(keyword), TextFilters.trimIfNotBlank(level),
                        TextFilters.trimIfNotBlank(factor),
                        TextFilters.trimIfNotBlank(area), page, 15)
            }
        }
    }
}

/*
 * Lists laws page by page, filtered by a keyword and four comma-joined filter strings that go with
 * every page request. The base class calls createService for each page, and that call reads the
 * current filter values, so changes take effect on the next load. Tapping a row routes to the law
 * read from the row's tag.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.LawService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.Law
import com.alrolix.android.envbook.model.LawList
import retrofit2.Call

class LawListRender(): ScrollableRecycleViewAdapter<Law, LawService, LawList>(R.layout.hbzk_item_law) {

    var keyword: String? = null
    var lawType: String? = null
        protected set
    var area: String? = null
        protected set
    var factor: String? = null
        protected set
    var industry: String? = null
        protected set

    /**
     * Appends to a comma-separated list: area "a" followed by addArea("b") gives "a,b". A null
     * argument or a null current value replaces the value outright, so addArea(null) clears it.
     * The other add methods follow the same rule.
     */
    fun addArea(area: String?) {
        this.area = if (this.area != null && area != null) "${this.area},${area}" else area
    }

    fun addFactor(factor: String?) {
        this.factor = if (this.factor != null && factor != null) "${this.factor},${factor}" else factor
    }

    fun addIndustry(industry : String?) {
        this.industry = if (this.industry != null && industry != null) "${this.industry},${industry}" else industry
    }

    fun addLawType(lawType: String?) {
        this.lawType = if (this.lawType != null && lawType != null) "${this.lawType},${lawType}" else lawType
    }

    override fun createService(currentPage: Int): WebService<LawService, LawList> = object : Services.Law<LawList>() {

        override fun prepareCall(accessToken: String): Call<LawList> {
            // Each filter passes through TextFilters.trimIfNotBlank before sending. The last
            // argument is a fixed page size of 15.
            return service.getLawList(accessToken,
                    TextFilters.trimIfNotBlank(this@LawListRender.keyword),
                    TextFilters.trimIfNotBlank(this@LawListRender.lawType),
                    TextFilters.trimIfNotBlank(this@LawListRender.area),
                    TextFilters.trimIfNotBlank(this@LawListRender.factor),
                    TextFilters.trimIfNotBlank(this@LawListRender.industry),
                    currentPage,
                    15
            )
        }
    }

    override fun bindItemView(itemView: View, item: Law) {
        // The runtime line wins over the publish line. With neither, tvContent is hidden, and it
        // is made visible again explicitly because rows are recycled.
        val runtime: String? = item.runtime?.let {
            itemView.context.getString(R.string.text_pattern_runtime, it)
        } ?: item.pubtime?.let {
            itemView.context.getString(R.string.text_pattern_publish, it)
        }
        itemView.findViewById<TextView>(R.id.tvTitle).setText(item.title)
        if (runtime == null) {
            itemView.findViewById<TextView>(R.id.tvContent).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tvContent).setText(runtime)
            itemView.findViewById<TextView>(R.id.tvContent).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // viewTag holds the item set in onBindViewHolder, so the click resolves to that row's law.
        val law: Law = v?.getTag(R.id.viewTag) as Law
        Routes.lawRoute(v.context, law.id, null, null)
    }



}

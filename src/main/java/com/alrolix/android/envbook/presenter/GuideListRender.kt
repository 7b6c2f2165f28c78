/*
 * Shows a paged list of guides from the guide service, filtered by an optional keyword. Clicking a
 * row opens that guide's route by id.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import app.navigation.Routes
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.GuideService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.Guide
import com.alrolix.android.envbook.model.GuideList
import kotlinx.android.synthetic.main.hbzk_item_guide.view.*

class GuideListRender : ScrollableRecycleViewAdapter<Any, GuideService, GuideList>(R.layout.hbzk_item_guide) {

    // Read each time a page request is prepared; null is sent as an empty string.
    var keyword: String? = null

    override fun onClick(v: View?) {
        // The row's viewTag must hold a Guide, or the cast throws.
        val guide = v?.getTag(R.id.viewTag) as Guide
        Routes.guideRoute(v.context, guide.id)
    }

    override fun bindItemView(itemView: View, item: Any) {
        // Rows are typed Any, but this cast requires every item to be a Guide.
        item as Guide
        itemView.tvTitle.text = item.title
        itemView.tvContent.text = item.pubdep
    }

    override fun createService(page: Int): WebService<GuideService, GuideList> {
        // Each page is requested with a fixed page size of 15.
        return object : Services.Guide<GuideList>() {
            override fun prepareCall(accessToken: String) =
                service.getGuideList(accessToken, keyword ?: "", page, 15)
        }
    }
}

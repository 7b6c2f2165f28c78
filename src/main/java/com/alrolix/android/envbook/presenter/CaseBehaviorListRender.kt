/*
 * Lists the behaviours attached to a case, one trimmed title per row, and routes a clicked row to
 * that behaviour by its behId.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Case

class CaseBehaviorListRender(items:List<Case.CaseBehavior>):RecyclerViewAdapter<Case.CaseBehavior>(R.layout.hbzk_item_case_behavior){
    init {
        this.items.addAll(items)
    }

    override fun bindItemView(view: View, item: Case.CaseBehavior) {
        val caseBehavior=item
        (view as TextView).text=TextFilters.trimOrNone(caseBehavior.behTitle)
    }

    override fun onClick(v: View?) {
        val behavior=v?.getTag(R.id.viewTag) as Case.CaseBehavior
        Routes.behaviorRoute(v.context,behavior.behId)
    }
}

/*
 * Shows a searchable list of cases: the base fragment hands its RecyclerView to a CaseListRender,
 * and each search reloads that render.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.presenter.CaseListRender
import router.Route

@Route("/case/list")
class CaseListFragment : RecyclerViewFragment() {

    private val render = CaseListRender()

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        render.attachTo(recyclerView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.setTitle(R.string.category_case)
    }

    override fun onSearch(context: Context, text: String) {
        // The search text goes into the render's filter property, not keyword as in the behavior
        // list, and paging restarts at page 1.
        render.filter = text
        render.load(1)
    }
}

/*
 * Lists the factors under a standard node, reached by route with the node id as "id". A
 * StandardFactorListRender fills the list and gets the empty-state TextView. Search input is
 * ignored on this screen.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.presenter.StandardFactorListRender
import router.Route

@Route("/standard/factor/list")
class StandardFactorListFragment : RecyclerViewFragment() {

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        StandardFactorListRender(view?.findViewById<TextView>(R.id.empty)).apply {
            // apply sets parentId before attachTo runs, so the render already has the node id when
            // it is attached. Without arguments, !! throws here.
            parentId = arguments!!.getString("id")
        }.attachTo(recyclerView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.title = getString(R.string.category_standard_simple)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.hbzk_frag_standard_factor_list, container, false)

    /**
     * Empty on purpose of the shown code: search text has no effect on this list.
     */
    override fun onSearch(context: Context, text: String) {
    }

}

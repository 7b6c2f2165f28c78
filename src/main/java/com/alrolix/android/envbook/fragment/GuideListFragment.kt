/*
 * Lists guides in the RecyclerView supplied by RecyclerViewFragment, with content managed by a
 * GuideListRender created along with the fragment. A search changes the render's keyword and
 * reloads. Views found through getCachedView stay cached until the view is destroyed.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.presenter.GuideListRender
import router.Route

@Route("/guide/list")
class GuideListFragment : RecyclerViewFragment() {

    private val render = GuideListRender()
    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // The render is created once per fragment, so it is attached again to each new
        // RecyclerView.
        render.attachTo(recyclerView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTitle(R.string.category_guide)
    }

    override fun onSearch(context: Context, text: String) {
        render.keyword = text
        // The keyword is set first so that the reload from page 1 uses the new search text.
        render.load(1)
    }

    private var viewCache: HashMap<Int, View>? = null
    override fun clearCache() {
        viewCache?.clear()
    }

    override fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val v = viewCache!![resId]
        if (v == null) {
            viewCache!![resId] = view?.findViewById(resId) ?: return null
        }
        return viewCache!![resId]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy.
        clearCache()
    }
}

/*
 * Shows hot results in a trimmed copy of the main snippet layout, with the category grid hidden
 * and the latest section's top margin and first child removed. Results flow from the
 * fragment-scoped HotViewRender view model into a HotView that wraps that section. An authorised
 * HotLawResultCallback fills the view model and shows a load error in the HotView on failure. A
 * new request is made each time the view is created.
 */
package com.alrolix.android.envbook.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.GridTitleView
import com.alrolix.android.envbook.component.TitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.presenter.HotLawResultCallback
import com.alrolix.android.envbook.presenter.HotViewRender
import com.alrolix.android.envbook.view.HotView
import router.Route

@Route("/latest")
class LatestDocumentFragment : SupportFragment() {

    private val viewModel: HotViewRender by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTitle(R.string.text_latest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GridTitleView>(R.id.gtvCategory).visibility = View.GONE

        requireView().findViewById<TitleView>(R.id.ltvLatest).run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = 0
            }

            // Looks up the same view that is the receiver of run.
            requireView().findViewById<TitleView>(R.id.ltvLatest).getChildAt(0).visibility = View.GONE
        }

        with(viewModel) {
            val hotView = HotView(requireView().findViewById<TitleView>(R.id.ltvLatest))
            // Observation through viewLifecycleOwner ends with the view, so a recreated view gets
            // its own HotView.
            hotResults.observe(viewLifecycleOwner, hotView)
            Api.auth(HotLawResultCallback(this,
                    { hotView.showLoadError() },
                    15))
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    override fun clearCache() {
        viewCache?.clear()
    }

    // Finds a view in the fragment's layout, remembering it for later lookups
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hbzk_snippet_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}

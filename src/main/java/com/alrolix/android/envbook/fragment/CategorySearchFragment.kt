/*
 * Runs a search across categories. A starting keyword from the "q" argument fills the search bar,
 * and the tabs choose the result category. Each search or tab change reloads the
 * SearchResultRender from page 1. The keyword and the search type are both stored on the render,
 * so a tab change keeps the current keyword and a new search keeps the selected tab.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.component.SearchBar
import com.alrolix.android.envbook.presenter.SearchResultRender
import com.google.android.material.tabs.TabLayout
import router.Route

@Route("/search")
class CategorySearchFragment : RecyclerViewFragment(), TabLayout.OnTabSelectedListener {

    private val searchRender: SearchResultRender = SearchResultRender()

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        searchRender.attachTo(recyclerView, false)
    }

    override fun onSearch(context: Context, text: String) {
        searchRender.keyword = text
        searchRender.load(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /**
         * 设置默认搜索关键字
         */
        val etSearch = requireView().findViewById<SearchBar>(R.id.vSearchBar).getChildAt(0) as EditText
        // A missing "q" becomes the empty string. In that case the field is left blank and gets
        // focus after 100 ms, instead of being filled.
        val keyword = arguments?.getString("q") ?: ""
        if (TextUtils.isEmpty(keyword)) {
            etSearch.postDelayed({
                etSearch.requestFocus()
            }, 100)
        } else {
            etSearch.setText(keyword)
        }
        // The render gets the keyword even when it is empty, so it always matches what the search
        // bar shows.
        searchRender.keyword = keyword

        /**
         * 切换结果类目
         */
        val tbTab = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tbTab.addOnTabSelectedListener(this)

        // The setup above runs before the base class's onViewCreated. The render therefore already
        // holds its keyword, and the tab listener is already registered, when the base class
        // continues.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.hbzk_frag_category_search, container, false)

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.apply {
            // The tab's position indexes solr_search_type. Selecting a tab reloads from page 1, and
            // a null tab is ignored.
            searchRender.searchType = position
            searchRender.load(1)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Reselecting the current tab does not reload the results.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}

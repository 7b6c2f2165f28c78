/*
 * Inflates a search layout and registers this fragment as the click-search listener of its
 * optional SearchBar. Concrete subclasses must implement the listener callback.
 */
package com.alrolix.android.envbook.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.SearchBar

/**
 * 带搜索栏的Fragment基类:
 * 	1.布局中id为"vSearchBar"的[SearchBar]控件(如存在)的搜索点击由本类处理;
 */
abstract class SearchFragment : SupportFragment(), SearchBar.OnClickSearchListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hbzk_frag_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads this.view, which holds onCreateView's result by now; layouts without vSearchBar
        // fall through the safe calls.
        val searchBar: SearchBar? = this.view?.findViewById(R.id.vSearchBar)
        searchBar?.setOnClickSearchListener(this)
    }
}

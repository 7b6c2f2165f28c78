/*
 * Replaces the search layout with a list layout and prepares its RecyclerView with a vertical
 * divider and a linear layout manager before handing it to the subclass. The super call in
 * onViewCreated keeps SearchFragment's search-bar hookup, which still applies if this layout
 * contains vSearchBar.
 */
package com.alrolix.android.envbook.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R

abstract class RecyclerViewFragment : SearchFragment() {

    /**
     * Overrides SearchFragment's layout, so this layout must contain vRecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hbzk_frag_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val layoutManager = LinearLayoutManager(view.context)
        val rv: RecyclerView = view.findViewById(R.id.vRecyclerView)
        rv.addItemDecoration(divider)
        rv.layoutManager = layoutManager
        setupRecyclerView(rv)

    }

    /**
     * The list arrives with its divider and layout manager already set, so the subclass only adds
     * what remains, such as an adapter.
     */
    abstract fun setupRecyclerView(recyclerView: RecyclerView)
}

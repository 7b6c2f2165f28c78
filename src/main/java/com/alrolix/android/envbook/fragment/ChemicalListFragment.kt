/*
 * Shows a searchable list of chemicals: the base fragment hands its RecyclerView to a
 * ChemicalListRender, and each search sets the render's filter and reloads from page 1.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.presenter.ChemicalListRender
import router.Route

@Route("/chemical/list")
class ChemicalListFragment : RecyclerViewFragment() {

    private val render = ChemicalListRender()

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Removes the decoration at index 0 before attaching the render. removeItemDecorationAt
        // throws IndexOutOfBoundsException when the list has no decorations, so this depends on
        // the base class having added one.
        recyclerView.removeItemDecorationAt(0)
        render.attachTo(recyclerView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.setTitle(R.string.category_chemical)
    }

    override fun onSearch(context: Context, text: String) {
        render.filter = text
        render.load(1)
    }
}

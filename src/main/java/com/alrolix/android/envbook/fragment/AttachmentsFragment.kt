/*
 * Routed at /attachments, this fragment lists the parcelable list passed in the "attachments"
 * argument. It does this through an AttachmentsRender bound to the base class's RecyclerView. The
 * search bar is hidden once the view exists, and onSearch does nothing.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.RecyclerViewFragment
import com.alrolix.android.envbook.component.SearchBar
import com.alrolix.android.envbook.presenter.AttachmentsRender
import router.Route

@Route(value = ["/attachments"])
class AttachmentsFragment : RecyclerViewFragment() {

    /**
     * This requires the RecyclerView's layout params to be MarginLayoutParams, because the top
     * margin is set through a cast.
     */
    override fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            context.apply {
                val defaultMargin =
                    resources.getDimensionPixelOffset(R.dimen.hbzk_view_vertical_margin)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultMargin
            }
        }
        val render = AttachmentsRender(arguments?.getParcelableArrayList("attachments"))
        render.attachTo(recyclerView,false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTitle(R.string.attachments)
    }


    override fun onSearch(context: Context, text: String) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so that the inherited layout, including the search
        // bar, already exists.
        this.view?.findViewById<SearchBar>(R.id.vSearchBar)?.visibility = View.GONE
    }
}

/*
 * Renders the sections of one Case as a list, one row per Case.Item, where each row can show up to
 * three blocks: plain text content, a nested list of behaviors and a nested list of laws. The
 * constructor copies the case's items once. bindItemView then shows or hides each block for the
 * item and attaches a CaseBehaviorListRender or CaseLawListRender to non-empty lists. Each view
 * holder also acts as a HeaderView.SnapshotProvider, returning the bitmap of the visible block's
 * title indicator.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.navigation.TextFilters

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.HeaderView
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.component.TextTitleView
import com.alrolix.android.envbook.component.TitleIndicator
import com.alrolix.android.envbook.model.Case

class CaseDetailRender(case: Case)
    : RecyclerViewAdapter<Case.Item>(R.layout.hbzk_item_case_item) {

    init {
        // A null or empty items list leaves the adapter empty.
        case.items?.let {
            if(it.isNotEmpty())
                items.addAll(it)
        }
    }

    /**
     * Only the base holder's itemView is reused, wrapped in a holder that also implements
     * HeaderView.SnapshotProvider.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(parent, viewType).let {
            object : RecyclerView.ViewHolder(it.itemView), HeaderView.SnapshotProvider {
                override val bitmap: Bitmap?
                    get() {
                        // snapshot of the title indicator of whichever view is shown
                        val indicator: TitleIndicator
                        val ttv = itemView.findViewById<TextTitleView>(R.id.ttvContent)
                        // Checks ttvContent first, then ltvContent, and otherwise falls back to
                        // ltvContent1 whether or not it is visible; the chosen view's
                        // titleIndicator must be non-null.
                        indicator = if (ttv.isVisible) ttv.titleIndicator!!
                        else {
                            val ltv = itemView.findViewById<LinearTitleView>(R.id.ltvContent)
                            (if (ltv.isVisible) ltv else itemView.findViewById<LinearTitleView>(R.id.ltvContent1)).titleIndicator!!
                        }
                        return indicator.snapshot
                    }
            }
        }

    }

    override fun bindItemView(view: View, item: Case.Item) {
        // Rows are recycled, so every block is set to VISIBLE or GONE on each bind rather than
        // keeping a previous item's state.
        item.content?.apply {
            view.findViewById<TextTitleView>(R.id.ttvContent).apply {
                visibility = View.VISIBLE
                content = TextFilters.carriageReturnRemover(item.content)
            }.text = item.title
        } ?: with(view.findViewById<TextTitleView>(R.id.ttvContent)) {
            visibility = View.GONE
        }

        item.behaviors?.apply {
            val ltv = view.findViewById<LinearTitleView>(R.id.ltvContent)
            ltv.visibility = View.VISIBLE
            ltv.text = item.title
            item.behaviors?.let {
                if(it.isEmpty())
                    view.findViewById<TextView>(R.id.tvContent).visibility = View.VISIBLE
                else {
                    view.findViewById<TextView>(R.id.tvContent).visibility = View.GONE
                    val render = CaseBehaviorListRender(it)
                    render.attachTo(ltv.recyclerView, true)
                }
            }
        } ?: with(view.findViewById<LinearTitleView>(R.id.ltvContent)) {
            visibility = View.GONE
        }

        item.laws?.apply {
            val ltv = view.findViewById<LinearTitleView>(R.id.ltvContent1)
            ltv.visibility = View.VISIBLE
            ltv.text = item.title
            // tvContent is shared by the behaviors and laws blocks; the laws block runs later, so
            // when both lists are present its empty or non-empty result decides tvContent's
            // visibility.
            item.laws?.let{
                if(it.isEmpty())
                    view.findViewById<TextView>(R.id.tvContent).visibility = View.VISIBLE
                else{
                    view.findViewById<TextView>(R.id.tvContent).visibility = View.GONE
                    val render = CaseLawListRender(it)
                    render.attachTo(ltv.recyclerView, true)
                }
            }
        } ?: with(view.findViewById<LinearTitleView>(R.id.ltvContent1)) {
            visibility = View.GONE
        }
    }
}

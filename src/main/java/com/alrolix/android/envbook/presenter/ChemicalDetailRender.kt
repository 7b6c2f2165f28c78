/*
 * Renders a chemical's details as titled sections, one LinearTitleView row per MenuTitle, each
 * with a nested ItemListRender for its entries. Holders return the row's title indicator bitmap as
 * a HeaderView snapshot.
 */
package com.alrolix.android.envbook.presenter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.component.HeaderView
import com.alrolix.android.envbook.component.LinearTitleView

import menu.MenuTitle

class ChemicalDetailRender(list: List<MenuTitle>?)
    : RecyclerViewAdapter<MenuTitle>(R.layout.hbzk_item_chemical_item) {
    init{
        // A null or empty list leaves the adapter empty.
        if(!list.isNullOrEmpty()){
            items.addAll(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(parent, viewType).let{
            object : RecyclerView.ViewHolder(it.itemView), HeaderView.SnapshotProvider {
                override val bitmap: Bitmap?
                    get() =
                        (itemView as LinearTitleView).titleIndicator!!.let{
                            it.snapshot
                        }
            }
        }

    }

    override fun bindItemView(view: View, item: MenuTitle) {
        //化学品详情列表项
        (view as LinearTitleView).apply {
            // label is a string resource id resolved here; a new nested adapter is attached on
            // every bind.
            text = view.resources.getString(item.label)
            icon = item.icon

            ItemListRender(item.items).attachTo(recyclerView)
        }
    }
}

/*
 * Base adapter over a mutable item list and one layout. attachTo installs it on a RecyclerView.
 * Each bind tags the row with its position and item and registers the adapter itself as the click
 * listener before handing the row to bindItemView. Subclasses override onClick and read those
 * tags.
 */
package com.alrolix.android.envbook.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R

abstract class RecyclerViewAdapter<T>(@LayoutRes val layoutResId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener  {

    protected var recyclerView: RecyclerView? = null

    var items: ArrayList<T> = arrayListOf()

    open fun attachTo(recyclerView: RecyclerView, removeDecoration: Boolean = false) {
        this.recyclerView = recyclerView
        if (removeDecoration) {
            var decorationCount: Int = recyclerView.itemDecorationCount
            // The count is read first and index 0 is removed each time, since each removal shifts
            // the remaining decorations down.
            for (i in 0 until decorationCount) {
                recyclerView.removeItemDecorationAt(0)
            }
        }
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val itemView: View = inflater.inflate(layoutResId, parent, false)
        return object : RecyclerView.ViewHolder(itemView) { }
    }

    /**
     * Final, so the tags and listener are always set before subclass binding; both are rewritten
     * on each bind because rows are recycled.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(this)
        holder.itemView.setTag(R.id.viewTag2, position)
        holder.itemView.setTag(R.id.viewTag, items.get(position))
        bindItemView(holder.itemView, items.get(position))
    }
    abstract fun bindItemView(itemView: View, item: T)
    final override fun getItemCount(): Int = items.size

    override fun onClick(v: View?) {

    }
}

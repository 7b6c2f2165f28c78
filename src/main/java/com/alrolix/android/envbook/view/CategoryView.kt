/*
 * Shows menu categories as a list and keeps it in step with an observed list of Menu items. Each
 * change of that list replaces every item and redraws. Each row is a TextView with the category
 * icon above the title, and a click opens the item's Android entrance through the URL launcher.
 */
package com.alrolix.android.envbook.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.navigation.Routes
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.model.Menu
import com.alrolix.android.envbook.presenter.RecyclerViewAdapter

// 菜单分类视图对象
class CategoryView : RecyclerViewAdapter<Menu>(R.layout.hbzk_item_category), Observer<List<Menu>?> {

    override fun bindItemView(itemView: View, item: Menu) {
        try {
            // Hyphens in the icon name become underscores to form a mipmap name. A null icon
            // throws here and is caught below, so the row still gets its title.
            val resId = itemView.resources.getIdentifier(
                item.icon!!.replace("-", "_"), "mipmap",
                itemView.context.packageName
            )
            (itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (itemView as TextView).text = item.title
    }

    override fun onChanged(it: List<Menu>?) {
        // A null list is ignored and the current items stay on screen.
        if (it != null) {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        // Items with no entranceAndroid do nothing when clicked.
        val item = v!!.getTag(R.id.viewTag) as Menu
        item.entranceAndroid?.let { entrance ->
            Routes.urlLauncher(v.context) {
                entrance
            }
        }
    }

}

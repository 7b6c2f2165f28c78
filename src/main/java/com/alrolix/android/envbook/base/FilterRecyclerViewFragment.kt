/*
 * Adds a side filter drawer to the list fragment. The toolbar filter item opens the drawer, and
 * Back closes it before anything else handles the press. The drawer is looked up in the hosting
 * activity, not in the fragment's own view. onViewCreated assigns the lateinit drawer, so it must
 * run before the menu or Back handlers touch it. It also passes the activity's filter container to
 * the subclass and routes two activity buttons' clicks to this fragment.
 */
package com.alrolix.android.envbook.base

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.alrolix.android.envbook.R

abstract class FilterRecyclerViewFragment : RecyclerViewFragment(), View.OnClickListener {

    val drawerGravity = Gravity.END

    lateinit var drawer: DrawerLayout

    /**
     * Returns true only when an open drawer is being closed, so the press is consumed; otherwise
     * false leaves Back to other handling.
     */
    final override fun onBackPressed(): Boolean {
        return if (drawer.isDrawerOpen(drawerGravity)) {
            closeDrawer()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already added to the menu, so only the filter menu's items remain.
        menu.clear()
        inflater.inflate(R.menu.hbzk_filter, menu)
        // The safe call makes this a no-op if the inflated menu has no mFilter item.
        menu.findItem(R.id.mFilter)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mFilter -> {
                drawer.openDrawer(drawerGravity)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        // The activity layout must supply dlContainer, llContainer, button1 and button2.
        drawer = activity.findViewById(R.id.dlContainer)

        initFilterView(activity.findViewById(R.id.llContainer))

        // 两个按钮的点击事件由本Fragment处理
        activity.findViewById<View>(R.id.button1).setOnClickListener(this)
        activity.findViewById<View>(R.id.button2).setOnClickListener(this)
    }

    fun closeDrawer() {
        drawer.closeDrawer(drawerGravity)

    }

    /**
     * Called on each view creation with the activity's llContainer, after the drawer has been
     * assigned.
     */
    abstract fun initFilterView(container: ViewGroup)
}

/*
 * Shows one guide's details and offers a download action for it. When the view is created, the
 * numeric id from the arguments starts an authorised request through GuideDetailLoader. The loader
 * later calls showGuide with either the fetched guide or the stored copy. showGuide fills the
 * header text views, attaches a GuideDetailRender to the content list and records the guide, which
 * the download menu item then reads.
 */
package com.alrolix.android.envbook.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SupportFragment
import com.alrolix.android.envbook.component.LinearTitleView
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.model.Guide
import com.alrolix.android.envbook.presenter.GuideDetailRender
import com.alrolix.android.envbook.tool.Downloader
import router.Route

@Route("/guide/detail")
class GuideDetailFragment : SupportFragment() {

    /**
     * Null until showGuide runs. While it is null, tapping the download item does nothing.
     */
    var guide: Guide? = null

    /**
     * Keeps the guide so the download menu item can use it. Does nothing once the fragment's view
     * is gone: the user left before the reply came.
     */
    fun showGuide(guide: Guide) {
        view ?: return
        this.guide = guide

        requireView().findViewById<TextView>(R.id.tvTitle).text = guide.title
        requireView().findViewById<TextView>(R.id.tvAttr1).text = guide.pubdep
        requireView().findViewById<TextView>(R.id.tvAttr2).text = guide.type
        requireView().findViewById<TextView>(R.id.tvAttr3).text = guide.pubtime

        // Built from the same guide just stored in the field, so the content list and the download
        // action refer to one guide.
        val render = GuideDetailRender(guide)
        render.attachTo(requireView().findViewById<LinearTitleView>(R.id.ltvContent).recyclerView, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        activity?.setTitle(getString(R.string.category_guide))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu before the superclass runs, so only the download item is shown.
        menu.clear()
        inflater.inflate(R.menu.hbzk_download, menu)
        // Keeps the download item in the action bar rather than the overflow. The safe call skips
        // this if the menu resource has no such item.
        menu.findItem(R.id.mDownload)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mDownload) {
            guide?.let {
                Downloader("guide", "guide", it.id.toString(), it.title).openFile(view?.context)
            }
            // Returns true even before any guide has loaded, so the tap counts as handled.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("id")?.let {
            // The id argument must be a decimal integer string, since toInt() throws on anything
            // else. With no id, no request is made.
            Api.auth(GuideDetailLoader(this, it.toInt()))
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    override fun clearCache() {
        viewCache?.clear()
    }

    // Finds a view in the fragment's layout, remembering it for later lookups
    override fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val v = viewCache!![resId]
        if (v == null) {
            // When the view is gone, the method returns null before storing anything, so null is
            // never cached.
            viewCache!![resId] = view?.findViewById(resId) ?: return null
        }
        return viewCache!![resId]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hbzk_frag_guide_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Clearing them makes later lookups search
        // the new view.
        clearCache()
    }
}

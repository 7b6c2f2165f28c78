/*
 * Shows a filterable list of standards: a RecyclerView is handed to the render object, and a
 * drawer of filter panels is built from filter data read from the database. When that data yields
 * no panels or fails to load, a fixed three-panel layout is inflated instead. Panels keep their
 * picks in each grid child's selected state, and the apply button copies the selected child tags
 * into render.area, render.factor and render.level before calling render.load(1). A search clears
 * those fields and the selections and then loads with the keyword.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.FilterRecyclerViewFragment
import com.alrolix.android.envbook.component.GridTitleLayout
import com.alrolix.android.envbook.component.IndicatorConfiguration
import com.alrolix.android.envbook.model.Filter
import com.alrolix.android.envbook.presenter.StandardListRender
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.Route

@Route("/standard/list")
class StandardListFragment : FilterRecyclerViewFragment() {

    /**
     * Holds the current area, factor, level and keyword; both onClick and onSearch set these
     * fields before calling load.
     */
    val render = StandardListRender()

    /**
     * Filled only when filter data loads; while empty, clearSelections and onClick use
     * areaLayout, factorLayout and levelLayout from the fixed layout instead.
     */
    private val titleLayouts = arrayListOf<GridTitleLayout>()
    /**
     * Set only by inflateFilterViews, so they stay null while the data-driven panels are in use.
     */
    private var areaLayout: GridTitleLayout? = null
    private var factorLayout: GridTitleLayout? = null
    private var levelLayout: GridTitleLayout? = null

    companion object {
        // Falls back to the static filter layout when no filter data could be loaded
        fun inflateFilterViews(fragment: StandardListFragment, group: ViewGroup) {
            LayoutInflater.from(group.context)
                    .inflate(R.layout.hbzk_filter_standard, group)
            fragment.areaLayout = group.findViewById(R.id.titleView1)
            fragment.factorLayout = group.findViewById(R.id.titleView2)
            fragment.levelLayout = group.findViewById(R.id.titleView3)
        }
    }


    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // The list rows and their loading are left to the render object; this fragment only
        // changes its filter fields and calls load.
        render.attachTo(recyclerView, false)
    }

    @SuppressLint("CheckResult")
    override fun initFilterView(parent: ViewGroup) {
        val verticalMargin = parent.context.resources.getDimensionPixelSize(R.dimen.hbzk_view_vertical_margin)
        val padding = parent.context.resources.getDimensionPixelSize(R.dimen.hbzk_view_padding)
        // The panel container is added right away, so the fallback paths below must remove it
        // before inflating the fixed layout.
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        parent.addView(layout)

        // The query runs on the io scheduler, and panels are built on the main thread; any error
        // thrown by the query, parseData or the panel loop goes to the error handler.
        Flowable.just("std_filter_data")
                .subscribeOn(Schedulers.io())
                .map { DatabaseHolder.db.filterDAO.findFilterByType(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filter ->
                    filter.parseData()?.forEach {
                        // Folds the items into an array of labels, or null when the entry has no
                        // data.
                        val names = it.data?.fold(emptyArray<CharSequence>()) { array, item ->
                            // skip the "locating..." placeholder entry
                            if(item.code == "0" && item.name == "定位中...") {
                                array
                            } else {
                                // Each label joins name and code with "@", so an item with name
                                // "North" and code "12" becomes "North@12".
                                array + (item.name + "@" + item.code)
                            }
                        }
                        val titleLayout = GridTitleLayout(parent.context)

                        titleLayout.applyConfiguration(IndicatorConfiguration().also { c ->
                            c.margin = verticalMargin
                            c.title = it.title
                            // The arrow depends on the raw item count, placeholder included: 7
                            // items give the selectable arrow and 6 give the plain one.
                            c.arrowRes = if ((it.data?.size ?: 0) > 6)
                                R.drawable.hbzk_arrow_up_down_selectable
                            else
                                R.drawable.hbzk_arrow_up_down
                        })
                        titleLayout.populateGrid(3, 2, names)
                        // Stores the entry key on the panel; onClick reads it back to decide which
                        // render field a selection sets.
                        titleLayout.setTag(R.id.viewTag, it.key)
                        layout.addView(titleLayout)
                        titleLayouts.add(titleLayout)
                    }
                }, {
                    // Panels added before the failure are dropped, so clearSelections and onClick
                    // switch to the fixed layout's fields.
                    titleLayouts.clear()
                    parent.removeView(layout)
                    inflateFilterViews(this, parent)
                }, {
                    // A completed load that built no panels, because parseData gave nothing or an
                    // empty list, also falls back to the fixed layout.
                    if (titleLayouts.isEmpty()) {
                        parent.removeView(layout)
                        inflateFilterViews(this, parent)
                    }
                })
    }

    /**
     * Only deselects views; the render fields keep their values until apply or search resets them.
     */
    fun clearSelections() {
        if (titleLayouts.isNotEmpty()) {
            titleLayouts.forEach {
                it.gridLayout?.let { grid ->
                    for (i in 0 until grid.childCount) {
                        grid.getChildAt(i).isSelected = false
                    }
                }
            }
        } else {
            areaLayout?.gridLayout?.let { grid ->
                for (i in 0 until grid.childCount) {
                    grid.getChildAt(i).isSelected = false
                }
            }
            factorLayout?.gridLayout?.let { grid ->
                for (i in 0 until grid.childCount) {
                    grid.getChildAt(i).isSelected = false
                }
            }
            levelLayout?.gridLayout?.let { grid ->
                for (i in 0 until grid.childCount) {
                    grid.getChildAt(i).isSelected = false
                }
            }
        }
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.button1 -> {
                clearSelections()
            }
            R.id.button2 -> {
                closeDrawer()
                // Each field is reset first, so a panel with no selected child leaves its filter
                // null.
                render.area = null
                render.factor = null
                render.level = null
                if (titleLayouts.isNotEmpty()) {
                    titleLayouts.forEach { titleLayout ->
                        val key = titleLayout.getTag(R.id.viewTag) as String
                        // Every selected child overwrites the field in grid order, so when two are
                        // selected the later one wins. A child without a String tag fails the
                        // cast, and a panel key other than area, factor or level is ignored.
                        titleLayout.gridLayout?.let { grid ->
                            for (i in 0 until grid.childCount) {
                                val child = grid.getChildAt(i)
                                if (child.isSelected) {
                                    (child.getTag(R.id.viewTag) as String).also {
                                        when (key) {
                                            "area" -> render.area = it
                                            "factor" -> render.factor = it
                                            "level" -> render.level = it
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // In the fixed layout the three panels map by position to area, factor
                    // and level.
                    areaLayout?.gridLayout?.let { grid ->
                        for (i in 0 until grid.childCount) {
                            val child = grid.getChildAt(i)
                            if (child.isSelected) {
                                (child.getTag(R.id.viewTag) as String).also {
                                    render.area = it
                                }
                            }
                        }
                    }
                    factorLayout?.gridLayout?.let { grid ->
                        for (i in 0 until grid.childCount) {
                            val child = grid.getChildAt(i)
                            if (child.isSelected) {
                                (child.getTag(R.id.viewTag) as String).also {
                                    render.factor = it
                                }
                            }
                        }
                    }
                    levelLayout?.gridLayout?.let { grid ->
                        for (i in 0 until grid.childCount) {
                            val child = grid.getChildAt(i)
                            if (child.isSelected) {
                                (child.getTag(R.id.viewTag) as String).also {
                                    render.level = it
                                }
                            }
                        }
                    }
                }
                // The keyword from an earlier search stays set, so applying filters narrows that
                // search rather than replacing it.
                render.load(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the host activity's title while the fragment is being created; when there is no
        // activity, nothing is set.
        activity?.setTitle(R.string.category_standard)
    }

    /**
     * Starts a keyword-only search: the filters and the panel selections are cleared first, so
     * earlier picks do not narrow the new results.
     */
    override fun onSearch(context: Context, text: String) {
        render.area = null
        render.factor = null
        render.level = null
        clearSelections()
        render.keyword = text
        render.load(1)
    }
}

/*
 * Shows a filterable law list, whose filter panel groups come from a database filter record read
 * on an IO thread. initFilterView builds one GridTitleLayout per group from that record. It falls
 * back to an inflated static layout if the read fails or yields no groups. The shared state is
 * titleLayouts: when it is empty, the four fixed layout fields hold the selections; otherwise each
 * dynamic layout's tag key routes its selected values. The apply button and onSearch both reset
 * the render's filters and load page 1, and onDestroyView disposes the pending read and empties
 * the view cache.
 */
package com.alrolix.android.envbook.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.FilterRecyclerViewFragment
import com.alrolix.android.envbook.component.GridTitleLayout
import com.alrolix.android.envbook.component.IndicatorConfiguration
import com.alrolix.android.envbook.model.Filter
import com.alrolix.android.envbook.presenter.LawListRender

import storage.DatabaseHolder

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import router.Route

@Route("/law/list")
class LawListFragment : FilterRecyclerViewFragment() {
    /**
     * Receives the four filter categories and the keyword before each load(1) call, and is bound
     * to the list in setupRecyclerView.
     */
    private val render: LawListRender = LawListRender()
    /**
     * Dynamic group layouts, in the order the record lists them; while empty, the static fallback
     * fields are the ones consulted.
     */
    private val titleLayouts: MutableList<GridTitleLayout> = ArrayList()

    /**
     * Assigned only by bindTitleViews, so these stay null while dynamic layouts are used and every
     * ?. chain on them is skipped.
     */
    private var typeLayout: GridTitleLayout? = null
    private var areaLayout: GridTitleLayout? = null
    private var factorLayout: GridTitleLayout? = null
    private var industryLayout: GridTitleLayout? = null

    /** The filter read started by initFilterView; disposed with the view. */
    private var filterLoad: Disposable? = null

    /**
     * Stateless mapper from a filter type key to the Filter row read through filterDAO; the
     * private constructor means the single companion instance is reused for every load.
     */
    class FilterDataLoader private constructor() : Function<String, Filter> {
        @Throws(Exception::class)
        override fun apply(key: String): Filter {
            // Runs inside map, so an exception thrown here reaches the subscriber's error callback
            // and triggers the static fallback.
            return DatabaseHolder.db.filterDAO.findFilterByType(key)
        }

        companion object {
            val instance = FilterDataLoader()
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        render.attachTo(recyclerView, false)
    }

    @SuppressLint("CheckResult")
    override fun initFilterView(parent: ViewGroup) {
        val verticalMargin = parent.context.resources
                .getDimensionPixelSize(R.dimen.hbzk_view_vertical_margin)
        val padding = parent.context.resources
                .getDimensionPixelSize(R.dimen.hbzk_view_padding)

        val context = parent.context

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(padding, padding, padding, padding)

        // The empty container is attached before any data arrives, so groups appear in place; both
        // fallback paths remove it again.
        parent.addView(container)

        // One key is emitted; subscribeOn puts the database read on the IO scheduler and observeOn
        // moves the view building back to the main thread.
        filterLoad = Flowable.just("law_filter_data")
                .subscribeOn(Schedulers.io())
                .map(FilterDataLoader.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filter ->
                    filter.parseData()?.forEach { data ->
                        // Skip the "locating..." placeholder item
                        val dataItems = data.data?.fold(arrayOf<CharSequence>()) { init, next ->
                            if (next.code == "0" && next.name == "定位中...") {
                                init
                            } else {
                                init.plus("${next.name}@${next.code}")
                            }
                        }

                        val layout = GridTitleLayout(context)
                        val configuration = IndicatorConfiguration()
                        configuration.margin = verticalMargin
                        configuration.title = data.title
                        // Counts the raw list including any skipped placeholder, so seven items
                        // with one placeholder still get the selectable arrow although six show.
                        val size: Int = data.data?.size ?: 0
                        configuration.arrowRes = when (size > 6) {
                            true -> R.drawable.hbzk_arrow_up_down_selectable
                            else -> R.drawable.hbzk_arrow_up_down
                        }
                        layout.applyConfiguration(configuration)
                        layout.populateGrid(3, 2, dataItems)
                        // onClick reads this key to route selections; only "industry", "area",
                        // "factor" and "lawtype" are applied, and selections under any other key
                        // are ignored.
                        layout.setTag(R.id.viewTag, data.key)
                        container.addView(layout)

                        titleLayouts.add(layout)
                    }
                }, {
                    // On load failure, drop any layouts already added and switch to the static
                    // filter layout. Clearing titleLayouts makes every later branch use the
                    // fixed layout's fields.
                    titleLayouts.clear()
                    parent.removeView(container)
                    bindTitleViews(this@LawListFragment, parent)
                }, {
                    // Completion with no layouts built (parseData returned null or an empty list)
                    // takes the same fallback as an error.
                    if (titleLayouts.isEmpty()) {
                        parent.removeView(container)
                        bindTitleViews(this@LawListFragment, parent)
                    }
                })
    }

    /**
     * Resets all four categories to null so that values re-added in onClick or a new search do not
     * carry over earlier ones.
     */
    private fun clearRenderFilters() {
        render.addLawType(null)
        render.addArea(null)
        render.addFactor(null)
        render.addIndustry(null)
    }

    /**
     * Only deselects views; the render keeps its current filters until the apply branch or a
     * search resets them.
     */
    private fun clearSelections() {
        // An empty titleLayouts means the static layout is in use, so its four title layouts
        // hold the selections.
        when (titleLayouts.isEmpty()) {
            true -> {
                typeLayout?.gridLayout?.forEach {
                    it.isSelected = false
                }

                areaLayout?.gridLayout?.forEach {
                    it.isSelected = false
                }

                factorLayout?.gridLayout?.forEach {
                    it.isSelected = false
                }

                industryLayout?.gridLayout?.forEach {
                    it.isSelected = false
                }
            }
            false -> {
                titleLayouts.forEach {
                    it.gridLayout?.forEach { view ->
                        view.isSelected = false
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view matches neither branch, so nothing happens.
        when (v?.id) {
            R.id.button1 -> {
                clearSelections()
            }
            R.id.button2 -> {
                // Order matters: filters are reset first, then only the currently selected views
                // are added, then page 1 is loaded.
                closeDrawer()
                hideSoftwareKeyboard()
                clearRenderFilters()

                when (titleLayouts.isEmpty()) {
                    true -> {
                        typeLayout?.gridLayout?.forEach {
                            if (it.isSelected) {
                                // Each static layout child must carry a String tag under viewTag,
                                // or this cast throws.
                                render.addLawType(it.getTag(R.id.viewTag) as String)
                            }
                        }

                        areaLayout?.gridLayout?.forEach {
                            if (it.isSelected) {
                                render.addArea(it.getTag(R.id.viewTag) as String)
                            }
                        }

                        factorLayout?.gridLayout?.forEach {
                            if (it.isSelected) {
                                render.addFactor(it.getTag(R.id.viewTag) as String)
                            }
                        }

                        industryLayout?.gridLayout?.forEach {
                            if (it.isSelected) {
                                render.addIndustry(it.getTag(R.id.viewTag) as String)
                            }
                        }
                    }
                    false -> {
                        titleLayouts.forEach {
                            // The layout's key is the one stored in initFilterView; the child's
                            // tag is the value passed on for that category.
                            val key = it.getTag(R.id.viewTag) as String
                            it.gridLayout?.forEach { view ->
                                if (view.isSelected) {
                                    val value = view.getTag(R.id.viewTag) as String
                                    when (key) {
                                        "industry" -> {
                                            render.addIndustry(value)
                                        }
                                        "area" -> {
                                            render.addArea(value)
                                        }
                                        "factor" -> {
                                            render.addFactor(value)
                                        }
                                        "lawtype" -> {
                                            render.addLawType(value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Starts again from page 1 because the filter set has changed.
                render.load(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTitle(R.string.category_law)
    }

    /**
     * A search discards grid filters and selections and sends the text as keyword instead.
     */
    override fun onSearch(context: Context, text: String) {
        // onClick never touches keyword, so a search term set here stays in effect for later
        // filter applies.
        clearRenderFilters()
        clearSelections()

        render.keyword = text
        render.load(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a still-pending read from adding groups to a view hierarchy that has been
        // destroyed.
        filterLoad?.dispose()
        // Cached views belong to the destroyed hierarchy; clearing makes the next findCachedView
        // look them up in the new one.
        clearViewCache()
    }

    /**
     * Lazily created map from view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null, for an id that was not found, is looked up again on every call.
        if (view == null) {
            // Before the view exists or after it is destroyed, returns null without caching
            // anything.
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        // Fallback static filter layout used when no filter data could be loaded
        private fun bindTitleViews(fragment: LawListFragment, parent: ViewGroup) {
            // Inflating with parent as root attaches the layout and returns parent, so the lookups
            // below search the whole parent.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hbzk_filter_law, parent)
            fragment.typeLayout = view.findViewById(R.id.titleView1)
            fragment.areaLayout = view.findViewById(R.id.titleView2)
            fragment.factorLayout = view.findViewById(R.id.titleView3)
            fragment.industryLayout = view.findViewById(R.id.titleView5)
        }
    }
}

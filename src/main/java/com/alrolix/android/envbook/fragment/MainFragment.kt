/*
 * Builds the main screen, with a category grid and a latest-items list added under the search UI
 * that SearchFragment provides. When the view is created, default category menus are built from
 * resource arrays. The menu DAO is then mapped on an IO thread, and the result or error goes to
 * the category view model; the updater and the error handler both also receive the defaults. The
 * latest list is observed into a HotView, and that reference is kept so onResume can report load
 * failures.
 */
package com.alrolix.android.envbook.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import callbacks.CategoryErrorHandler
import callbacks.CategoryUpdater
import callbacks.MenuItemsMapper
import router.Route
import app.navigation.Routes

import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.base.SearchFragment
import com.alrolix.android.envbook.presenter.CategoryRender
import com.alrolix.android.envbook.presenter.HotViewRender
import com.alrolix.android.envbook.view.CategoryView
import com.alrolix.android.envbook.view.HotView

import storage.DatabaseHolder

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.hbzk_snippet_main.*

/**
 * fragment for main
 */
@Route("/main", "/", "")
class MainFragment : SearchFragment() {

    /**
     * 最新列表视图，加载失败时用于提示
     */
    private var hotView: HotView? = null

    val hotViewModel by viewModels<HotViewRender>()

    val categoryViewModel by viewModels<CategoryRender>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // on this fragment.
        setHasOptionsMenu(true)
        activity?.apply {
            title = this@MainFragment.getString(R.string.envbook_title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already placed in the menu, so the search menu is not added
        // next to them.
        menu.clear()
        inflater.inflate(R.menu.hbzk_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        (super.onCreateView(inflater, container, savedInstanceState) as ViewGroup).apply {
            // The layout is inflated as a child of the parent's root, so the synthetic view ids
            // resolve inside it.
            inflater.inflate(R.layout.hbzk_snippet_main, this)
        }

    override fun onResume() {
        super.onResume()
        // 列表中只有标题时才拉取最新数据
        if (ltvLatest.childCount == 1) {
            hotViewModel.load(onError = { hotView?.showLoadError() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryViewModel.menus.observe(viewLifecycleOwner, CategoryView().apply {
            attachTo(gtvCategory.recyclerView, false)
        })
        val defaultMenus = ArrayList<com.alrolix.android.envbook.model.Menu>()
        view.resources.apply {
            val names = getStringArray(R.array.hbzk_category_names)
            val patterns = getStringArray(R.array.hbzk_category_patterns)
            val icons = obtainTypedArray(R.array.hbzk_category_icons)
            // The names, patterns and icons arrays are read by the same index, so patterns and
            // icons need at least as many entries as names.
            for (it in names.indices) {
                defaultMenus.add(com.alrolix.android.envbook.model.Menu().apply {
                    title = names[it]
                    // 取图标资源的文件名（不含扩展名）
                    icon = icons.getText(it)
                        .split("/").last()
                        .split(".")[0]
                    entranceAndroid = patterns[it]
                    sort = it
                    // The sort value and the id both come from the array position, so the first
                    // entry gets sort 0 and id "0".
                    id = "$it"
                })
            }
            // The TypedArray is released only after the loop, because reading from it after
            // recycle is not allowed.
            icons.recycle()
        }
        // Flowable.just reads menuDAO on the calling thread, and only the mapping step runs on the
        // IO scheduler.
        Flowable.just(DatabaseHolder.db.menuDAO)
            .subscribeOn(Schedulers.io())
            .map(MenuItemsMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CategoryUpdater(categoryViewModel, defaultMenus),
                CategoryErrorHandler(categoryViewModel, defaultMenus)
            )

        hotViewModel.hotResults.observe(viewLifecycleOwner, HotView(
            ltvLatest
        ).also {
            hotView = it
        })
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        item.itemId == R.id.mSearch
                || super.onOptionsItemSelected(item)

    override fun onSearch(context: Context, text: String) {
        Routes.urlLauncher(context) {
            "${DatabaseHolder.baseUrl}/search?q=${Uri.encode(text)}"
        }
    }
}

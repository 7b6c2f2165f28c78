/*
 * Loads list items page by page and appends them as responses arrive, working with a
 * RecyclerViewScroller that is built with this adapter as its page loader. attachTo keeps the
 * context, registers the scroller, installs the adapter and loads page 1. Each load wraps the
 * subclass's per-page service. After the subclass's own handling, the results update the items and
 * the scroller's total and loading flag.
 */
package com.alrolix.android.envbook.presenter

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Toasts
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.ListResultBody
import com.alrolix.android.envbook.view.RecyclerViewScroller
import retrofit2.Call

/**
 * <p>分页加载数据并实时更新列表展现
 *
 * <h3>Features</h3>
 *
 * <p>
 *     <ul>
 *         <li>翻页加载数据</li>
 *     <ul>
 *
 */
abstract class ScrollableRecycleViewAdapter<T, Service : Any, Result : ListResultBody<T>>(@LayoutRes layoutResId: Int) : RecyclerViewAdapter<T>(layoutResId), RecyclerViewScroller.PageLoader {

    protected var scroller: RecyclerViewScroller? = null

    override fun load(currentPage: Int) {
        // Page 1 or lower restarts the list, so items are emptied (and the list told so) and the
        // scroller counters reset before the request.
        if (currentPage <= 1) {
            items.clear()
            notifyDataSetChanged()
            scroller?.let {
                it.previousTotal = 0
                it.maxItems = 0
                it.loading = false
            }
        }
        // A fresh service is built for every page, so the request carries that page number and the
        // subclass's current filters.
        val innerService: WebService<Service, Result> = createService(currentPage)
        Api.auth<Service, Result>(object : WebService<Service, Result>(innerService.serviceCls) {

            override fun prepareCall(accessToken: String): Call<Result> = innerService.prepareCall(accessToken)

            override fun response(result: Result) {
                innerService.response(result)
                val data: List<T>? = result.dataList
                // A zero or negative total leaves the scroller's previous maximum in place.
                if (result.totalCount > 0) {
                    scroller?.let {
                        it.maxItems = result.totalCount
                    }
                }

                if(data != null) {
                    val positionStart: Int = items.size
                    items.addAll(data)
                    // The first batch after a reset refreshes the whole list, and later batches
                    // announce only the inserted range. For example, 15 existing items plus 15 new
                    // ones give an insert at 15 with a count of 15.
                    if (positionStart == 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyItemRangeInserted(positionStart, data.size) // 提供更新变化
                    }
                }
                scroller?.let {
                    val addedNum: Int = data?.size ?: 0
                    // Clearing loading and adding the batch size to previousTotal updates the
                    // scroller after each page; a null list counts as zero.
                    it.loading = false
                    it.previousTotal += addedNum
                }
            }

            override fun error(message: String?) {
                innerService.error(message)
                // Uses the context stored in attachTo, and loading is reset so it is not left set
                // after a failure.
                Toasts.defaultToast(context, "\u52a0\u8f7d\u5185\u5bb9\u53d1\u751f\u5f02\u5e38")
                scroller?.let {
                    it.loading = false
                }
            }
        })
    }

    protected var context: Context? = null

    final override fun attachTo(recyclerView: RecyclerView, removeDecoration: Boolean) {
        // The context is stored before load(1) so an error toast has it, and the scroller is
        // registered before the adapter is set.
        this.context = recyclerView.context
        val scroller: RecyclerViewScroller = RecyclerViewScroller(this)
        recyclerView.addOnScrollListener(scroller)
        this.scroller = scroller
        super.attachTo(recyclerView, removeDecoration)
        load(1)
    }

    // 配置service
    abstract fun createService(currentPage: Int): WebService<Service, Result>
}

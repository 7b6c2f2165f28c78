/*
 * Asks a PageLoader for the next page when the list scrolls near its end. The caller must update
 * previousTotal with the loaded count and clear loading after each page. Until then, no further
 * requests are made, and reaching maxItems stops them.
 */
package com.alrolix.android.envbook.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScroller(private val loader: PageLoader) : RecyclerView.OnScrollListener() {
    private var pageSize = 15
    var previousTotal = 0
    var loading = false
    var maxItems = Int.MAX_VALUE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Adding 3 starts loading three items before the last loaded one is fully visible.
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 3
        if (lastVisibleItemPosition >= previousTotal) {
            if (loading) return
            if (previousTotal == maxItems) {
                loading = false
                return
            }
            loading = true
        }
        // For example, previousTotal 30 with pageSize 15 gives page 3.
        val page = previousTotal / pageSize + 1
        // Only the scroll that reached the end asks; one back up while that page loads doesn't.
        if (loading && lastVisibleItemPosition >= previousTotal) loader.load(page)
    }

    fun interface PageLoader {
        fun load(page: Int)
    }
}

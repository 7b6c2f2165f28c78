/*
 * Pages search results from a remote search call, shows each result's title and content as HTML
 * text, and opens a detail page in a browser route when a row is tapped. The caller sets keyword
 * and searchType before loading, and both feed every page request built by createService. Each
 * bind overwrites the shared contentText and hasHighlight fields and registers a SearchHighlighter
 * with this adapter and the row view. onClick reads the same searchType to pick the URL category
 * and the id field, so changing it between load and tap changes where a tap leads.
 */
package com.alrolix.android.envbook.presenter

import android.view.View
import android.widget.TextView
import callbacks.SearchHighlighter
import app.navigation.Routes
import app.navigation.TextFilters
import com.alrolix.android.envbook.R
import com.alrolix.android.envbook.http.SearchService
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.http.WebService
import com.alrolix.android.envbook.model.SearchResult
import com.alrolix.android.envbook.model.SearchResultList
import com.alrolix.android.envbook.util.HighlightSpan
import com.alrolix.android.envbook.util.HtmlText
import storage.DatabaseHolder
import retrofit2.Call

class SearchResultRender : ScrollableRecycleViewAdapter<Any?, SearchService, SearchResultList>(R.layout.hbzk_item_search_result) {

    /**
     * Read by both load and createService; an empty or whitespace-only value blocks loading.
     */
    var keyword = ""

    /**
     * Used both as the search API type and as an index into R.array.solr_search_type.
     */
    var searchType = 0

    override fun load(page: Int) {
        // Returning early means no request is sent and existing items stay as they are.
        if (keyword.isBlank()) return
        super.load(page)
    }

    /**
     * hasHighlight and contentText are single fields that each bind overwrites, so
     * they hold the most recently bound item.
     */
    var hasHighlight = false

    lateinit var contentText: HtmlText

    override fun bindItemView(view: View, item: Any?) {
        // Any item that is not a SearchResult throws ClassCastException here.
        val result: SearchResult = item as SearchResult

        val title = HtmlText(TextFilters.brToNewline(result.title))
        contentText = HtmlText(TextFilters.nbspRemover(result.content))

        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvContent).text = contentText
        // Only the title's spans count, so highlights inside the content leave hasHighlight false.
        val highlights = title.getSpans(0, title.length, HighlightSpan::class.java)
        hasHighlight = highlights.isNotEmpty()

        view.findViewById<TextView>(R.id.tvContent).viewTreeObserver.addOnGlobalLayoutListener(
                SearchHighlighter(this, view))

    }

    override fun createService(page: Int): WebService<SearchService, SearchResultList> =
            object : Services.Search<SearchResultList>() {

                override fun prepareCall(accessToken: String): Call<SearchResultList> {
                    // Page size is fixed at 15.
                    return service.search(accessToken, searchType, keyword, page, 15)
                }
            }

    override fun onClick(v: View?) {
        // A null view throws here, before the tag or the array is read.
        val context = v!!.context
        // A searchType outside the array's range throws ArrayIndexOutOfBoundsException before the
        // id is built.
        val category = context.resources.getStringArray(R.array.solr_search_type)[searchType]
        val result = v.getTag(R.id.viewTag) as SearchResult
        val id = when (searchType) {
            // The id carries extra query parameters; lawId 12, chapter 3, article 5 gives
            // "12&chapter=3&article=5", so the URL ends in detail?id=12&chapter=3&article=5.
            0 -> result.lawId.toString() + "&chapter=" + result.chapter + "&article=" + result.article
            1 -> result.behId.toString()
            2 -> result.caseId.toString()
            3 -> result.stdId
            else -> result.chemId
        }
        Routes.urlLauncher(v.context) {
            "${DatabaseHolder.baseUrl}/$category/detail?id=$id"
        }
    }

}

/*
 * Replaces the cached hot-law list by clearing the table and then inserting the given results, so
 * only the latest list stays.
 */
package com.alrolix.android.envbook.presenter

import com.alrolix.android.envbook.model.SearchResult
import storage.DatabaseHolder
import io.reactivex.functions.Consumer

object HotLawCacheWriter : Consumer<List<SearchResult>> {
    override fun accept(t: List<SearchResult>) {
        DatabaseHolder.db.hotLawDAO.clear()
        DatabaseHolder.db.hotLawDAO.insertHotLaws(t)

    }
}

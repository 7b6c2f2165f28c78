/*
 * Reads the stored hot-law results from the DAO so an Rx chain can load the cache on its worker
 * thread.
 */
package com.alrolix.android.envbook.presenter

import com.alrolix.android.envbook.db.HotLawDAO
import com.alrolix.android.envbook.model.SearchResult
import io.reactivex.functions.Function

object HotLawListMapper : Function<HotLawDAO, List<SearchResult>> {
    override fun apply(t: HotLawDAO) = t.getHotLaws()
}

/*
 * Writes the filter list from the global config through the filter DAO.
 */
package com.alrolix.android.envbook

import com.alrolix.android.envbook.model.Filter
import storage.DatabaseHolder
import io.reactivex.functions.Consumer

object FilterSaver : Consumer<Any> {

    override fun accept(t: Any?) {
        val filters = t as List<Filter>
        DatabaseHolder.db.filterDAO.insertFilters(filters)
    }

}

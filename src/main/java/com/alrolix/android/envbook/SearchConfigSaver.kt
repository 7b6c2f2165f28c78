/*
 * Writes the search config list from the global config through the search config DAO.
 */
package com.alrolix.android.envbook

import com.alrolix.android.envbook.model.SearchConfig
import storage.DatabaseHolder
import io.reactivex.functions.Consumer

object SearchConfigSaver : Consumer<Any> {

    override fun accept(t: Any?) {
        val configs = t as List<SearchConfig>
        DatabaseHolder.db.searchConfigDAO.insertSearchConfigs(configs)
    }

}

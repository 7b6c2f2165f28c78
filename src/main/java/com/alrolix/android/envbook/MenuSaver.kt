/*
 * Writes the menu list from the global config through the menu DAO.
 */
package com.alrolix.android.envbook

import com.alrolix.android.envbook.model.Menu
import storage.DatabaseHolder
import io.reactivex.functions.Consumer

object MenuSaver  : Consumer<Any> {

    override fun accept(t: Any?) {
        val menus = t as List<Menu>
        DatabaseHolder.db.menuDAO.insertMenus(menus)
    }

}

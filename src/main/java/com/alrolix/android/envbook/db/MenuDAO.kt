/*
 * Room access to the menu table: it reads every row, giving an empty list when there are none, and
 * stores a list that replaces rows by key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Menu

@Dao
interface MenuDAO {
    @Query("SELECT * FROM menu")
    fun getMenus(): List<Menu>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMenus(menus:List<Menu>)

}

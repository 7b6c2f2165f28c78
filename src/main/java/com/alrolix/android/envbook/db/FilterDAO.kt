/*
 * Room access to Filter rows: a whole list is stored at once, replacing rows with the same key,
 * and one filter is looked up by its type.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Filter

@Dao
interface FilterDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilters(filters: List<Filter>)

    @Query("SELECT * FROM filter WHERE type = :type")
    fun findFilterByType(type: String): Filter
}

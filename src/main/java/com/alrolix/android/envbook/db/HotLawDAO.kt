/*
 * Stores SearchResult rows as the hot-law list: a list insert replaces rows by key, a read returns
 * every row, and clear deletes them all.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.SearchResult

@Dao
interface HotLawDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHotLaws(searchResults:List<SearchResult>)

    /**
     * Without an ORDER BY, the row order is not guaranteed.
     */
    @Query("SELECT * FROM searchResult")
    fun getHotLaws():List<SearchResult>

    @Query("DELETE FROM searchResult")
    fun clear()

}

/*
 * Room access that only writes SearchConfig rows, replacing any row with the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.alrolix.android.envbook.model.SearchConfig

@Dao
interface SearchConfigDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchConfigs(searchConfigs: List<SearchConfig>)
}

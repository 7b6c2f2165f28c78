/*
 * Room access to Standard rows: it looks up a standard by its string id, and an insert replaces
 * rows with the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Standard

@Dao
interface StandardDAO {
    @Query("SELECT * FROM standard WHERE id = :id")
    fun findStandard(id:String):Standard

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStandards(vararg standards: Standard)
}

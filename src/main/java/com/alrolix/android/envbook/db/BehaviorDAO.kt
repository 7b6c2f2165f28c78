/*
 * Room access to Behavior rows: inserts replace any row with the same key, and findBehavior loads
 * one row by its behId.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Behavior

@Dao
interface BehaviorDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBehaviors(vararg behaviors: Behavior)

    @Query("SELECT * FROM behavior WHERE behId = :id")
    fun findBehavior(id: String): Behavior
}

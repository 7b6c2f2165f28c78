/*
 * Room access to Guide rows: it looks up a guide by its integer id, and an insert replaces any row
 * with the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Guide

@Dao
interface GuideDAO {
    @Query("SELECT * FROM guide WHERE id = :id")
    fun findGuide(id: Int): Guide

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGuides(vararg guides: Guide)
}

/*
 * Room access to Law rows: it looks up a law by its integer id, and an insert replaces rows with
 * the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Law

@Dao
interface LawDAO {
    @Query("SELECT * FROM law WHERE id = :id")
    fun findLaw(id: Int): Law

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLaws(vararg  laws: Law)
}

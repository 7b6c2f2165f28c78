/*
 * Room access to Case rows: it looks up a case by id, and an insert replaces any existing row with
 * the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Case

@Dao
interface CaseDAO {
    /**
     * The table name is bracketed because CASE is an SQL keyword.
     */
    @Query("SELECT * FROM [case] WHERE id = :id")
    fun findCase(id: String): Case

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCases(vararg cases: Case)
}

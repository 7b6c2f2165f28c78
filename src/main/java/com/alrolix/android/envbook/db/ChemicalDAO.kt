/*
 * Room access to Chemical rows: it looks up a chemical by chemicalsId, and an insert replaces any
 * row with the same key.
 */
package com.alrolix.android.envbook.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alrolix.android.envbook.model.Chemical

@Dao
interface ChemicalDAO {
    @Query("SELECT * FROM chemical WHERE chemicalsId = :id")
    fun findChemical(id:String):Chemical

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChemicals(vararg chemicals: Chemical)
}

/*
 * Declares the Room database over ten entity tables, with one abstract DAO accessor each; Room
 * generates the implementations.
 */
package com.alrolix.android.envbook.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.alrolix.android.envbook.model.Behavior
import com.alrolix.android.envbook.model.Case
import com.alrolix.android.envbook.model.Chemical
import com.alrolix.android.envbook.model.Filter
import com.alrolix.android.envbook.model.Guide
import com.alrolix.android.envbook.model.Law
import com.alrolix.android.envbook.model.Menu
import com.alrolix.android.envbook.model.SearchConfig
import com.alrolix.android.envbook.model.SearchResult
import com.alrolix.android.envbook.model.Standard

/**
 * Room refuses to open an existing file whose schema differs from these entities unless version is
 * raised and a migration or fallback is supplied; exportSchema false writes no schema file.
 */
@Database(
    entities = [
        Behavior::class,
        Case::class,
        Chemical::class,
        Guide::class,
        Law::class,
        Standard::class,
        Menu::class,
        Filter::class,
        SearchConfig::class,
        SearchResult::class
    ],
    exportSchema = false,
    version = 1,
)
abstract class EnvDatabase:RoomDatabase(){
    abstract val behaviorDAO: BehaviorDAO

    abstract val caseDAO:CaseDAO

    abstract val chemicalDAO:ChemicalDAO

    abstract val guideDAO:GuideDAO

    abstract val lawDAO:LawDAO

    abstract val standardDAO:StandardDAO

    abstract val menuDAO:MenuDAO
    abstract val filterDAO:FilterDAO

    abstract val searchConfigDAO: SearchConfigDAO

    /**
     * This is the only accessor for the SearchResult table.
     */
    abstract val hotLawDAO: HotLawDAO

}

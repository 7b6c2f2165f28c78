/*
 * Maps a law id to the Law stored in the local database, and LoadLawCallback runs this on the I/O
 * scheduler as its fallback.
 */
package com.alrolix.android.envbook.fragment

import com.alrolix.android.envbook.model.Law

import storage.DatabaseHolder

import io.reactivex.functions.Function

class LawLoader : Function<Int, Law> {
    override fun apply(id: Int): Law = DatabaseHolder.db.lawDAO.findLaw(id)

    companion object {
        val instance = LawLoader()
    }
}

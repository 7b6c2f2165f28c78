/*
 * Writes a fetched Law into the local database, and LoadLawCallback runs it on the I/O scheduler
 * after a successful response.
 */
package com.alrolix.android.envbook.fragment

import com.alrolix.android.envbook.model.Law

import storage.DatabaseHolder

import io.reactivex.functions.Consumer

class LawSaver : Consumer<Law> {
    override fun accept(law: Law) {
        DatabaseHolder.db.lawDAO.insertLaws(law)
    }

    companion object {
        val instance = LawSaver()
    }
}

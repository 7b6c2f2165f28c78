/*
 * Handles failures while saving a fetched law by printing the stack trace, so the law already
 * shown is unaffected.
 */
package com.alrolix.android.envbook.fragment

import io.reactivex.functions.Consumer

class SaveErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        val instance = SaveErrorConsumer()
    }
}

/*
 * Handles failures of the database fallback load by printing the stack trace; nothing is shown to
 * the user.
 */
package com.alrolix.android.envbook.fragment

import io.reactivex.functions.Consumer

class LoadErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        val instance = LoadErrorConsumer()
    }
}

/*
 * Prints the stack trace of each error it receives, for use as an Rx error handler.
 */
package com.alrolix.android.envbook.presenter

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

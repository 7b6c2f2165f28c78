/*
 * Exposes the code and message that Api checks on bodies.
 */
package com.alrolix.android.envbook.http

interface ResultBody {
    val resultCode: String?
    val resultMessage: String?

    companion object
}

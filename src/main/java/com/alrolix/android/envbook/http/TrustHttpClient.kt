/*
 * Declares an empty singleton object with no members.
 */
package com.alrolix.android.envbook.http

object TrustHttpClient

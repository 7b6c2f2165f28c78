package com.torvilin.webapp.util

import android.content.Context

/**
 * Holds the authority of the app's FileProvider, set up at the app's start.
 */
object FileProviderAuthority {

    var authority: String? = null
        private set

    @JvmStatic
    fun init(context: Context, authority: String) {
        this.authority = authority
    }
}

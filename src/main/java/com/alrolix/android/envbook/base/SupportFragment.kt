/*
 * Base fragment whose default Back handling does not consume the press. It offers empty
 * cache-clearing hooks for subclasses and view lookups that return null until the fragment has a
 * view.
 */
package com.alrolix.android.envbook.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import backpress.BackPressHandler

abstract class SupportFragment : Fragment(), BackPressHandler {

    override fun onBackPressed(): Boolean {
        return false
    }

    open fun clearCache() {
    }

    open fun clearViewCache() {
    }

    /**
     * Both lookups search the current view on every call; nothing is cached here.
     */
    open fun getCachedView(resId: Int): View? = view?.findViewById(resId)

    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun hideSoftwareKeyboard() {
        // The safe cast gives null when there is no context, and the call below is then skipped.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}

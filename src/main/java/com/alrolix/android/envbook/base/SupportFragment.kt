package com.alrolix.android.envbook.base

import androidx.fragment.app.Fragment
import backpress.BackPressHandler

abstract class SupportFragment : Fragment(), BackPressHandler {

    /**
     * Default does not consume back; subclasses return true when they handle it.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}

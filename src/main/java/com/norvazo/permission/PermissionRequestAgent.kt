package com.norvazo.permission

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Headless fragment that requests the given permissions as soon as it is added; the outcome, one
 * entry per permission, goes to resultCallback.
 */
class PermissionRequestAgent(private val permissions: Array<String>) : Fragment() {

    var launcher: ActivityResultLauncher<Array<String>>? = null

    var resultCallback: ((Map<String, Boolean>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            resultCallback?.invoke(it)
        }.apply { launch(permissions) }
    }
}

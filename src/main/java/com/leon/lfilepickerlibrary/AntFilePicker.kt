/*
 * Keeps one activity-result launcher for each live FragmentActivity and sends picker results to a
 * one-shot callback. As Application lifecycle callbacks, it registers a launcher when each
 * eligible activity is created and drops it when that activity is destroyed. Callers look up the
 * launcher for their activity through getLaunchers, set callback, and launch. The first result
 * then goes to that callback and clears it.
 */
package com.leon.lfilepickerlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.leon.lfilepickerlibrary.ui.AntFilePickActivity

class AntFilePicker private constructor() : Application.ActivityLifecycleCallbacks,
    ActivityResultCallback<ActivityResult> {
    /**
     * One-shot: onActivityResult clears it after forwarding a single result, so it must be set
     * again before each launch.
     */
    var callback: ActivityResultCallback<ActivityResult>? = null
    /**
     * Keyed by activity. Each entry holds that activity until onActivityDestroyed removes it.
     */
    private val launchers = LinkedHashMap<Activity, ActivityResultLauncher<Intent>>()

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AntFilePicker() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // AntFilePickActivity is skipped, so the picker screen gets no launcher of its own.
        if (activity is FragmentActivity && activity !is AntFilePickActivity) {
            // Registering while onCreate is dispatched meets the rule that
            // registerForActivityResult runs before the activity is STARTED. Every launcher
            // reports back to this singleton.
            launchers[activity] = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (launchers[activity] != null) {
            launchers.remove(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResult(result: ActivityResult) {
        callback?.onActivityResult(result)
        // Clearing stops a later result, such as one from another activity's launcher, from
        // reaching a stale listener.
        callback = null
    }

    /**
     * Returns the live map, not a copy, so changes through it affect the registry.
     */
    fun getLaunchers(): MutableMap<Activity, ActivityResultLauncher<Intent>> {
        return launchers
    }

}

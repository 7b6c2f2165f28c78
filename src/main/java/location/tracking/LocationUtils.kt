/*
 * Shared helpers for location tracking: a lazily cached LocationManager, a process-wide listener
 * list that receives fixes, and a check that either starts the trace service or requests location
 * permission. The first call to getLocationManager fixes the manager for all later callers.
 */
package location.tracking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.norvazo.location.LocationTraceService
import com.norvazo.location.RequestLocationListener
import com.norvazo.permission.PermissionRequestAgent

internal object LocationUtils {

    private lateinit var locationManager: LocationManager

    /**
     * Listeners stay registered until removed elsewhere; each fix from TimedLocationFetcher is
     * passed to all of them in list order.
     */
    val listeners: MutableList<RequestLocationListener> by lazy {
        mutableListOf()
    }

    fun getLocationManager(context: Context): LocationManager {
        // Only the first context is used; later calls return the cached manager whatever context
        // they pass.
        if (!this::locationManager.isInitialized) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        return locationManager
    }

    fun startTraceIfPermitted(activity: Activity): Boolean {
        // Both fine and coarse must be granted; if either is missing, only fine location is
        // requested and false is returned.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (activity is FragmentActivity) {
                val tag = "request_permission"
                // An existing agent found by tag relaunches its launcher, if it has one; otherwise
                // a new agent is added under that tag.
                val agent = activity.supportFragmentManager.findFragmentByTag(tag)
                    ?.let {
                        (it as PermissionRequestAgent).apply { launcher?.launch(permissions) }
                    }
                    ?: PermissionRequestAgent(permissions).also {
                        activity.supportFragmentManager.beginTransaction()
                            .add(it, tag)
                            .commit()
                    }
                // On either branch the agent's result callback is cleared.
                agent.resultCallback = null
            } else {
                ActivityCompat.requestPermissions(activity, permissions, 0XFF)
            }
            return false
        } else {
            val intent = Intent(activity, LocationTraceService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the service must be started as a foreground service.
                activity.startForegroundService(intent)
            } else {
                activity.startService(intent)
            }
            return true
        }
    }
}

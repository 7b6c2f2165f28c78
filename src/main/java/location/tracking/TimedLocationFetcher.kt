/*
 * Periodic tick consumer that asks GPS for one current location per tick, with a 30-second cap,
 * and reports each fix by toast and to every listener in LocationUtils. Each tick checks
 * permission and GPS first. A timer then cancels the request if no fix has come in time, and the
 * result consumer disposes that timer before handling the fix. Fix handling runs on the single
 * executor thread and writes into the service's shared calendar.
 */
package location.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal

import com.norvazo.location.LocationTraceService

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import util.ToastUtils

internal class TimedLocationFetcher(
    private val service: LocationTraceService
) : Consumer<Long> {

    // One thread for all ticks; results arrive on it.
    private val executor = Executors.newSingleThreadExecutor()

    override fun accept(tick: Long) {
        val context: Context = service.applicationContext
        ToastUtils.showToast(context, "【$tick】开始获取位置...")
        // The tick is skipped silently only if both fine and coarse permission are missing; either
        // one is enough to continue.
        if (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        if (!LocationUtils.getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtils.showToast(context, "GPS不可用")
            return
        }
        val locationManager = LocationUtils.getLocationManager(context)
        val cancelSignal = CancellationSignal()
        // After 30 seconds the signal is cancelled, which ends the request; a result arriving
        // first disposes this timer.
        val timeout = Single.timer(30, TimeUnit.SECONDS)
            .subscribe(CancelSignalOnTimeout(cancelSignal))
        LocationManagerCompat.getCurrentLocation(
            locationManager,
            LocationManager.GPS_PROVIDER,
            cancelSignal,
            executor,
            LocationResultConsumer(timeout) { location ->
                // 时间
                service.calendar.value.timeInMillis = location.time
                val date = service.dateFormat.value.format(service.calendar.value.time)
                // 经度
                val longitude = service.decimalFormat.value.format(location.longitude)
                // 纬度
                val latitude = service.decimalFormat.value.format(location.latitude)
                ToastUtils.showToast(service.applicationContext, "$date => ${longitude}，${latitude}")
                LocationUtils.listeners.forEach { listener -> listener.receive(location) }
            }
        )
    }
}

/*
 * Runs as a foreground service that starts a one-minute timer and a sound when it is created.
 * onCreate subscribes TimedLocationFetcher to an interval that fires at once and then each minute.
 * It also starts the keeplive_silent sound with PlaybackCompletionListener set for its completion.
 * onStartCommand posts the ongoing notification and moves the service to the foreground, and
 * onDestroy disposes the timer and releases the player.
 */
package com.norvazo.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import location.tracking.PlaybackCompletionListener
import location.tracking.TimedLocationFetcher

/**
 * Foreground service that asks for a GPS fix once a minute and plays a silent sound to keep the
 * process alive.
 */
class LocationTraceService : Service() {

    /**
     * These three are Lazy wrappers, so the Calendar and the formats are built only when .value is
     * first read, then reused.
     */
    val calendar: Lazy<Calendar> = lazy { Calendar.getInstance() }

    val dateFormat: Lazy<DateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    val decimalFormat: Lazy<DecimalFormat> = lazy { DecimalFormat("0.000000") }

    private var timer: Disposable? = null

    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // interval(0, 1, MINUTES) emits 0 at once, then 1, 2 and so on one minute apart. The
        // Disposable is kept so onDestroy can stop the ticks.
        timer = Observable.interval(0, 1, TimeUnit.MINUTES).subscribe(TimedLocationFetcher(this))
        // MediaPlayer.create returns null when the sound can't be prepared; the ?. then leaves
        // player null and nothing plays.
        player = MediaPlayer.create(this, `R$raw`.keeplive_silent)?.apply {
            setOnCompletionListener(PlaybackCompletionListener(this@LocationTraceService))
            start()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from Android 8 (O). Creating the same channel id on a
        // later start command keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "位置追踪", NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle("正在记录位置")
            .setOngoing(true)
            .build()
        // Each start command calls startForeground with the same NOTIFICATION_ID, so repeated
        // starts update one notification rather than adding more.
        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        timer?.dispose()
        // player is null when create failed, so the stop and release calls are skipped then.
        player?.apply {
            stop()
            release()
        }
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL_ID = "location_trace"
        const val NOTIFICATION_ID = 0x10C
    }
}

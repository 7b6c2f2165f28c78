/*
 * Sets up the app's shared networking, preferences, database and paths from resources and stores
 * them in DatabaseHolder, then fetches the global config at most until it has been saved once per
 * app version. init hands this object to Api.auth, and prepareCall, response and error are the
 * hooks of the Services.GlobalConfig base. response saves menus, search config and filters on io
 * threads and records when and for which version the config was stored.
 */
package com.alrolix.android.envbook

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.alrolix.android.envbook.db.EnvDatabase
import com.alrolix.android.envbook.http.Api
import com.alrolix.android.envbook.http.Services
import com.alrolix.android.envbook.model.GlobalConfig
import storage.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory

open class AppDelegate : Services.GlobalConfig<GlobalConfig>() {

    /**
     * Stays 1 until init reads the package version code; it is compared with the stored
     * initialize_app_version.
     */
    private var version: Long = 1L

    override fun error(msg: String?) {
        // Printed like the save failures below; the next init fetches again.
        System.out.println(msg)
    }

    fun init(app: Application) {
        val packageManager = app.packageManager
        val packageInfo =  packageManager.getPackageInfo(app.packageName, 0)
        // longVersionCode exists only from API 28; older devices give the int versionCode.
        this.version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        var baseUrl: String = app.getString(R.string.hbzk_base_url)
        if (baseUrl.isEmpty()) {
            // Assemble the base URL from scheme, domain parts and port
            val scheme: String = app.getString(R.string.powerdata_scheme)
            val port: String = app.getString(R.string.powerdata_port)
            val domains: Array<String> = app.resources.getStringArray(R.array.powerdata_domain)
            val buffer = StringBuffer(scheme).append("://")
            for (domain in domains) {
                buffer.append(domain).append('.')
            }
            // The trailing '/' is needed because Retrofit rejects a base URL that does not end in
            // '/'.
            buffer.deleteCharAt(buffer.length - 1).append(':').append(port).append('/')
            baseUrl = buffer.toString()
        }
        val client = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                // The screens bind views in the callbacks: as on a device, they run on the main
                // thread, which Retrofit picks by itself only when it finds the Dalvik VM.
                .callbackExecutor(Handler(Looper.getMainLooper())::post)
                .build()
        // Every holder field is set before the early return, so they are filled on each launch,
        // even when the fetch is skipped.
        DatabaseHolder.retrofit = retrofit
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        DatabaseHolder.prefs = prefs
        // Null when no token has been saved yet.
        DatabaseHolder.accessToken = prefs.getString("access_token", null)
        val database: EnvDatabase = Room.databaseBuilder(app.applicationContext,
                        EnvDatabase::class.java,
                        "env.db")
                .fallbackToDestructiveMigration()
                .build()
        DatabaseHolder.db = database
        DatabaseHolder.appId = app.getString(R.string.hbzk_appid)
        // Only the scheme plus "://", unrelated to the Retrofit base URL built above.
        DatabaseHolder.baseUrl = app.getString(R.string.hbzk_scheme) + "://"
        // externalCacheDir is null when external storage is unavailable, so internal files are
        // used instead.
        val cacheDir = app.externalCacheDir ?: app.filesDir
        DatabaseHolder.baseDir = cacheDir.absolutePath
        val initializeTimeMillis = prefs.getLong("initialize_time_millis", 0L)
        val lastVersion = prefs.getLong("initialize_app_version", 0L)
        // The global config is fetched only until it has been stored once for this app version
        if (initializeTimeMillis > 0L && lastVersion == version) {
            // Example: stored version 7 and running version 7 returns here; after an update to 8
            // the fetch runs again.
            return
        }
        Api.auth(this)
    }

    override fun response(result: GlobalConfig) {
        // A null data block returns before the prefs are written, so the next init fetches again.
        val data: GlobalConfig.Data = result.data ?: return
        // Each non-null list is saved on its own io subscription, so the three saves run
        // independently and a failure goes to onError.
        data.menus?.let {
            Flowable.just(it)
                .subscribeOn(Schedulers.io())
                .subscribe(MenuSaver, Consumer(::onError))
        }
        data.search?.let {
            Flowable.just(it)
                .subscribeOn(Schedulers.io())
                .subscribe(SearchConfigSaver, Consumer(::onError))
        }
        data.filter?.let {
            Flowable.just(it)
                .subscribeOn(Schedulers.io())
                .subscribe(FilterSaver, Consumer(::onError))
        }
        // Written as soon as the saves are scheduled, without waiting for them to finish.
        DatabaseHolder.prefs.edit()
                .putLong("initialize_time_millis", System.currentTimeMillis())
                .putLong("initialize_app_version", version)
                .apply()
    }

    private fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Builds the request from the base class's service using the given token.
     */
    override fun prepareCall(accessToken: String): Call<GlobalConfig> {
        return service.getGlobalConfig(accessToken)
    }
}

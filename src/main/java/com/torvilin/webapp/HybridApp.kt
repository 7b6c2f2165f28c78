/*
 * The application object on the DCloud base. It sets up logging on the main thread and runs
 * AppDelegate's init on a new single-thread executor. It also registers the file picker for
 * activity lifecycle callbacks and, on Android N and later, sets the file provider authority to
 * the package name plus ".fileprovider".
 */
package com.torvilin.webapp

import android.os.Build
import com.alrolix.android.envbook.AppDelegate
import com.torvilin.webapp.logging.Logger
import com.torvilin.webapp.util.FileProviderAuthority
import com.leon.lfilepickerlibrary.AntFilePicker
import io.dcloud.application.DCloudApplication
import java.util.concurrent.Executors

class HybridApp : DCloudApplication() {
    override fun onCreate() {
        super.onCreate()
        Logger.getInstance().init(this@HybridApp)
        // 在后台线程中完成应用的初始化
        Executors.newSingleThreadExecutor().submit {
            // This runs off the main thread, so onCreate returns before init finishes.
            object : AppDelegate() {}.init(this@HybridApp)
        }
        registerActivityLifecycleCallbacks(AntFilePicker.instance)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProviderAuthority.init(this, packageName + ".fileprovider")
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Asks the user to allow installs from this app and, once the settings screen returns, installs
 * the APK named by the file argument. On API 26 and up, onCreate opens that settings screen and
 * shows a toast. onActivityResult then checks the permission again.
 */
package com.alrolix.android.envbook.component

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.alrolix.android.envbook.base.SupportFragment
import apk.ApkInstaller
import java.io.File
import app.navigation.Toasts

class RequestInstallPackageFragment : SupportFragment() {

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val packageManager = activity?.packageManager
        // If the permission is missing, only a toast is shown and nothing is installed; with no
        // activity, nothing happens at all.
        if (activity == null || packageManager == null || !packageManager.canRequestPackageInstalls()) {
            activity?.let { Toasts.defaultToast(it, "未授权安装应用程序，更新失败") }
        } else {
            // A missing file argument skips the install.
            val file = arguments?.getString("file")
            file?.let {
                ApkInstaller.install(activity, File(it), null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:" + requireActivity().packageName))
            startActivityForResult(intent, 1)
            Toasts.defaultToast(activity, "请授权安装应用以执行应用更新")
        }
    }
}

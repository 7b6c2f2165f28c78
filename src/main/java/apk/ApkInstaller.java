/*
 * Reports whether a package is installed and starts the system package installer for an APK file.
 * isInstalled asks the PackageManager for the package's info and turns a missing name into false.
 * The two-argument install either hands the file path to a RequestInstallPackageFragment added to
 * the activity, or calls the three-argument install. That method builds an ACTION_VIEW intent with
 * the APK MIME type and starts it.
 */
package apk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolix.android.envbook.component.RequestInstallPackageFragment;

import com.torvilin.webapp.app.InstallListener;

import java.io.File;

/**
 * Checks for and installs APKs through the system package installer.
 */
public final class ApkInstaller {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info; all that matters is whether the lookup throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Where installing packages must first be allowed (Android O and later), a FragmentActivity
     * asks for it through RequestInstallPackageFragment, which installs once allowed.
     */
    public static void install(Context context, File file) {
        // The fragment path is taken only when all three conditions hold. Otherwise, including for
        // a Context that is not a FragmentActivity, the installer starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context instanceof FragmentActivity
                && !context.getPackageManager().canRequestPackageInstalls()) {
            FragmentActivity activity = (FragmentActivity) context;
            Fragment fragment = new RequestInstallPackageFragment();
            Bundle args = new Bundle();
            args.putString("file", file.getAbsolutePath());
            fragment.setArguments(args);
            // The fragment has no view and is found by this tag. commitAllowingStateLoss lets the
            // add run even after the activity saved its state.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "request_install_package").commitAllowingStateLoss();
            return;
        }
        install(context, file, null);
    }

    /**
     * Starts the package installer for the file without asking for the permission first.
     */
    public static void install(Context context, File file, InstallListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity Context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

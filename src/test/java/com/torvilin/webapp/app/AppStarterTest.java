/*
 * Tests AppStarter.startPluginApp on the activity and server that UpgradeServerTest sets up. An
 * installed plugin package starts at once with ACTION_MAIN, and its JSON params become string
 * extras. A missing one is offered in a dialog, and confirming it downloads the package and starts
 * an install view with a FileProvider content URI.
 */
package com.torvilin.webapp.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torvilin.webapp.Sandbox;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class AppStarterTest extends UpgradeServerTest {

    private static final String PACKAGE = "com.alrolix.envbook.envmap";

    @Test
    public void anInstalledPluginStartsWithTheParams() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(info);
        AppPlugin plugin = new AppPlugin();
        plugin.setPackageName(PACKAGE);

        // The params JSON {"user":"u1"} becomes the extra user=u1.
        AppStarter.startPluginApp(activity, plugin, "{\"user\":\"u1\"}");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(PACKAGE, intent.getPackage());
        assertEquals("u1", intent.getStringExtra("user"));
    }

    @Test
    public void aMissingPluginIsDownloadedAndInstalled() {
        assertInstalled("envmap", PACKAGE);
    }

    @Test
    public void aPluginVersionWithoutItsSizeIsDownloadedAndInstalled() {
        assertInstalled("envnote", "com.alrolix.envbook.envnote");
    }

    private void assertInstalled(String symbol, String pack) {
        AppStarter.startPluginApp(activity, "插件", symbol, pack, url);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted to the main looper before the wait below.
        ShadowLooper.idleMainLooper();

        // The download finishes off the main thread, so the looper is pumped until an activity
        // start appears.
        Sandbox.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The path ends in plugin-, the symbol and -1, so envmap gives plugin-envmap-1.
        assertEquals("content://plus.H5408FCB1.fileprovider/external_cache/download/temp/plugin-" + symbol + "-1", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}

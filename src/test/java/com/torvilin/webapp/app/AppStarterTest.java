package com.torvilin.webapp.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torvilin.webapp.Sandbox;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStarterTest {

    private static final String PACKAGE = "com.alrolix.envbook.envmap";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private StandInServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        int port = Sandbox.freePort();
        server = StandInServer.start(port);
        url = "http://127.0.0.1:" + port + "/";
        // The version query runs on the calling thread; its answer still comes through the looper.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Sandbox.clearFileProviderCache();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void anInstalledPluginStartsWithTheParams() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(info);
        AppPlugin plugin = new AppPlugin();
        plugin.setPackageName(PACKAGE);

        AppStarter.startPluginApp(activity, plugin, "{\"user\":\"u1\"}");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(PACKAGE, intent.getPackage());
        assertEquals("u1", intent.getStringExtra("user"));
    }

    @Test
    public void aMissingPluginIsDownloadedAndInstalled() {
        AppStarter.startPluginApp(activity, "环境地图", "envmap", PACKAGE, url);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Sandbox.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://plus.H5408FCB1.fileprovider/external_cache/download/temp/plugin-envmap-1", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}

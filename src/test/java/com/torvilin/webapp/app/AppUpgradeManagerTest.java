/*
 * Tests AppUpgradeManager.checkUpgrade against the server at the URL that UpgradeServerTest gives.
 * A newer version is offered, downloaded after the first confirm and installed after the second.
 * An equal version or a failed query shows no dialog.
 */
package com.torvilin.webapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.torvilin.webapp.Sandbox;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class AppUpgradeManagerTest extends UpgradeServerTest {

    /**
     * Idling after the click runs the work that the click posts to the main looper.
     */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        new AppUpgradeManager(activity).checkUpgrade(url);
        // The answer to the version query arrives through the main looper, so the offer dialog
        // exists only after idling.
        ShadowLooper.idleMainLooper();
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());

        // The wait ends when the latest dialog is the prompt whose confirm starts the install.
        Sandbox.until(() -> "新版本下载完成，是否现在安装".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://plus.H5408FCB1.fileprovider/external_cache/upgrade/app-plus.H5408FCB1-2.apk", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void anEqualVersionDoesNothing() {
        // Setting the installed version code to 2 makes it equal to the server's, so no offer
        // follows.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;

        new AppUpgradeManager(activity).checkUpgrade(url);
        ShadowLooper.idleMainLooper();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aServerErrorShowsNoDialog() {
        // Appending missing/ makes the version query fail.
        new AppUpgradeManager(activity).checkUpgrade(url + "missing/");
        ShadowLooper.idleMainLooper();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

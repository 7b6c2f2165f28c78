/*
 * Robolectric tests of Printer on one activity. In the first test a package with
 * Printer.PRINTER_SHARE_PACKAGE's name is installed, and printPdf must start a view intent aimed
 * at that package that carries an empty cache PDF as a content URI of PDF type. In the second no
 * such package exists, and pressing the positive button of the dialog that printAppPlusPDFFile
 * shows must start an APK install view and leave PrinterShare.apk in the external cache. Sandbox's
 * file-provider cache is cleared before each test.
 */
package com.torvilin.webapp.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;

import com.torvilin.webapp.Sandbox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        Sandbox.clearFileProviderCache();
    }

    @Test
    public void handsThePdfToThePrintingApp() throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = Printer.PRINTER_SHARE_PACKAGE;
        // Registering this package info is what makes the printing app count as installed in this
        // test.
        shadowOf(activity.getPackageManager()).installPackage(info);
        File pdf = new File(activity.getExternalCacheDir(), "a.pdf");
        assertTrue(pdf.createNewFile());

        Printer.printPdf(activity, pdf.getPath());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Printer.PRINTER_SHARE_PACKAGE, intent.getPackage());
        // The URI names the cache file a.pdf under the provider's external_cache path.
        assertEquals("content://plus.H5408FCB1.fileprovider/external_cache/a.pdf", intent.getData().toString());
        assertEquals("application/pdf", intent.getType());
    }

    @Test
    public void offersTheBundledInstallerWhenThePrintingAppIsMissing() {
        Printer.printAppPlusPDFFile(activity, "a.pdf");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the started activity exists before it
        // is read.
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue(new File(activity.getExternalCacheDir(), "PrinterShare.apk").exists());
    }
}

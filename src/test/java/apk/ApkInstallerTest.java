/*
 * Checks that installing an APK first sends the user to the unknown-sources setting for this
 * package. Once that permission is granted and the result comes back, the install intent must
 * carry a FileProvider content URI under external_cache and the APK MIME type.
 */
package apk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.torvilin.webapp.Sandbox;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {

    @Test
    public void asksForThePermissionBeforeInstalling() {
        Sandbox.clearFileProviderCache();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File apk = new File(activity.getExternalCacheDir(), "a.apk");

        ApkInstaller.install(activity, apk);
        // Idles the main looper so that work posted by install has run before the started intent
        // is read.
        ShadowLooper.idleMainLooper();

        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, request.getAction());
        assertEquals("package:plus.H5408FCB1", request.getDataString());

        // The install permission is granted before RESULT_OK is delivered, and that is what lets
        // the installer go on to start the install intent.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://plus.H5408FCB1.fileprovider/external_cache/a.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

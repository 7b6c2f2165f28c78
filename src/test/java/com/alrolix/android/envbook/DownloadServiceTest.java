/*
 * Checks that DownloadService, while bound, turns the system's download-complete broadcast into
 * the app's own completion broadcast carrying the stored path, and that it stops doing so once
 * unbound and destroyed. The test records the "path" extra of each forwarded broadcast and drives
 * the service through Robolectric's service controller. The helper sends each system broadcast and
 * drains the main looper so that delivery happens before the asserts.
 */
package com.alrolix.android.envbook;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.alrolix.android.envbook.component.DownloadService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Nothing in the app binds DownloadService or fills downloadPaths: this is the example that does,
 * the way a client of DownloadManager would.
 */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void whileBoundItForwardsAFinishedStoredIdWithItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This throws if the manifest does not declare the service, so the test fails here instead
        // of on a missing component.
        app.getPackageManager().getServiceInfo(new ComponentName(app, DownloadService.class), 0);
        List<String> forwarded = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent.getStringExtra("path"));
            }
        }, new IntentFilter("com.alrolix.action.DOWNLOAD_COMPLETE"));

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().bind();
        // Id 7 gets a path. Id 8 gets none, so its completion below must not be forwarded.
        DownloadService.Companion.getDownloadPaths().put(7L, "/downloads/a1.pdf");
        finished(app, 7L);
        finished(app, 8L);
        assertEquals(List.of("/downloads/a1.pdf"), forwarded);

        service.unbind().destroy();
        finished(app, 7L);
        // The count stays at one because, after unbind and destroy, the same completion for id 7
        // is no longer forwarded.
        assertEquals(1, forwarded.size());
    }

    private static void finished(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcasts are delivered on the main looper, so idling it runs the receivers before the
        // caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}

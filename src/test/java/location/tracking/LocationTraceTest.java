/*
 * Robolectric tests of how location tracing is started and fed. Without a location grant,
 * startTraceIfPermitted answers false, adds a PermissionRequestAgent fragment that asks for fine
 * location and starts no service; with the grants it answers true and starts LocationTraceService.
 * A TimedLocationFetcher ticked twice around a simulated GPS fix must reach a listener in
 * LocationUtils.INSTANCE's listeners, both times on one thread, and show a toast.
 * LocationResultConsumer must dispose its timeout on a null fix. The listener is removed after
 * each test because INSTANCE is static, so its list outlives the test.
 */
package location.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.norvazo.location.LocationTraceService;
import com.norvazo.location.RequestLocationListener;
import com.norvazo.permission.PermissionRequestAgent;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTraceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RequestLocationListener listener;

    @After
    public void removeListener() {
        LocationUtils.INSTANCE.getListeners().remove(listener);
    }

    @Test
    public void withoutGrantAddsAgentAndRequests() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(LocationUtils.INSTANCE.startTraceIfPermitted(activity));
        // Lets work posted to the main looper, such as the fragment's commit, run before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("request_permission")
                instanceof PermissionRequestAgent);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Null means no service was started while the permission request is still pending.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void withGrantStartsService() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(LocationUtils.INSTANCE.startTraceIfPermitted(activity));
        assertEquals(LocationTraceService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void gpsFixReachesListener() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationTraceService service = Robolectric.buildService(LocationTraceService.class).get();
        // The shadow lets the test switch GPS on and inject fixes into the same manager that
        // LocationUtils hands out.
        ShadowLocationManager locationManager = shadowOf(LocationUtils.INSTANCE.getLocationManager(app));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Opens only after two listener calls, one for each fetcher tick that must deliver a fix.
        CountDownLatch received = new CountDownLatch(2);
        AtomicReference<Location> fix = new AtomicReference<>();
        // A concurrent set, since the listener may run off the test thread; a size of one then
        // proves both calls came on the same thread.
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        listener = location -> {
            fix.set(location);
            threads.add(Thread.currentThread());
            received.countDown();
        };
        LocationUtils.INSTANCE.getListeners().add(listener);

        TimedLocationFetcher fetcher = new TimedLocationFetcher(service);
        fetcher.accept(1L);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9165);
        location.setLongitude(116.3971);
        location.setTime(0);
        locationManager.simulateLocation(location);
        // The second tick gets the fresh last known fix, on the same executor thread.
        fetcher.accept(2L);

        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertEquals(1, threads.size());
        assertEquals(116.3971, fix.get().getLongitude(), 1e-9);
        // The toast is posted to the main looper, so the looper is idled before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast ends with longitude then latitude, each with six decimals and joined by a
        // full-width comma: 116.3971 and 39.9165 give 116.397100，39.916500.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("116.397100，39.916500"));
    }

    @Test
    public void noFixStopsTimeoutWithoutCallingListener() {
        // getCurrentLocation hands null over when the provider is disabled or its own timeout ends.
        Disposable timeout = Disposable.empty();
        new LocationResultConsumer(timeout, location -> {
            throw new AssertionError("no fix expected");
        }).accept(null);
        // A null fix must still dispose the timeout; the listener throws, so the test would fail
        // if it were called.
        assertTrue(timeout.isDisposed());
    }
}

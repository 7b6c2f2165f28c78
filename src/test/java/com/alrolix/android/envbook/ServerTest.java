package com.alrolix.android.envbook;

import android.os.Looper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

/** Tests whose stand-in server is up before the app starts, since HybridApp fetches its config at once. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits for the app's calls in flight to end, then runs the replies they posted to the main thread. */
    static void replied() throws Exception {
        Dispatcher calls = ((OkHttpClient) DatabaseHolder.INSTANCE.getRetrofit().callFactory()).dispatcher();
        AppDelegateTest.await(() -> calls.runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}

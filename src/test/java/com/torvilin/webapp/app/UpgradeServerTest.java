package com.torvilin.webapp.app;

import android.app.Activity;

import com.torvilin.webapp.Sandbox;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Base of the tests that ask the stand-in server for a version: each test gets its own server on
 * a free port, at url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UpgradeServerTest {

    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    protected StandInServer server;
    protected String url;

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
}

/*
 * Runs AppDelegate.init on a plain Application against a StandInServer. It checks what init stores
 * through DatabaseHolder: the initialised app version in prefs, the config rows in Room and the
 * access token. The io helper runs Room work on a worker thread, and await polls a condition while
 * idling the main looper so that posted callbacks can run; other test classes reuse both helpers.
 */
package com.alrolix.android.envbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import com.alrolix.android.envbook.http.Api;
import com.alrolix.android.envbook.http.Services;
import com.alrolix.android.envbook.model.GlobalConfig;
import com.alrolix.android.envbook.model.Menu;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import retrofit2.Call;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

/** A plain Application: HybridApp would run its own AppDelegate at the start. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class AppDelegateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /**
     * Each test starts its own server on the default port, so requestCount covers only that test's
     * requests.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void initSavesTheConfigOncePerVersion() throws Exception {
        new AppDelegate().init(app);
        await(() -> DatabaseHolder.INSTANCE.getPrefs().getLong("initialize_app_version", 0) == 1);
        await(() -> io(() -> count("SearchConfig") == 5 && count("Filter") == 2 && count("Menu") == 7));
        // The first init makes exactly two requests, which fill five SearchConfig rows, two Filter
        // rows and seven Menu rows.
        assertEquals(2, server.requestCount());
        List<Menu> menus = io(() -> DatabaseHolder.INSTANCE.getDb().getMenuDAO().getMenus());
        assertTrue(menus.stream().anyMatch(m -> "envbook:///law/list".equals(m.getEntranceAndroid())));
        // The stored law_filter_data filter parses into four entries.
        assertEquals(4, io(() -> DatabaseHolder.INSTANCE.getDb().getFilterDAO()
                .findFilterByType("law_filter_data").parseData().size()).intValue());

        // A second init for the already saved version must make no new request; the sleep gives
        // any stray call time to reach the count.
        new AppDelegate().init(app);
        Thread.sleep(500);
        assertEquals(2, server.requestCount());
    }

    @Test
    public void anExpiredTokenIsAnswered40002AndTheNextCallFetchesANewOne() throws Exception {
        new AppDelegate().init(app);
        await(() -> DatabaseHolder.INSTANCE.getPrefs().getLong("initialize_app_version", 0) == 1);
        String first = DatabaseHolder.INSTANCE.getAccessToken();

        // A lifetime of 0 makes the server reject the current token, so the call gets the expiry
        // message even though it was prepared with the first token.
        server.setTokenLifetime(0);
        ConfigCall rejected = new ConfigCall();
        Api.auth(rejected, new Api<>(rejected));
        await(() -> rejected.error != null);
        assertEquals("授权已过期，请重试", rejected.error);
        assertEquals(first, rejected.token);

        // With a normal lifetime restored, the next call must succeed using a token different from
        // the first.
        server.setTokenLifetime(7200);
        ConfigCall renewed = new ConfigCall();
        Api.auth(renewed, new Api<>(renewed));
        await(() -> renewed.result != null);
        assertNull(renewed.error);
        assertNotEquals(first, renewed.token);
    }

    /**
     * A GlobalConfig call that records the token it was prepared with and its result or error
     * message; the fields are volatile because the test thread polls them.
     */
    public static class ConfigCall extends Services.GlobalConfig<GlobalConfig> {
        public volatile String token;
        public volatile String error;
        public volatile GlobalConfig result;

        @Override
        public Call<GlobalConfig> prepareCall(String accessToken) {
            token = accessToken;
            return getService().getGlobalConfig(accessToken);
        }

        @Override
        public void response(GlobalConfig result) {
            this.result = result;
        }

        @Override
        public void error(String msg) {
            error = msg;
        }
    }

    /**
     * Counts a table's rows directly through Room's open helper, without going through any DAO.
     */
    private static int count(String table) {
        try (Cursor c = DatabaseHolder.INSTANCE.getDb().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Room refuses the main thread, which the test runs on. */
    static <T> T io(Callable<T> task) throws Exception {
        // A fresh single-thread executor is used for each call, and a task that takes longer than
        // 10 s fails with a TimeoutException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(task).get(10, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Fails with "timed out" after 10 s; each round idles the main looper so posted work runs,
     * then sleeps 50 ms.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

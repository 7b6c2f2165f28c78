/*
 * Tests how Api sorts a Retrofit response into its callback and how Api.auth refreshes the access
 * token. Code 0 hands the body to response. Code 40002 clears the held token, marks it expired and
 * reports an error. Any other code reports the body's message, and an empty body or an HTTP error
 * gets a fixed message. Before each test the shared DatabaseHolder gets the default preferences
 * and the token held, so a cleared or replaced token shows up.
 */
package com.alrolix.android.envbook.http;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.alrolix.android.envbook.AppDelegateTest.ConfigCall;
import com.alrolix.android.envbook.model.GlobalConfig;
import java.util.concurrent.Callable;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

/** A plain Application: HybridApp would run its own AppDelegate at the start. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final Recorder recorder = new Recorder();
    /**
     * Recorder is the callback, so each outcome lands in its result or error field.
     */
    private final Api<GlobalConfig> api = new Api<>(recorder);

    @Before
    public void setUp() {
        DatabaseHolder.INSTANCE.setPrefs(prefs);
        DatabaseHolder.INSTANCE.setAccessToken("held");
    }

    private static GlobalConfig body(String code, String message) {
        GlobalConfig body = new GlobalConfig();
        body.setCode(code);
        body.setMessage(message);
        return body;
    }

    @Test
    public void code0IsAResponse() {
        GlobalConfig body = body("0", null);
        api.onResponse(null, Response.success(body));
        assertSame(body, recorder.result);
        assertNull(recorder.error);
    }

    @Test
    public void code40002ClearsTheTokenAndExpiresIt() {
        // Starting from Long.MAX_VALUE means that any value at or before now proves the code
        // lowered it.
        prefs.edit().putLong("expire_time_millis", Long.MAX_VALUE).apply();
        api.onResponse(null, Response.success(body("40002", "expired")));
        assertEquals("授权已过期，请重试", recorder.error);
        assertEquals("", DatabaseHolder.INSTANCE.getAccessToken());
        assertTrue(prefs.getLong("expire_time_millis", Long.MAX_VALUE) <= System.currentTimeMillis());
    }

    @Test
    public void anotherCodeIsAnErrorWithItsMessage() {
        api.onResponse(null, Response.success(body("500", "服务器忙")));
        assertEquals("服务器忙", recorder.error);
        assertNull(recorder.result);
        // Other codes leave the held token in place.
        assertEquals("held", DatabaseHolder.INSTANCE.getAccessToken());
    }

    @Test
    public void anEmptyBodyIsAnError() {
        // The cast picks the generic success overload with a null body.
        api.onResponse(null, Response.success((GlobalConfig) null));
        assertEquals("空数据", recorder.error);
    }

    @Test
    public void anHttpErrorIsAnError() {
        api.onResponse(null, Response.error(500, ResponseBody.create("", null)));
        assertEquals("请求异常", recorder.error);
        assertNull(recorder.result);
    }

    @Test
    public void authFetchesATokenOnlyWhenTheHeldOneHasExpired() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            // The request counts below rely on this base URL reaching the server just started.
            DatabaseHolder.INSTANCE.setRetrofit(new Retrofit.Builder().baseUrl("http://127.0.0.1:18090/")
                    .addConverterFactory(FastJsonConverterFactory.create()).build());
            DatabaseHolder.INSTANCE.setAppId("envbook");
            // An expiry one millisecond in the past forces the first auth to fetch a token.
            prefs.edit().putLong("expire_time_millis", System.currentTimeMillis() - 1).apply();

            ConfigCall first = new ConfigCall();
            Api.auth(first, new Api<>(first));
            await(() -> first.result != null);
            assertNotEquals("held", first.token);
            // Two requests here, one for the token and one for the call; the second auth adds only
            // one, giving three, because the token fetched here is still valid.
            assertEquals(2, server.requestCount());
            // The new expiry must lie more than 7000 seconds, that is 7,000,000 milliseconds,
            // ahead.
            assertTrue(prefs.getLong("expire_time_millis", 0) > System.currentTimeMillis() + 7000 * 1000L);

            ConfigCall second = new ConfigCall();
            Api.auth(second, new Api<>(second));
            await(() -> second.result != null);
            assertEquals(first.token, second.token);
            assertEquals(3, server.requestCount());
        } finally {
            server.stop();
        }
    }

    /**
     * Polls every 50 ms for up to 10 s; the deadline is checked only after a false result, so a
     * condition that is already true never fails.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * Keeps only the last outcome; both fields start null, so assertNull shows that the other
     * callback was never reached.
     */
    static class Recorder implements RetrofitCallback<Object> {
        Object result;
        String error;

        @Override
        public void response(Object result) {
            this.result = result;
        }

        @Override
        public void error(String msg) {
            error = msg;
        }
    }
}

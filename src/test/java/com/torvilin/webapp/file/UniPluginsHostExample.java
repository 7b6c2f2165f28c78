package com.torvilin.webapp.file;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvilin.webapp.plugin.MediaAssistantNativePluginTest;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the uni-app host's part for the modules that assets/dcloud_uniplugins.json registers: it
 * creates each on a running activity, calls its @UniJSMethod method with what a page would send
 * and prints what the callback receives. Run it with
 * mvn -q -o test -Dtest=UniPluginsHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UniPluginsHostExample {

    @Test
    public void run() throws Exception {
        FragmentActivity activity = Picking.host();
        Map<String, UniModule> modules = new LinkedHashMap<>();
        try (InputStream in = activity.getAssets().open("dcloud_uniplugins.json")) {
            JSONObject config = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object group : config.getJSONArray("nativePlugins")) {
                for (Object entry : ((JSONObject) group).getJSONArray("plugins")) {
                    JSONObject plugin = (JSONObject) entry;
                    UniModule module = (UniModule) Class.forName(plugin.getString("class")).getDeclaredConstructor().newInstance();
                    module.mWXSDKInstance = new UniModule.Instance(activity);
                    modules.put(plugin.getString("name"), module);
                }
            }
        }

        // What the device holds: a document and a video.
        Picking.document("plan.pdf", "%PDF-1.7");
        String video = MediaAssistantNativePluginTest.video(activity, "clip.mp4", 0);

        call(modules.get("FilePickNativePlugin"), "pickDocuments",
                (UniJSCallback) data -> System.out.println("pickDocuments: " + data));
        // The user checks the first document and confirms.
        Picking.pickFirst(activity, true);

        CountDownLatch answered = new CountDownLatch(1);
        call(modules.get("MediaAssistantNativePlugin"), "retrieveVideoFirstFrame",
                JSON.parseObject("{\"path\": \"" + video + "\", \"start\": 0, \"width\": 128, \"height\": 128}"),
                (UniJSCallback) data -> {
                    System.out.println("retrieveVideoFirstFrame: " + data);
                    answered.countDown();
                });
        answered.await(10, TimeUnit.SECONDS);
    }

    /** Calls a module's method by name, as a page's call reaches it. */
    private static void call(UniModule module, String name, Object... args) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                method.invoke(module, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}

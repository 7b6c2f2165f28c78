package com.torvilin.webapp.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import com.alibaba.fastjson.JSONObject;
import io.dcloud.feature.uniapp.common.UniModule;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaAssistantNativePluginTest {

    @Test
    public void writesTheFirstFrameOnceAndThenAnswersFromTheCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaAssistantNativePlugin plugin = new MediaAssistantNativePlugin();
        plugin.mWXSDKInstance = new UniModule.Instance(activity);
        String video = video(activity, "clip.mp4", 0);
        JSONObject options = new JSONObject();
        options.put("path", video);
        options.put("start", 0);
        options.put("width", 128);
        options.put("height", 128);
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);

        plugin.retrieveVideoFirstFrame(options, answers::add);
        String path = ((JSONObject) answers.poll(10, TimeUnit.SECONDS)).getString("path");

        assertTrue(path, path.endsWith(".png") && path.contains("/video/thumbnail/"));
        byte[] png = Files.readAllBytes(new File(path).toPath());
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // The video can no longer be read: only the cache can answer, and it does at once.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video), new IllegalArgumentException());
        plugin.retrieveVideoFirstFrame(options, answers::add);
        assertEquals(path, ((JSONObject) answers.poll()).getString("path"));

        // A video of the same name in another folder has its own thumbnail.
        options.put("path", video(activity, "old/clip.mp4", 0));
        plugin.retrieveVideoFirstFrame(options, answers::add);
        assertNotEquals(path, ((JSONObject) answers.poll(10, TimeUnit.SECONDS)).getString("path"));

        // A video that tells neither its size nor its length is scaled to the size asked for.
        String bare = new File(activity.getFilesDir(), "bare.mp4").getPath();
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(bare), 0, 128, 128,
                Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888));
        options.put("path", bare);
        plugin.retrieveVideoFirstFrame(options, answers::add);
        assertTrue(new File(((JSONObject) answers.poll(10, TimeUnit.SECONDS)).getString("path")).exists());

        // The start is in microseconds, the duration (5000 ms) in milliseconds: 3 s lies inside.
        options.put("path", video(activity, "late.mp4", 3_000_000));
        options.put("start", 3_000_000);
        plugin.retrieveVideoFirstFrame(options, answers::add);
        assertTrue(new File(((JSONObject) answers.poll(10, TimeUnit.SECONDS)).getString("path")).exists());
    }

    /**
     * A 5000 ms, 320x240 video named name, whose only frame (170x128, the scale that a 128x128
     * request gives: the height sets it) stands at frameUs.
     */
    public static String video(Context context, String name, long frameUs) {
        String video = new File(context.getFilesDir(), name).getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video), frameUs, 170, 128,
                Bitmap.createBitmap(170, 128, Bitmap.Config.ARGB_8888));
        return video;
    }
}

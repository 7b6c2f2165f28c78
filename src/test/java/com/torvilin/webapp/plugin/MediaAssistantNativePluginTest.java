package com.torvilin.webapp.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
        String video = new File(activity.getFilesDir(), "clip.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // 128x128 asked of 320x240: the height sets the scale, so the frame is 170x128.
        Bitmap frame = Bitmap.createBitmap(170, 128, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video), 0, 170, 128, frame);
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

        // The start is in microseconds, the duration (5000 ms) in milliseconds: 3 s lies inside.
        String late = new File(activity.getFilesDir(), "late.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(late, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(late, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(late, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(late), 3_000_000, 170, 128,
                Bitmap.createBitmap(170, 128, Bitmap.Config.ARGB_8888));
        options.put("path", late);
        options.put("start", 3_000_000);
        plugin.retrieveVideoFirstFrame(options, answers::add);
        assertTrue(new File(((JSONObject) answers.poll(10, TimeUnit.SECONDS)).getString("path")).exists());
    }
}

/*
 * Tests FileChooser's two picks through the picker activity that the Picking helpers drive.
 * chooseFile passes the picked document on as a FileProvider content URI, and it still reaches its
 * caller when the host is recreated while the picker is open. webChooseFile copies the content
 * into chooser in the external cache folder and reports the copy's file path and byte size. It
 * passes nothing on for a display name that would leave that folder.
 */
package com.torvilin.webapp.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import com.torvilin.webapp.Sandbox;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    @Test
    public void pickingADocumentReturnsItsUri() throws Exception {
        FragmentActivity host = Picking.host();
        File doc = Picking.document("report.pdf", "%PDF-1.4");
        List<Uri> uris = new ArrayList<>();

        FileChooser.chooseFile(host, uris::add);
        Picking.pickFirst(host, true);

        // The expected URI uses the authority formed from the package name plus .fileprovider.
        Uri expected = FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", doc);
        assertEquals(Collections.singletonList(expected), uris);
    }

    @Test
    public void aPickOpenWhileTheHostIsRecreatedAnswersItsCaller() throws Exception {
        // The host is built here rather than by Picking.host, so the provider cache is cleared
        // here as that helper does.
        Sandbox.clearFileProviderCache();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Picking.document("report.pdf", "%PDF-1.4");
        List<Uri> uris = new ArrayList<>();

        FileChooser.chooseFile(host.get(), uris::add);
        // The picker intent is taken before recreate so that its result can be delivered to the
        // new activity.
        Intent started = Picking.startedPicker(host.get());
        host.recreate();
        Picking.pickFirst(host.get(), started, true);

        // One URI shows that the callback given before recreation was still called.
        assertEquals(1, uris.size());
    }

    @Test
    public void webChooseFileCopiesTheContentAndReportsItsSize() throws Exception {
        FragmentActivity host = Picking.host();
        File doc = Picking.document("report.pdf", "%PDF-1.4 content");
        List<Object> chosen = new ArrayList<>();

        FileChooser.webChooseFile(host, (path, size) -> { chosen.add(path); chosen.add(size); });
        Picking.pickFirst(host, true);

        File copy = new File(host.getExternalCacheDir(), "chooser/" + doc.getName());
        assertEquals("file://" + copy.getPath(), chosen.get(0));
        // 16 is the byte count of %PDF-1.4 content: eight characters, a space and seven more.
        assertEquals(16L, chosen.get(1));
        assertArrayEquals("%PDF-1.4 content".getBytes(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aNameOutsideChooserIsRefused() throws Exception {
        FragmentActivity host = Picking.host();
        Uri uri = Uri.parse("content://elsewhere/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        // The display name .. would place the copy in the parent of chooser.
        cursor.setResults(new Object[][] {{".."}});
        shadowOf(host.getContentResolver()).setCursor(uri, cursor);
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1}));
        List<String> chosen = new ArrayList<>();

        FileChooser.webChooseFile(host, (path, size) -> chosen.add(path));
        Intent started = Picking.startedPicker(host);
        Intent result = new Intent();
        // The result carries the URI as ClipData rather than as intent data.
        result.setClipData(ClipData.newRawUri(null, uri));
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result);

        assertTrue(chosen.isEmpty());
    }
}

/*
 * Drives the attachments screen against the StandInServer. Tapping a row downloads the file into
 * DatabaseHolder's attachment dir behind a progress dialog, checks the row's checkbox and opens
 * the file through a chooser; a later tap reopens the saved file without a new request. The
 * failure cases cover a download the server fails, a stopped server and a failed token fetch: each
 * must close the dialog, show the download error toast and keep no file. A Downloader given no
 * context reports success or failure only through its callback.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.model.Attachment;
import com.alrolix.android.envbook.tool.Downloader;
import com.torvilin.webapp.Sandbox;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

public class AttachmentsTest extends ServerTest {

    /** /attachments with one attachment of a law, as the law detail hands it on; its row. */
    private static View open(String id) throws Exception {
        SearchTest.started();
        Sandbox.clearFileProviderCache();
        Attachment attachment = new Attachment();
        attachment.setId(id);
        attachment.setName("排污许可证申请表");
        attachment.setType("law");
        attachment.setFileExtension("pdf");
        attachment.setFileSize("0.7KB");
        ArrayList<Attachment> list = new ArrayList<>();
        list.add(attachment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".action.VIEW",
                Uri.parse("envbook:///attachments")).putParcelableArrayListExtra("attachments", list);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        // Idles the main looper so the list is bound before its first row is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity.<RecyclerView>findViewById(R.id.vRecyclerView).getChildAt(0);
    }

    /** The ACTION_VIEW intent last started, inside the chooser that offers it. */
    private static Intent viewed(View row) {
        // The started intent is the chooser, and the view intent sits in its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf((HostActivity) row.getContext()).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void anAttachmentIsSavedAndOpenedAndASecondOpenDoesNotCallTheServer() throws Exception {
        View row = open("a1");
        assertEquals("排污许可证申请表", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("大小：0.7KB", ((TextView) row.findViewById(R.id.tvAttr1)).getText().toString());
        CheckBox saved = row.findViewById(R.id.button1);
        assertFalse(saved.isChecked());
        // A baseline, so that only the requests made by the taps are counted.
        int requests = server.requestCount();

        row.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The checkbox turns checked once the file is saved, and by then the progress dialog must
        // already be closed.
        await(saved::isChecked);
        assertFalse(progress.isShowing());
        File file = new File(DatabaseHolder.INSTANCE.getAttachmentDir(), "a1.pdf");
        Intent view = viewed(row);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type follows from the pdf extension.
        assertEquals("application/pdf", view.getType());
        // Reading the content URI through the resolver must give the saved file's bytes, which
        // shows the URI resolves to that file.
        try (InputStream in = row.getContext().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        // The first open costs exactly one request.
        assertEquals(requests + 1, server.requestCount());

        // The second tap finds the saved file and opens it without any further request.
        row.performClick();
        assertEquals(Intent.ACTION_VIEW, viewed(row).getAction());
        assertEquals(requests + 1, server.requestCount());
    }

    @Test
    public void aDownloadErrorClosesTheDialogAndReportsFailure() throws Exception {
        View row = open("a9");
        row.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits for the failure toast; after it, the dialog must be closed, the checkbox left
        // unchecked and no a9.pdf kept.
        await(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(((CheckBox) row.findViewById(R.id.button1)).isChecked());
        assertFalse(new File(DatabaseHolder.INSTANCE.getAttachmentDir(), "a9.pdf").exists());
    }

    /** openFile's default: no context, so no dialog. */
    @Test
    public void aDownloadWithoutAContextReportsItsSuccessAndANetworkFailure() throws Exception {
        SearchTest.started();
        List<Boolean> results = new ArrayList<>();
        Function1<Boolean, Unit> report = ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        };
        // A null context means no dialog; the callback gets true once a1 is saved.
        new Downloader("attachment", "attachment", "a1", null, report).openFile(null);
        await(() -> results.size() == 1);
        assertTrue(new File(DatabaseHolder.INSTANCE.getAttachmentDir(), "a1.pdf").exists());
        // With the server stopped, the a2 download must fail, and the callback gets false.
        server.stop();
        try {
            new Downloader("attachment", "attachment", "a2", null, report).openFile(null);
            await(() -> results.size() == 2);
        } finally {
            // Restarted in finally so that a server is running on the default port again
            // afterwards.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void aFailedTokenFetchClosesTheDialogAndReportsFailure() throws Exception {
        View row = open("a1");
        // Zeroing expire_time_millis makes the stored token count as expired, so the tap has to
        // fetch a new token, and that fetch fails while the server is down.
        DatabaseHolder.INSTANCE.getPrefs().edit().putLong("expire_time_millis", 0).commit();
        server.stop();
        try {
            row.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            await(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
        } finally {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }
}

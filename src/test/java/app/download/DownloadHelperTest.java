/*
 * Runs DownloadHelper.download against local HTTP servers. A full download must land at the target
 * path, be reported through onFinish and leave no ".tmp" file. A reply that breaks off, or closes
 * with nothing sent, must be reported through onError and never through onFinish, and the target
 * must exist afterwards exactly when it existed before. The listener keeps the outcome in atomic
 * references so that the polling test thread sees whatever the callbacks set.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.torvilin.webapp.Sandbox;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicReference<File> finished = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();
    /**
     * Progress is ignored here; only the outcome is checked.
     */
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(long totalBytes, long downloadedBytes, int percent) {
        }

        @Override
        public void onFinish(File file) {
            finished.set(file);
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
        }
    };

    @Test
    public void writesTheFile() throws Exception {
        int port = Sandbox.freePort();
        StandInServer server = StandInServer.start(port);
        try {
            File target = new File(activity.getExternalCacheDir(), "plugin/envmap.apk");

            DownloadHelper.download(activity, "http://127.0.0.1:" + port + "/", "plugin-envmap-1", target.getPath(), 0, listener);

            Sandbox.until(() -> finished.get() != null || error.get() != null);
            assertEquals(target, finished.get());
            // The written bytes must equal the /files/apk/envmap-1.apk resource that the server on
            // this port serves.
            assertArrayEquals(StandInServer.class.getResourceAsStream("/files/apk/envmap-1.apk").readAllBytes(), Files.readAllBytes(target.toPath()));
            // No file named as the target plus ".tmp" may be left once the download has finished.
            assertFalse(new File(target.getPath() + ".tmp").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aConnectionBrokenMidStreamReportsAnErrorAndLeavesNoFile() throws IOException {
        // Promises 1000 bytes, sends 10, then closes.
        downloadFrom("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789");
    }

    @Test
    public void aBrokenDownloadOverAnEarlierCopyReportsAnError() throws IOException {
        // A one-byte earlier copy sits at the target before the broken download starts, and
        // downloadFrom then requires it to still exist.
        Files.write(new File(activity.getExternalCacheDir(), "broken.bin").toPath(), new byte[] {1});
        downloadFrom("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789");
    }

    @Test
    public void aConnectionClosedBeforeTheReplyReportsAnError() throws IOException {
        // The socket closes after the request headers without sending even a status line.
        downloadFrom("");
    }

    /**
     * Serves a single connection on loopback. It reads request lines up to the blank line that
     * ends the headers, writes reply exactly as given, then closes the socket.
     */
    private void downloadFrom(String reply) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the one
        // request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    while (!reader.readLine().isEmpty()) {
                    }
                    socket.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            File target = new File(activity.getExternalCacheDir(), "broken.bin");
            // Records whether a file was already there, so the final check holds both with and
            // without an earlier copy.
            boolean earlier = target.exists();

            DownloadHelper.download(activity, "http://127.0.0.1:" + server.getLocalPort() + "/", "f1", target.getPath(), 1000, listener);

            // The test waits only for an error; a finish reported as well would fail the
            // assertNull below.
            Sandbox.until(() -> error.get() != null);
            assertNull(finished.get());
            // The failed download must neither create the target nor delete an earlier one.
            assertEquals(earlier, target.exists());
        }
    }
}

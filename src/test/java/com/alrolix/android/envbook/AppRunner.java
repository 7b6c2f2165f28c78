/*
 * A command-line entry point that renders one screen through a single Robolectric test. main hands
 * the URL to that test through the app.url system property, because JUnitCore creates and runs the
 * test class itself. It starts the server before the run and stops it after, prints any failure
 * traces and exits with 0 on success or 1 on failure.
 */
package com.alrolix.android.envbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.server.StandInServer;

/**
 * Starts the app under Robolectric with the stand-in server running, opens the launcher screen or
 * the in-app URL given as the first argument, and prints the screen's visible text.
 */
public class AppRunner {

    public static void main(String[] args) throws Exception {
        // An empty value leaves the intent without data, so the launcher screen opens.
        System.setProperty("app.url", args.length > 0 ? args[0] : "");
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        Result result = new JUnitCore().run(Screen.class);
        server.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            String url = System.getProperty("app.url");
            Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".action.VIEW");
            if (!url.isEmpty()) intent.setData(Uri.parse(url));
            HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            String text = "";
            // For up to 15 s, each round advances the main looper by a second, lays the decor view
            // out at 1080×1920 and collects its text.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                String now = collect(root, new StringBuilder()).toString();
                // The loop stops once two rounds in a row give the same non-empty text; rounds
                // giving "", "A", "A\nB", "A\nB" stop at the fourth. A screen that never settles
                // prints whatever the last round found.
                if (!now.isEmpty() && now.equals(text)) break;
                text = now;
                Thread.sleep(500);
            }
            System.out.println("== " + activity.getTitle());
            System.out.print(text);
        }

        /**
         * Walks the views depth-first and adds one line per non-empty TextView; a hidden group
         * skips all of its children, even visible ones.
         */
        private static StringBuilder collect(View view, StringBuilder out) {
            if (view.getVisibility() != View.VISIBLE) return out;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), out);
                }
            }
            return out;
        }
    }
}

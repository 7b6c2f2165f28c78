/*
 * Robolectric tests of the app's start and host screen. The app's own start saves a config into
 * the shared DatabaseHolder database, and the main screen then lists its categories and latest
 * entries. A deep link chooses which fragment HostActivity shows, and the latest list falls back
 * to saved rows when the server is stopped. awaitDatabase has to come before any database read,
 * because the holder still has the previous test's database until this start replaces it.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static com.alrolix.android.envbook.AppDelegateTest.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.component.GridTitleView;
import com.alrolix.android.envbook.component.TitleView;
import com.alrolix.android.envbook.fragment.LawDetailFragment;
import com.alrolix.android.envbook.fragment.MainFragment;
import com.alrolix.android.envbook.model.SearchResult;
import com.torvilin.webapp.HybridApp;
import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

public class StartTest extends ServerTest {

    /**
     * Waits for this test's app start to have opened its database: DatabaseHolder keeps the last
     * test's until then, and the folder it sets last tells them apart.
     */
    static void awaitDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getExternalCacheDir returns null when external storage is unavailable, so the expected
        // folder falls back to the files folder.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getFilesDir();
        await(() -> {
            try {
                return DatabaseHolder.INSTANCE.getBaseDir().equals(dir.getAbsolutePath());
            } catch (RuntimeException notYet) {
                // A RuntimeException from the holder counts as not ready yet, so the wait goes on
                // instead of failing.
                return false;
            }
        });
    }

    static HostActivity open(String url) {
        return build(url).setup().get();
    }

    static ActivityController<HostActivity> build(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".action.VIEW");
        // A null url leaves the intent without data, and the routing test shows that this opens
        // MainFragment.
        if (url != null) intent.setData(Uri.parse(url));
        return Robolectric.buildActivity(HostActivity.class, intent);
    }

    @Test
    public void theStartSavesTheConfigAndTheMainScreenShowsItsCategoriesAndTheHotList() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HybridApp);
        awaitDatabase();
        // Seven saved menus mark the stored config; the screen below expects the same seven
        // categories.
        await(() -> io(() -> DatabaseHolder.INSTANCE.getDb().getMenuDAO().getMenus().size()) == 7);

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        RecyclerView categories = activity.<GridTitleView>findViewById(R.id.gtvCategory).recyclerView;
        TitleView latest = activity.findViewById(R.id.ltvLatest);
        // Both lists fill in asynchronously, so the test waits for seven category items and for
        // the latest list to hold more than its first child.
        await(() -> categories.getAdapter().getItemCount() == 7 && latest.getChildCount() > 1);
        // RecyclerView adds item views only during layout, so without measuring and laying it out,
        // getChildAt(0) would return null.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        assertEquals("法律法规", ((TextView) categories.getChildAt(0)).getText().toString());
        // In the cached-list test one entry gives two children, so six children here are the first
        // child plus five entries.
        assertEquals(6, latest.getChildCount());
    }

    @Test
    public void aRouteOpensItsScreenWithTheQueryAsArgumentsAndAnUnknownPathFinishes() throws Exception {
        // The query parameters become fragment arguments under their own names, and the URI
        // fragment top is stored under the key fragment.
        HostActivity activity = open("envbook:///law/detail?id=3&article=5#top");
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flHost);
        assertTrue(shown instanceof LawDetailFragment);
        assertEquals("3", shown.requireArguments().getString("id"));
        assertEquals("5", shown.requireArguments().getString("article"));
        assertEquals("top", shown.requireArguments().getString("fragment"));

        assertTrue(open(null).getSupportFragmentManager().findFragmentById(R.id.flHost) instanceof MainFragment);
        // A path that no screen matches makes the activity finish instead of showing a fragment.
        assertTrue(open("envbook:///no/such/screen").isFinishing());
    }

    @Test
    public void latestShowsTheCachedListWhenTheServerIsDown() throws Exception {
        awaitDatabase();
        SearchResult cached = new SearchResult();
        cached.setId("law-1");
        cached.setTitle("缓存的法规");
        cached.setType("law");
        io(() -> {
            DatabaseHolder.INSTANCE.getDb().getHotLawDAO().insertHotLaws(Collections.singletonList(cached));
            return null;
        });
        // The row is saved before the server stops, so the database is the only source left for
        // the latest list.
        server.stop();
        try {
            HostActivity activity = open("envbook:///latest");
            TitleView latest = activity.findViewById(R.id.ltvLatest);
            await(() -> latest.getChildCount() == 2);
            // Child 1 is the first entry, and its tvTitle must show the saved title.
            assertEquals("缓存的法规", ((TextView) latest.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            // The finally block puts a running server back into the inherited field even when an
            // assertion above fails.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }
}

/*
 * Exercises the law list and law detail screens against the test server: paging on scroll, search,
 * the filter drawer, chapters and articles in the detail, leaving a screen before its reply, the
 * saved-copy fallback with the server down, and a fling on a law without chapters. The static
 * helpers wait for start-up data, advance and draw frames, and find views by text or id.
 * StandardTest reuses started, settle, withText and text.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static com.alrolix.android.envbook.AppDelegateTest.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.component.LinearTitleView;
import com.alrolix.android.envbook.component.SearchBar;
import com.alrolix.android.envbook.model.Attachment;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

/**
 * Extending ServerTest means the server is up before the app starts and replied() can wait on
 * calls in flight.
 */
public class LawTest extends ServerTest {

    /** Waits for the app's start to have saved the filter rows that the drawers are built from. */
    static void started() throws Exception {
        // The database comes first, then the query is polled until the standard filter rows exist,
        // since the drawers are built from them.
        StartTest.awaitDatabase();
        await(() -> io(() -> DatabaseHolder.INSTANCE.getDb().getFilterDAO().findFilterByType("std_filter_data") != null));
    }

    /** Lets a second of frames run and draws them, which is what moves the drawer. */
    static void settle(HostActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Ten steps of 100 ms make up the second.
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each step draws the decor view into a new bitmap of its current size, so animations
            // that advance on draw, such as the drawer's slide, move forward.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * This is a depth-first search returning the first TextView, subclasses included, whose whole
     * text equals the string, or null if there is none.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // The instanceof check in the condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A missing id, or a view that is not a TextView, fails with an exception instead of returning
     * text.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsItsRowsLoadsTheNextPageOnScrollAndATapOpensTheDetail() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///law/list");
        RecyclerView list = activity.findViewById(R.id.vRecyclerView);
        // The first page holds 15 rows.
        await(() -> list.getAdapter().getItemCount() == 15);
        settle(activity);
        assertEquals("中华人民共和国环境保护法", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("实施：2015-01-01", text(list.getChildAt(0), R.id.tvContent));

        list.scrollToPosition(14);
        // Scrolling to the last of the 15 rows asks for the next page, which brings the count to
        // 16.
        await(() -> list.getAdapter().getItemCount() == 16);

        // Scrolling back and settling lays the first row out again before it is clicked.
        list.scrollToPosition(0);
        settle(activity);
        list.getChildAt(0).performClick();
        // The tap starts a new activity, so its intent carries the detail URI with the law's id.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("envbook:///law/detail?id=1", next.getDataString());
        // setup() takes the detail through create, start, resume and layout, so it loads its own
        // data.
        HostActivity detail = Robolectric.buildActivity(HostActivity.class, next).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString().equals("中华人民共和国环境保护法"));
    }

    /** The law list with its first page shown. */
    private static RecyclerView firstPage() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///law/list");
        RecyclerView list = activity.findViewById(R.id.vRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 15);
        settle(activity);
        return list;
    }

    @Test
    public void aScrollBackWhileTheNextPageLoadsDoesNotAskForItAgain() throws Exception {
        RecyclerView list = firstPage();
        // Scrolling far down and straight back happens before any reply comes in.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
        replied();
        // 15 plus one row makes 16, so exactly one page was appended rather than two.
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchEmptiesTheShownListBeforeItsReply() throws Exception {
        RecyclerView list = firstPage();
        HostActivity activity = (HostActivity) list.getContext();
        ((EditText) activity.<SearchBar>findViewById(R.id.vSearchBar).getChildAt(0)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Without replied(), the scroll makes the list apply its pending adapter changes, so zero
        // children means the rows were removed before the reply.
        list.scrollBy(0, 10000);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aFilterChoiceNarrowsTheRequestAndConfirmClosesTheDrawer() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///law/list");
        RecyclerView list = activity.findViewById(R.id.vRecyclerView);
        // The wait covers both the first page and the drawer's option, since the drawer is filled
        // from the saved filter rows.
        await(() -> list.getAdapter().getItemCount() == 15 && withText(activity.findViewById(R.id.llContainer), "行政法规") != null);
        DrawerLayout drawer = activity.findViewById(R.id.dlContainer);
        // The drawer opens through the options menu item, and settle lets the slide finish before
        // isDrawerOpen is read.
        Shadows.shadowOf(activity).clickMenuItem(R.id.mFilter);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        withText(activity.findViewById(R.id.llContainer), "行政法规").performClick();
        // button2 confirms the choice, and the narrowed request returns one law.
        activity.findViewById(R.id.button2).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        settle(activity);
        assertEquals("排污许可管理条例", text(list.getChildAt(0), R.id.tvTitle));
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }

    /** Tall enough to show all three chapters. */
    @Config(qualifiers = "h1000dp")
    @Test
    public void theDetailShowsChaptersAndArticlesAndOpensTheRequestedArticle() throws Exception {
        started();
        // chapter=104 and article=45 ask the detail to open at that chapter and article, which the
        // second of the three chapter rows then shows.
        HostActivity activity = StartTest.open("envbook:///law/detail?id=1&chapter=104&article=45");
        RecyclerView chapters = activity.<LinearTitleView>findViewById(R.id.ltvContent).getRecyclerView();
        await(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);
        settle(activity);
        View chapter = chapters.getChildAt(1);
        assertEquals("第四章", text(chapter, R.id.tvTag));
        assertEquals("第45条", text(chapter, R.id.tvText1));
        assertTrue(text(chapter, R.id.tvText3).startsWith("国家依照法律规定实行排污许可管理制度"));
        // The first chapter's content area is GONE, so it is not expanded.
        assertEquals(View.GONE, chapters.getChildAt(0).findViewById(R.id.flContent).getVisibility());

        // Tapping an article link inside the chapter switches the shown article in place.
        withText(chapter, "[第42条]").performClick();
        assertEquals("第42条", text(chapter, R.id.tvText1));

        // Tapping the third chapter's header and letting it settle shows that chapter's article.
        chapters.getChildAt(2).findViewById(R.id.llContainer).performClick();
        settle(activity);
        assertEquals("第59条", text(chapters.getChildAt(2), R.id.tvText1));
    }

    @Test
    public void theDetailLeftBeforeItsReplyIgnoresIt() throws Exception {
        started();
        // The activity is created, started, stopped and destroyed before any reply. replied() then
        // runs the late reply, and the test passes as long as nothing throws.
        StartTest.build("envbook:///law/detail?id=1").create().start().stop().destroy();
        replied();
    }

    @Test
    public void withTheServerStoppedTheDetailFallsBackToTheSavedCopy() throws Exception {
        started();
        StartTest.open("envbook:///law/detail?id=3");
        // The first open saves law 3, so the wait lasts until the database holds it before the
        // server is stopped.
        await(() -> io(() -> DatabaseHolder.INSTANCE.getDb().getLawDAO().findLaw(3)) != null);
        server.stop();
        try {
            HostActivity activity = StartTest.open("envbook:///law/detail?id=3");
            RecyclerView chapters = activity.<LinearTitleView>findViewById(R.id.ltvContent).getRecyclerView();
            await(() -> chapters.getAdapter() != null);
            assertEquals("排污许可管理条例", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(3, chapters.getAdapter().getItemCount());

            // The tag on the title indicator opens the attachment list, which receives the saved
            // copy's attachments as a parcelable list extra.
            activity.<LinearTitleView>findViewById(R.id.ltvContent).getTitleIndicator().findViewById(R.id.tvTag).performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals("envbook:///attachments", next.getDataString());
            List<Attachment> attachments = next.getParcelableArrayListExtra("attachments");
            assertEquals("排污许可证申请表", attachments.get(0).getName());
        } finally {
            // The server is restarted on the same port and stored in the shared field, so later
            // tests and stopServer find it running.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }

    @Test
    public void aFlingOnALawWithoutChaptersDoesNotCrash() throws Exception {
        started();
        // Law 5 has no chapters.
        HostActivity activity = StartTest.open("envbook:///law/detail?id=5");
        RecyclerView chapters = activity.<LinearTitleView>findViewById(R.id.ltvContent).getRecyclerView();
        await(() -> chapters.getAdapter() != null);
        chapters.fling(0, 5000);
        settle(activity);
        // After the fling and a second of frames, the list must be idle and no exception must have
        // reached the test.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, chapters.getScrollState());
    }
}

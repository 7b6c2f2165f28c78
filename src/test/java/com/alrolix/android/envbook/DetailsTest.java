/*
 * Each test opens a list screen through StartTest, taps a row and follows the in-app URL it starts
 * into a HostActivity built from that intent, then checks rows, nested lists and the links they
 * start. The helpers wait for adapters to hold the expected counts, scroll rows into view and
 * assert each tapped URL before opening it. The fixed 360×640 dp screen keeps the set of laid-out
 * rows predictable, and the chemical section test relies on that. Other cases cover data read from
 * Room while the server is down, a detail destroyed before its reply arrives, and the chooser
 * started by the guide download.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static com.alrolix.android.envbook.AppDelegateTest.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.component.GridTitleView;
import com.alrolix.android.envbook.component.LinearTitleView;
import com.alrolix.android.envbook.component.TitleIndicator;
import java.time.Duration;
import com.torvilin.webapp.Sandbox;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import storage.DatabaseHolder;
import stubs.server.StandInServer;

/** Behaviours, cases, chemicals and guides: each list opens its detail, whose links open theirs. */
@Config(qualifiers = "w360dp-h640dp")
public class DetailsTest extends ServerTest {

    /** The screen's main list once it holds count rows, laid out. */
    private static RecyclerView list(HostActivity activity, int id, int count) throws Exception {
        // The screen may build its views late, so the id is waited for first.
        await(() -> activity.findViewById(id) != null);
        View view = activity.findViewById(id);
        // Detail screens wrap their list in a LinearTitleView, while list screens use a plain
        // RecyclerView.
        RecyclerView list = view instanceof LinearTitleView ? ((LinearTitleView) view).getRecyclerView() : (RecyclerView) view;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Another half second of looper time lets layout settle after the data arrives.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    /** The row at position, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // Only rows that are laid out have views; without the scroll, findViewByPosition returns
        // null for a row off screen.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list nested in a detail row: its LinearTitleView of that id. */
    private static RecyclerView nested(View row, int id) {
        return row.<LinearTitleView>findViewById(id).getRecyclerView();
    }

    private static String text(View row, int id) {
        return row.<TextView>findViewById(id).getText().toString();
    }

    /** Taps view and opens the in-app URL it starts, which must be url. */
    private static HostActivity tap(HostActivity activity, View view, String url) {
        // The tap must start this app's VIEW action with exactly url as its data, and the next
        // screen is built from that same intent, so routing runs as it does in the app.
        view.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".action.VIEW", next.getAction());
        assertEquals(url, next.getDataString());
        return Robolectric.buildActivity(HostActivity.class, next).setup().get();
    }

    @Test
    public void behaviourListOpensTheDetailWithItsLawsAndAttachmentsThenRoomWhenTheServerIsDown() throws Exception {
        SearchTest.started();
        HostActivity activity = StartTest.open("envbook:///behavior/list");
        RecyclerView behaviours = list(activity, R.id.vRecyclerView, 2);
        assertEquals("未依法取得排污许可证排放污染物", text(behaviours.getChildAt(0), R.id.tvTitle));

        HostActivity detail = tap(activity, behaviours.getChildAt(0), "envbook:///behavior/detail?id=1");
        // The detail has four rows: row 1 holds the laws and row 3 holds the attachments.
        RecyclerView items = list(detail, R.id.ltvContent, 4);
        RecyclerView laws = nested(row(items, 1), R.id.ltvContent);
        assertEquals(2, laws.getChildCount());
        assertEquals("《中华人民共和国环境保护法》第四章 防治污染和其他公害第45条", text(laws.getChildAt(0), R.id.tvTitle));
        // A law link carries the chapter and the article as query parameters.
        tap(detail, laws.getChildAt(0), "envbook:///law/detail?id=1&chapter=104&article=45");
        RecyclerView attachments = nested(row(items, 3), R.id.ltvContent1);
        assertEquals("责令改正违法行为决定书（样式）", text(attachments.getChildAt(0), R.id.tvTitle));

        // Waits until behaviour 1 is stored in Room, then stops the server so the reopened detail
        // has to come from that stored copy.
        await(() -> io(() -> DatabaseHolder.INSTANCE.getDb().getBehaviorDAO().findBehavior("1")) != null);
        server.stop();
        try {
            HostActivity offline = StartTest.open("envbook:///behavior/detail?id=1");
            RecyclerView cached = list(offline, R.id.ltvContent, 4);
            assertEquals("未依法取得排污许可证排放污染物", offline.<TextView>findViewById(R.id.tvTitle).getText().toString());
            assertEquals(2, nested(row(cached, 1), R.id.ltvContent).getChildCount());
        } finally {
            // Restarted in finally so the server is up again for the code that follows.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }

    @Test
    public void caseListOpensTheDetailWhoseBehavioursAndLawsOpenTheirs() throws Exception {
        SearchTest.started();
        HostActivity activity = StartTest.open("envbook:///case/list");
        RecyclerView cases = list(activity, R.id.vRecyclerView, 2);

        HostActivity detail = tap(activity, cases.getChildAt(0), "envbook:///case/detail?id=1");
        // Three rows: row 1 lists the behaviours and row 2 holds the laws in ltvContent1.
        RecyclerView items = list(detail, R.id.ltvContent, 3);
        assertEquals("化工", detail.<TextView>findViewById(R.id.tvAttr1).getText().toString());
        RecyclerView behaviours = nested(row(items, 1), R.id.ltvContent);
        // Rows of the nested behaviour list are plain TextViews.
        assertEquals("超过水污染物排放标准排放水污染物", ((TextView) behaviours.getChildAt(0)).getText().toString());
        tap(detail, behaviours.getChildAt(0), "envbook:///behavior/detail?id=2");
        tap(detail, nested(row(items, 2), R.id.ltvContent1).getChildAt(0), "envbook:///law/detail?id=2&chapter=207&article=83");
    }

    @Test
    public void aDetailLeftBeforeItsReplyIgnoresIt() throws Exception {
        SearchTest.started();
        for (String type : new String[] {"behavior", "case", "chemical", "guide"}) {
            // Each detail is destroyed straight after it starts, so any reply can arrive only once
            // its screen is gone.
            StartTest.build("envbook:///" + type + "/detail?id=1").create().start().stop().destroy();
        }
        replied();
    }

    @Test
    public void aTitleIndicatorWithoutAConfigurationTakesItsTitle() {
        // Built from a context alone, with no attributes, the indicator shows whatever text
        // setTitleText gives it.
        TitleIndicator indicator = new TitleIndicator(RuntimeEnvironment.getApplication());
        indicator.setTitleText("违反条款");
        assertEquals("违反条款", text(indicator, R.id.tvTitle));
    }

    @Test
    public void aChemicalSectionOpensTheDetailScrolledToThatSection() throws Exception {
        SearchTest.started();
        HostActivity activity = StartTest.open("envbook:///chemical/list");
        RecyclerView chemicals = list(activity, R.id.vRecyclerView, 2);

        // The tvText8 link of the first chemical opens its detail with the section name as the URL
        // fragment.
        HostActivity detail = tap(activity, chemicals.getChildAt(0).findViewById(R.id.tvText8),
                "envbook:///chemical/detail?id=1#理化特性");
        // There are fourteen sections, and position 7 is the one named in the fragment.
        RecyclerView sections = list(detail, R.id.ltvContent, 14);
        assertNotNull(((BitmapDrawable) detail.<ImageView>findViewById(R.id.ivIcon).getDrawable()).getBitmap());
        LinearLayoutManager rows = (LinearLayoutManager) sections.getLayoutManager();
        // Straight after layout, row 7 is not on screen at 640 dp, because the scroll has not run
        // yet.
        assertNull(rows.findViewByPosition(7));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("理化特性", text(rows.findViewByPosition(7), R.id.tvTitle));
        // After idling, row 7's top equals the list's top padding, since
        // scrollToPositionWithOffset(index, 0) puts that row at the start of the list.
        assertEquals(sections.getPaddingTop(), rows.findViewByPosition(7).getTop());
    }

    @Test
    public void guideListOpensTheDetailWithChaptersArticlesAndDownload() throws Exception {
        SearchTest.started();
        Sandbox.clearFileProviderCache();
        HostActivity activity = StartTest.open("envbook:///guide/list");
        RecyclerView guides = list(activity, R.id.vRecyclerView, 2);

        HostActivity detail = tap(activity, guides.getChildAt(0), "envbook:///guide/detail?id=1");
        RecyclerView chapters = list(detail, R.id.ltvContent, 2);
        View first = chapters.getChildAt(0);
        assertEquals("第1条 目的", text(first, R.id.tvText1));
        // Tapping the second entry of the first chapter's category grid switches the article shown
        // from the first to the second.
        first.<GridTitleView>findViewById(R.id.gtvCategory).recyclerView.getChildAt(1).performClick();
        assertEquals("第2条 适用范围", text(first, R.id.tvText1));
        View second = row(chapters, 1);
        // The second chapter starts collapsed, and tapping its container shows its article.
        assertEquals(View.GONE, second.findViewById(R.id.flContent).getVisibility());
        second.findViewById(R.id.llContainer).performClick();
        assertEquals("第3条 许可事项检查", text(second, R.id.tvText1));

        // performIdentifierAction returns true only when the menu item's action was handled.
        assertTrue(Shadows.shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.mDownload, 0));
        // The chooser is awaited rather than read at once, because it starts only after the
        // download; its title is the guide's name.
        await(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("排污许可证后管理执法检查指南", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}

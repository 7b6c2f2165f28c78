/*
 * Drives the search screen against the test server: opening it from a query URI, switching among
 * the five type tabs, tapping results into their detail screens, searching again from the bar, and
 * checking how highlight spans mark matches in text cut at its third line. The helpers open a
 * search, run an action and wait for its reply, and read items, rows and highlighted substrings.
 * Replies are awaited through ServerTest.replied, then main-looper time is advanced so row layout
 * listeners run.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.component.SearchBar;
import com.alrolix.android.envbook.fragment.CaseDetailFragment;
import com.alrolix.android.envbook.model.SearchResult;
import com.alrolix.android.envbook.presenter.SearchResultRender;
import com.alrolix.android.envbook.util.HighlightSpan;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import storage.DatabaseHolder;

/** Native graphics measure text as a device does, so long contents are cut at their third line. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends ServerTest {

    /** Waits for the app's start to be done with the server. */
    static void started() throws Exception {
        StartTest.awaitDatabase();
        // Start-up counts as done once the saved app version reads 1. The 0 passed here is the
        // default returned while the key is unset.
        await(() -> DatabaseHolder.INSTANCE.getPrefs().getLong("initialize_app_version", 0) == 1);
    }

    private static HostActivity search(String keyword) throws Exception {
        started();
        // Uri.encode escapes the keyword for the query string.
        HostActivity activity = StartTest.open("envbook:///search?q=" + Uri.encode(keyword));
        // The helper returns once the adapter holds at least one item and the rows are laid out.
        await(() -> items(activity).size() > 0);
        settle();
        return activity;
    }

    /** Runs the action and waits for the list to take the answer it asks for. */
    private static void answered(HostActivity activity, Runnable action) throws Exception {
        // The action runs first so its request is in flight before replied() waits for the
        // dispatcher to have no running calls.
        action.run();
        replied();
        settle();
    }

    /** Lays the rows out and runs their layout listeners. */
    private static void settle() {
        // This advances half a second of main-looper time without drawing, unlike LawTest.settle.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static RecyclerView list(HostActivity activity) {
        return activity.findViewById(R.id.vRecyclerView);
    }

    private static List<Object> items(HostActivity activity) {
        // This reads the adapter's own item list, so its size counts data rather than laid-out
        // rows.
        return ((SearchResultRender) list(activity).getAdapter()).getItems();
    }

    private static TextView row(HostActivity activity, int position, int id) {
        return list(activity).getChildAt(position).findViewById(id);
    }

    /** The highlighted pieces of the text. */
    private static List<String> highlights(TextView view) {
        // The cast fails if the view holds plain text.
        Spanned text = (Spanned) view.getText();
        List<String> out = new ArrayList<>();
        // Each HighlightSpan yields the substring it covers, in the order getSpans returns them.
        for (HighlightSpan span : text.getSpans(0, text.length(), HighlightSpan.class)) {
            out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return out;
    }

    @Test
    public void aKeywordFoundInTwoTypesShowsEachUnderItsOwnTabHighlighted() throws Exception {
        HostActivity activity = search("废水");
        EditText box = (EditText) activity.<SearchBar>findViewById(R.id.vSearchBar).getChildAt(0);
        assertEquals("废水", box.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] types = {"law", "behaviour", "case", "standard", "chemical"};
        // found[t] is the expected result count for the tab at the same index in types. For
        // example, tab 2, case, expects one result.
        int[] found = {1, 0, 1, 0, 0};
        for (int t = 0; t < tabs.getTabCount(); t++) {
            TabLayout.Tab tab = tabs.getTabAt(t);
            // The first tab is shown on opening, and every later tab is selected and its reply
            // awaited.
            if (t > 0) answered(activity, tab::select);
            assertEquals(found[t], items(activity).size());
            assertEquals(found[t], list(activity).getChildCount());
            for (Object item : items(activity)) assertEquals(types[t], ((SearchResult) item).getType());
            // Law rows highlight the keyword in their content, and case rows highlight it in their
            // title.
            if (t == 0) assertEquals(List.of("废水"), highlights(row(activity, 0, R.id.tvContent)));
            if (t == 2) assertEquals(List.of("废水"), highlights(row(activity, 0, R.id.tvTitle)));
        }
        // The loop runs only over the tabs that exist, so this check catches a missing tab that
        // would otherwise skip an expected type.
        assertEquals(types.length, tabs.getTabCount());
    }

    @Test
    public void aTapOpensTheMatchingDetail() throws Exception {
        HostActivity activity = search("废水");
        list(activity).getChildAt(0).performClick();
        Intent law = Shadows.shadowOf(activity).getNextStartedActivity();
        // The action is the package name plus ".action.VIEW", and the URI carries the law's
        // chapter and article ids.
        assertEquals(activity.getPackageName() + ".action.VIEW", law.getAction());
        assertEquals("envbook:///law/detail?id=1&chapter=104&article=42", law.getDataString());

        answered(activity, () -> activity.<TabLayout>findViewById(R.id.tabLayout).getTabAt(2).select());
        list(activity).getChildAt(0).performClick();
        Intent aCase = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("envbook:///case/detail?id=1", aCase.getDataString());
        HostActivity detail = Robolectric.buildActivity(HostActivity.class, aCase).setup().get();
        // The case detail is a fragment in flHost, and its id argument arrives as a String.
        CaseDetailFragment shown = (CaseDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.flHost);
        assertEquals("1", shown.requireArguments().getString("id"));
    }

    @Test
    public void aNewKeywordWithNoResultShowsNoRows() throws Exception {
        HostActivity activity = search("废水");
        EditText box = (EditText) activity.<SearchBar>findViewById(R.id.vSearchBar).getChildAt(0);
        box.setText("没有这个词");
        // A keyword with no match empties both the adapter and the laid-out rows once its reply is
        // in.
        answered(activity, () -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(0, items(activity).size());
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void aSearchBarThatIsNotEditableReportsItsTextOnTheIconTap() {
        // The bar is built from attributes as not editable. Its second child is the search icon.
        SearchBar bar = new SearchBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hbzk_editable, "false").addAttribute(R.attr.hbzk_text, " 废水 ").build());
        List<String> searched = new ArrayList<>();
        bar.setOnClickSearchListener((context, text) -> searched.add(text));
        bar.getChildAt(1).performClick();
        // The leading and trailing spaces of the attribute text are gone before the text reaches
        // the listener.
        assertEquals(List.of("废水"), searched);
    }

    /** The content of 水污染防治法's row shows its match only past the cut: the cut is marked. */
    @Test
    public void onlyARowWithNoMatchInSightIsMarkedAtItsCut() throws Exception {
        HostActivity activity = search("排污");
        for (int i = 0; i < 3; i++) {
            TextView content = row(activity, i, R.id.tvContent);
            Layout layout = content.getLayout();
            int last = layout.getLineCount() - 1;
            // cut is the offset where the last line's ellipsis starts: the end of that line minus
            // the number of characters it hides.
            int cut = layout.getLineEnd(last) - layout.getEllipsisCount(last);
            Spanned text = (Spanned) content.getText();
            boolean marked = false;
            for (HighlightSpan span : text.getSpans(cut, cut + 1, HighlightSpan.class)) {
                // A row counts as marked only if a highlight starts exactly at the cut.
                marked |= text.getSpanStart(span) == cut;
            }
            // Each of the three rows must really be cut, or the mark would mean nothing.
            assertTrue(cut < text.length());
            // Of the three rows, only row 1 may be marked.
            assertEquals("row " + i, i == 1, marked);
        }
    }

    /** A result whose shown text holds no match and isn't cut shows no mark. */
    @Test
    public void aResultFoundByAFieldNotShownIsShownUnmarked() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///search?q=benzene");
        // Tab 4 is the chemical type. It is selected without answered(), and the await polls until
        // its one item arrives.
        activity.<TabLayout>findViewById(R.id.tabLayout).getTabAt(4).select();
        await(() -> items(activity).size() == 1);
        settle();
        assertEquals("苯", row(activity, 0, R.id.tvTitle).getText().toString());
        // The result matched a field the row does not show, so its content carries no highlight.
        assertEquals(List.of(), highlights(row(activity, 0, R.id.tvContent)));
    }
}

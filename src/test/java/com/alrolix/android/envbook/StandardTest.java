/*
 * Covers the standard screens: the filtered list and a tap into a detail, the detail's fields and
 * its button into the factor tree, leaving screens before their replies, a walk down two tree
 * levels to a factor table, and TableView's column layout measured on its own. It reuses LawTest's
 * helpers for start-up, frames and text lookup. follow() checks each started intent and launches
 * the activity it names.
 */
package com.alrolix.android.envbook;

import static com.alrolix.android.envbook.AppDelegateTest.await;
import static com.alrolix.android.envbook.LawTest.settle;
import static com.alrolix.android.envbook.LawTest.started;
import static com.alrolix.android.envbook.LawTest.text;
import static com.alrolix.android.envbook.LawTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.alrolix.android.envbook.component.TableView;
import com.alrolix.android.envbook.component.TextTitleView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Extending ServerTest provides the running server and replied().
 */
public class StandardTest extends ServerTest {

    /**
     * This takes the intent the last tap started, checks its URI, and sets up the activity it
     * names, so each step of a walk starts from the previous screen.
     */
    private static HostActivity follow(HostActivity activity, String url) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(url, next.getDataString());
        return Robolectric.buildActivity(HostActivity.class, next).setup().get();
    }

    @Test
    public void aFilteredStandardListAndATapOpensTheDetail() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///standard/list");
        RecyclerView list = activity.findViewById(R.id.vRecyclerView);
        // Three standards are listed before filtering, and the wait also covers the drawer's water
        // option being built.
        await(() -> list.getAdapter().getItemCount() == 3 && withText(activity.findViewById(R.id.llContainer), "水") != null);
        DrawerLayout drawer = activity.findViewById(R.id.dlContainer);
        Shadows.shadowOf(activity).clickMenuItem(R.id.mFilter);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        withText(activity.findViewById(R.id.llContainer), "水").performClick();
        activity.findViewById(R.id.button2).performClick();
        // Choosing the option and confirming with button2 leaves two standards.
        await(() -> list.getAdapter().getItemCount() == 2);
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals("地表水环境质量标准", text(list.getChildAt(0), R.id.tvTitle));
        // The second row shows the standard's code in tvText1, and tapping it opens id 3.
        assertEquals("DB11/307-2013", text(list.getChildAt(1), R.id.tvText1));

        list.getChildAt(1).performClick();
        HostActivity detail = follow(activity, "envbook:///standard/detail?id=3");
        await(() -> ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString().equals("水污染物综合排放标准"));
    }

    @Test
    public void theDetailShowsItsFieldsAndItsFactorButtonOpensTheTree() throws Exception {
        started();
        HostActivity activity = StartTest.open("envbook:///standard/detail?id=1");
        View button = activity.findViewById(R.id.button1);
        // The fields are read only after the factor button has become visible.
        await(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("地表水环境质量标准", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("GB 3838-2002", ((TextView) activity.findViewById(R.id.tvAttr1)).getText().toString());
        assertTrue(activity.<TextTitleView>findViewById(R.id.ttvContent).getTextView().getText().toString()
                .endsWith("监督。\n本标准适用于中华人民共和国领域内江河、湖泊、运河、渠道、水库等具有使用功能的地表水水域。"));

        button.performClick();
        // The button opens the factor tree at its root node, N1.
        follow(activity, "envbook:///standard/factor/list?id=N1");
    }

    @Test
    public void aDetailOrFactorTableLeftBeforeItsRepliesIgnoresThem() throws Exception {
        started();
        // A factor table is left before its reply.
        StartTest.build("envbook:///standard/factor/detail?id=N1-1-1").create().start().stop().destroy();
        // A detail is left once its title shows, possibly with other calls still running.
        // replied() then runs whatever replies arrive late.
        ActivityController<HostActivity> detail = StartTest.build("envbook:///standard/detail?id=1").create().start();
        await(() -> ((TextView) detail.get().findViewById(R.id.tvTitle)).length() > 0);
        detail.stop().destroy();
        replied();
    }

    @Test
    public void twoTreeLevelsDownToAFactorTableWithItsColumnWidths() throws Exception {
        started();
        HostActivity level1 = StartTest.open("envbook:///standard/factor/list?id=N1");
        await(() -> withText(level1.findViewById(R.id.vRecyclerView), "基本项目") != null);
        // Each tap in the tree opens the next level, whose id extends the parent's, from N1 to
        // N1-1 and then to N1-1-1.
        withText(level1.findViewById(R.id.vRecyclerView), "基本项目").performClick();
        HostActivity level2 = follow(level1, "envbook:///standard/factor/list?id=N1-1");
        await(() -> withText(level2.findViewById(R.id.vRecyclerView), "基本项目标准限值（Ⅲ类）") != null);
        withText(level2.findViewById(R.id.vRecyclerView), "基本项目标准限值（Ⅲ类）").performClick();
        HostActivity table = follow(level2, "envbook:///standard/factor/detail?id=N1-1-1");

        TableView tableView = table.findViewById(R.id.tableView);
        // 15 cells make five rows of three columns, the first row being the header. So cell 4 is
        // the middle of row 1 and cell 7 the middle of row 2.
        await(() -> tableView.getChildCount() == 15);
        settle(table);
        assertEquals("6~9", ((TextView) tableView.getChildAt(4)).getText().toString());
        assertEquals("20", ((TextView) tableView.getChildAt(7)).getText().toString());
        // Each cell from index 3 on lines up with the header cell of its column, i % 3. For
        // example, cell 7 lines up with cell 1.
        for (int i = 3; i < 15; i++) {
            assertEquals(tableView.getChildAt(i % 3).getLeft(), tableView.getChildAt(i).getLeft());
            assertEquals(tableView.getChildAt(i % 3).getRight(), tableView.getChildAt(i).getRight());
        }
        // The columns share the whole width but for the 3 px line after each and what the split leaves.
        assertTrue(tableView.getWidth() - 3 - tableView.getChildAt(2).getRight() < 3);
        // The second row's top equals the icon drawable's intrinsic height.
        assertEquals(tableView.getChildAt(3).getTop(),
                ((ImageView) table.findViewById(R.id.ivIcon)).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void aTableOfTwoColumnsSharesTheWidthByTwo() {
        TableView tableView = new TableView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.hbzk_columnCount, "2").build());
        for (String text : new String[] {"名称", "限值", "pH值", "6~9"}) tableView.addCell(text);
        // The width is exactly 600 px and the height is unconstrained, so the table picks its own
        // height.
        tableView.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tableView.layout(0, 0, 600, tableView.getMeasuredHeight());
        // Column 1 must end within 2 px of 597, which is 600 minus the 3 px line.
        assertTrue(600 - 3 - tableView.getChildAt(1).getRight() < 2);
        // The second row ends at the same right edge as the header row.
        assertEquals(tableView.getChildAt(1).getRight(), tableView.getChildAt(3).getRight());
    }

    @Test
    public void aTableWithLessThanOneRowMeasuresEmpty() {
        // No column count attribute is given here.
        TableView tableView = new TableView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        tableView.addCell("名称");
        tableView.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A single cell fills no full row, so the measured height is 0.
        assertEquals(0, tableView.getMeasuredHeight());
    }
}

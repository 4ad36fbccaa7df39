/*
 * Robolectric tests of the category screen. One test reaches it from the detail screen's
 * special-type link, then checks the header and pages on until the footer appears. The other test
 * opens it with no login and checks that tapping a painting shows the login dialog instead of
 * opening the painting. The first test uses DetailActivityTest's helpers to open the feed and the
 * detail screen and to take the next started intent.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.views.CategoryCustomizeFooter;

public class CategoryActivityTest extends JobTestBase {

    @Test
    public void categoryFromTheDetailLinkShowsItsHeaderAndPagesToTheFooter() {
        Activity detail = DetailActivityTest.openDetail(DetailActivityTest.feed());
        TextView link = detail.findViewById(R.id.special_type);
        // The link is filled only after the detail loads, so the test waits for it to show before
        // tapping its box.
        waitFor(link::isShown);
        detail.findViewById(R.id.special_type_box).performClick();
        // The tap only records a start intent, and the category screen is built from that intent
        // so it gets the same extras.
        Activity category = Robolectric.buildActivity(CategoryActivity.class, DetailActivityTest.nextStarted()).setup().get();
        TextView title = category.findViewById(R.id.category_title);
        // The title must match the link text after the full-width colon: a link "相关特展：X" pairs
        // with a title "X". The length check keeps an empty title from matching the suffix
        // trivially.
        waitFor(() -> link.getText().toString().endsWith("：" + title.getText()) && title.length() > 0);
        assertTrue(((TextView) category.findViewById(R.id.category_desc)).length() > 0);

        RecyclerView list = category.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10); // a full page, no footer yet
        // autoLoadMore returns true when it starts a load-more, which requests the second page.
        assertTrue(((SmartRefreshLayout) category.findViewById(R.id.refreshLayout)).autoLoadMore());
        // Advances a second so the load started above can run before the count is polled.
        idleFor(1000);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // RecyclerView lays out only rows near the visible area, so the footer becomes a child
        // only after the scroll to the end.
        waitFor(() -> list.getChildAt(list.getChildCount() - 1) instanceof CategoryCustomizeFooter);
        // 0 is View.VISIBLE, so the footer's VIP button must show.
        assertEquals(0, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.footer_vip_button).getVisibility());
    }

    @Test
    public void aLoggedOutTapOnAPaintingAsksForLoginInstead() {
        // The category id "12" goes straight in the extra, and no login is done in this test.
        Activity category = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra(CategoryActivity.DATA, "12")).setup().get();
        RecyclerView list = category.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        waitForLoads();
        list.getChildAt(0).performClick();
        waitForLoads();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        // A null next intent means the tap did not start the detail screen.
        assertNull(shadowOf(category).getNextStartedActivity());
    }
}

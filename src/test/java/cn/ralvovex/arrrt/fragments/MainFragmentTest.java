/*
 * Robolectric tests of the main screen's vertical daily feed, where page i shows the date i days
 * before today and a later page holds a VIP layout. The helpers read a page's date from whatever
 * view holder the pager has laid out. swipeUp drives the pager with a synthetic finger gesture and
 * then idles the main looper. The first test checks that a user who has not logged in gets six
 * items and a LoginDialog when swiping past page 4. The second logs in first, redeems a code
 * through the paywall dialogs and checks that the feed then scrolls on to page 5.
 */
package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.dialog.LoginDialog;

public class MainFragmentTest extends JobTestBase {

    /** The view of feed page i as laid out by the vertical pager, or null while it has none. */
    private static View page(ViewPager2 feed, int i) {
        // ViewPager2 keeps its pages in a RecyclerView, its first child.
        // findViewHolderForAdapterPosition returns null for positions that are not currently laid
        // out, so callers must poll rather than read once.
        RecyclerView.ViewHolder holder = ((RecyclerView) feed.getChildAt(0)).findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The date shown on feed page i ("yyyy/MM/dd"), or null. */
    private static String dayOn(ViewPager2 feed, int i) {
        View page = page(feed, i);
        TextView time = page == null ? null : page.findViewById(R.id.item_time);
        // A time view that exists but is hidden counts as no date. Waits keyed on dayOn therefore
        // pass only once a visible date has been bound to the page.
        return time == null || !time.isShown() ? null : time.getText().toString();
    }

    private static String daysAgo(int n) {
        // LocalDate.toString gives ISO "yyyy-MM-dd", and swapping the dashes yields the feed's
        // "yyyy/MM/dd". n = 0 gives today and n = 3 gives the date on page 3.
        return LocalDate.now().minusDays(n).toString().replace('-', '/');
    }

    @Test
    public void feedShowsTodayAndPagesToEarlierDaysUntilTheFreeLimit() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 feed = main.findViewById(R.id.main_fragment_viewpager);
        // Waiting for both page 0 and page 3 makes sure the first batch of days has arrived before
        // the test jumps.
        waitFor(() -> daysAgo(0).equals(dayOn(feed, 0)) && daysAgo(3).equals(dayOn(feed, 3)));
        // The jump is made without animation. Page 4 is laid out only once page 3 is current,
        // which is why its date is awaited afterwards.
        feed.setCurrentItem(3, false);
        waitFor(() -> daysAgo(4).equals(dayOn(feed, 4)));
        // The six items are the five dated pages 0 to 4 plus position 5, whose index_vip_layout is
        // visible.
        assertEquals(6, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(feed, 5).findViewById(R.id.index_vip_layout).getVisibility());

        feed.setCurrentItem(4, false);
        // A short idle lets the jump to page 4 settle before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        swipeUp(feed); // past the fifth page
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        // The swipe must leave the pager on page 4 and must not advance to the VIP page.
        assertEquals(4, feed.getCurrentItem());
    }

    private static void swipeUp(ViewPager2 feed) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // downTime stays at t for every event so all five form one gesture. y falls from 400
            // to 160 at x = 160 in 20 ms steps: DOWN, three MOVEs, then UP. That 240 px upward
            // drag is what the vertical pager reads as "next page".
            feed.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 160, 400 - i * 60, 0));
        }
        // The 200 ms idle lets the settle animation and any posted handlers run, such as the one
        // that shows a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A code redeemed at the feed's paywall reloads the feed, which then pages past the free limit. */
    @Test
    public void redeemAtThePaywallUnlocksTheFeed() {
        // Login happens before the activity is built, so the swipe past page 4 later yields a
        // dialog holding vip_dialog_redeem_code.
        login("13900002101");
        server.registerRedeemCode("FEED-REDEEM");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 feed = main.findViewById(R.id.main_fragment_viewpager);
        waitFor(() -> daysAgo(3).equals(dayOn(feed, 3)));
        waitForLoads();
        feed.setCurrentItem(3, false);
        waitFor(() -> daysAgo(4).equals(dayOn(feed, 4)));
        feed.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        swipeUp(feed);
        waitForLoads();
        // Clicking redeem opens a second dialog, so the next getLatestDialog call returns that one
        // and not the paywall.
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_dialog_redeem_code).performClick();
        Dialog redeem = ShadowDialog.getLatestDialog();
        ((EditText) redeem.findViewById(R.id.input_phone)).setText("FEED-REDEEM");
        redeem.findViewById(R.id.next_btn).performClick();
        // Redemption counts as done once the redeem dialog has closed and the reloaded feed shows
        // today on page 0.
        waitFor(() -> !redeem.isShowing() && daysAgo(0).equals(dayOn(feed, 0)));
        // This moves off page 0 so that later pages get laid out again before page 3 is awaited.
        swipeUp(feed);
        waitFor(() -> daysAgo(3).equals(dayOn(feed, 3)));
        feed.setCurrentItem(3, false);
        waitFor(() -> daysAgo(4).equals(dayOn(feed, 4)));
        feed.setCurrentItem(4, false);
        waitFor(() -> daysAgo(5).equals(dayOn(feed, 5)));
        swipeUp(feed);
        // After the redeem, the same swipe from page 4 must now land on page 5.
        waitFor(() -> feed.getCurrentItem() == 5);
    }
}

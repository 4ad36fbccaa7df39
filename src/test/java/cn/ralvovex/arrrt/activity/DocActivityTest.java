/*
 * Robolectric tests of screens that end in DocActivity. Notices must show an unread dot per row,
 * and one on the mine tab, until all are read. Three mine-tab entries must open pages containing
 * their headings. openDoc builds the DocActivity from the intent the given screen started and
 * returns the decoded HTML, so each tap must be followed by exactly one openDoc call.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.NoticeRecyclerAdapter;

/** Notices and the about/"find more beauty"/widget pages, opened from the mine tab into DocActivity. */
public class DocActivityTest extends JobTestBase {

    /** Opens the DocActivity the screen started and returns the HTML its WebView got. */
    private static String openDoc(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same tap
        // would find nothing.
        DocActivity doc = Robolectric.buildActivity(DocActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = doc.findViewById(R.id.doc_webview);
        // The HTML is loaded after setup, so the test polls until load data is present.
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        // Decoding as UTF-8 lets the Chinese headings and notice texts compare equal.
        return new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void noticesAreListedOpenedAndMarkedRead() {
        login("13900001101");
        ActivityController<MainActivity> main = mineTab();
        View dot = main.get().findViewById(R.id.mine_list_item_notice_dot);
        // The logged-in user must start with unread notices, which the mine tab shows as a dot.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        main.get().findViewById(R.id.mine_list_item_notice).performClick();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Exactly three notices are expected.
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            View rowDot = row.findViewById(R.id.item_read_dot);
            assertEquals(View.VISIBLE, rowDot.getVisibility());
            // The expected text is read from the adapter item before the tap opens the doc.
            String content = ((NoticeRecyclerAdapter) list.getAdapter()).getItem(i).getContent();
            row.performClick();
            // The row's dot must hide at once on the tap, before the doc is opened.
            assertEquals(View.GONE, rowDot.getVisibility());
            assertTrue(openDoc(notices).contains(content));
        }
        // Back on the mine tab (each resume asks the server again) the dot goes once all are read,
        waitFor(() -> {
            if (dot.getVisibility() == View.GONE) {
                return true;
            }
            // Each pause and resume makes the tab ask again. Returning false keeps the wait
            // polling until the dot is gone.
            main.pause().resume();
            return false;
        });
        // and the list, opened again and pulled down to refresh, shows them read.
        NoticeActivity reopened = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView again = reopened.findViewById(R.id.recyclerView);
        waitFor(() -> again.getChildCount() == 3);
        // autoRefresh returns true when a refresh starts, and the wait after it needs the three
        // rows back once the refresh completes.
        assertTrue(((SmartRefreshLayout) reopened.findViewById(R.id.refreshLayout)).autoRefresh());
        waitFor(() -> again.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, again.getChildAt(i).findViewById(R.id.item_read_dot).getVisibility());
        }
    }

    @Test
    public void mineTabEntriesShowTheirAboutTexts() {
        MainActivity main = mineTab().get();
        // Each pair is a mine-tab item id and a heading that its page must contain.
        Object[][] entries = {{R.id.mine_list_item_about, "<h3>关于 Arrrt</h3>"},
                {R.id.mine_list_item_beauty, "<h3>发现更多美好</h3>"}, {R.id.mine_list_item_widget, "<h3>添加桌面小组件</h3>"}};
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            assertTrue(openDoc(main).contains((String) e[1]));
        }
    }
}

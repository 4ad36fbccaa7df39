/*
 * Robolectric test of the "my collection" screen. It logs in, collects eleven paintings through
 * the app's own HTTP util, and opens the screen from the mine tab. It then checks the count in the
 * title, the paging of ten rows, and that leaving the screen unregisters its collection-changed
 * receiver. The title helper is shared with DetailActivityTest, which checks the same count after
 * collecting from the feed and detail.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

public class CollectionActivityTest extends JobTestBase {

    /** The toolbar title; once it shows the count, "我的收藏" must be coloured as a whole. */
    static String title(Activity collection) {
        CharSequence title = ((TextView) collection.findViewById(R.id.toolbar_title)).getText();
        if (title instanceof Spanned) {
            Spanned s = (Spanned) title;
            // The colour span that starts at the first character must end at 4, the length of
            // "我的收藏", so exactly the label is coloured. Plain, unspanned text skips this check.
            assertEquals(4, s.getSpanEnd(s.getSpans(0, 1, ForegroundColorSpan.class)[0]));
        }
        return title.toString();
    }

    /** A GET through the app's HTTP util as the logged-in user; the answer's JSON. */
    private static JSONObject get(String path) {
        // A one-element array lets the anonymous callback store the parsed answer, because locals
        // captured by an inner class must be effectively final.
        JSONObject[] answer = new JSONObject[1];
        BrinTechHttpUtil.getAsync(path, new BrinTechHttpUtil.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                answer[0] = JSON.parseObject(response);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request ends the test at once with its cause, rather than leaving the
                // wait below to poll.
                throw new AssertionError(e);
            }
        }, null);
        // Blocks until onSuccess has stored the parsed JSON.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void myCollectionPagesThePaintingsAndShowsTheCount() {
        login("13800000821");
        // Eleven records are taken from the content list and each is collected by its linkId.
        // Eleven is one more than a page of ten.
        for (Object opus : get("content?limit=11").getJSONObject("data").getJSONArray("records")) {
            get("content/collect/" + ((JSONObject) opus).getString("linkId"));
        }
        Activity main = mineTab().get();
        main.findViewById(R.id.mine_list_item_collection).performClick();
        // The tap on the mine-tab item records a start intent on the application, and the screen
        // is built from that intent with its extras.
        ActivityController<CollectionActivity> screen = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity collection = screen.get();
        RecyclerView list = collection.findViewById(R.id.recyclerView);
        waitFor(() -> title(collection).equals("我的收藏 11"));
        waitForLoads();
        // Only ten of the eleven collected paintings arrive on the first page.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = collection.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore()); // as a pull-up at the end of the list
        idleFor(1000);
        // The second page adds the one remaining painting, 10 + 1 = 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertFalse("a short page ends the paging", refresh.autoLoadMore());

        screen.pause().stop().destroy(); // the user leaves
        // After destroy, no receiver may remain for the collection-changed action, so a closed
        // screen gets no more updates.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("cn.ralvovex.arrrt.COLLECTION_CHANGED")).size());
    }
}

/*
 * Robolectric tests of the main screen's specials tab and of the main activity's teardown. The
 * first test opens page 2 of the outer pager and waits for two special tabs and six type rows. It
 * checks their titles and the first type's ten paintings, then taps the second special and back
 * again while the server is held, and checks that the first special's types remain. The second
 * runs the activity through pause, stop and destroy, then checks that no receiver for the
 * LOGIN_USER action is still registered.
 */
package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;

public class SpecialFragmentTest extends JobTestBase {

    /**
     * Fails with a ClassCastException if id is not a TextView, or a NullPointerException if row
     * has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void specialsTabListsTheSpecialsAndTheFirstOnesTypesWithTheirPaintings() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.main_activity_viewpager)).setCurrentItem(2, false);
        RecyclerView tabs = main.findViewById(R.id.special_recycler);
        ViewGroup types = main.findViewById(R.id.special_scrollview_layout);
        // These are child counts, so they count laid-out rows, not adapter items.
        waitFor(() -> tabs.getChildCount() == 2 && types.getChildCount() == 6);
        assertEquals("西方流派", text(tabs.getChildAt(0), R.id.item_title));
        assertEquals("东方艺术", text(tabs.getChildAt(1), R.id.item_title));
        assertEquals("文艺复兴", text(types.getChildAt(0), R.id.special_title));
        RecyclerView paintings = types.getChildAt(0).findViewById(R.id.special_child_recycler);
        // The nested recycler fills on its own after its row appears. Waiting for one child first
        // makes the adapter count meaningful.
        waitFor(() -> paintings.getChildCount() > 0);
        assertEquals(10, paintings.getAdapter().getItemCount());
        assertEquals("蒙娜丽莎", text(paintings.getChildAt(0), R.id.item_title));

        // The second special, then back to the first before either answer is in: only the first's types show.
        synchronized (server) { // the server answers nothing meanwhile
            tabs.getChildAt(1).performClick();
            // The 100 ms idle lets the first click's request go out before the second click, so
            // both answers are pending at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tabs.getChildAt(0).performClick();
        }
        waitForLoads();
        // Were the later-arriving answer for the second special applied, the rows here would no
        // longer be the first special's six.
        assertEquals(6, types.getChildCount());
        assertEquals("文艺复兴", text(types.getChildAt(0), R.id.special_title));
    }

    @Test
    public void closingTheMainScreenReleasesItsLoginReceivers() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLoads();
        // Teardown runs in lifecycle order, and the receivers are counted afterwards on the
        // application's shadow. Zero means every receiver matching the action was unregistered by
        // the time destroy returned.
        main.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("cn.ralvovex.arrrt.LOGIN_USER")).size());
    }
}

/*
 * Follows app start. The splash starts either the welcome guide or the main screen, and the test
 * reads which one from the application's started-activity queue. On a first launch the guide's
 * three-page pager keeps its start button invisible until the last page. Tapping the button opens
 * main and finishes the guide, and a second splash then goes straight to main. A second test
 * drives the privacy dialog that main shows: cancel finishes main and leaves consent unset, while
 * OK stores consent and dismisses the dialog.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.PrivacyPolicyDialog;
import cn.ralvovex.arrrt.utils.SettingSPUtils;

public class StartTest extends JobTestBase {

    /** The splash's delayed message starts the next screen from the app context. */
    private static Intent leaveSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper one second lets the delayed start fire, so the next started
        // activity can be read right after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenMainLaterLaunchesGoStraightToMain() {
        Intent next = leaveSplash();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ViewPager2 pager = welcome.findViewById(R.id.welcome_pager);
        View start = welcome.findViewById(R.id.welcome_go_main);
        // Position 2 is the last of the three pages; the start button stays INVISIBLE until the
        // pager reaches it.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A second splash in the same test, after the guide was completed, goes to main without
        // the guide.
        assertEquals(MainActivity.class.getName(), leaveSplash().getComponent().getClassName());
    }

    @Test
    public void privacyDialogOkStoresConsentCancelClosesTheApp() {
        Activity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog declinedDialog = ShadowDialog.getLatestDialog();
        assertTrue(declinedDialog instanceof PrivacyPolicyDialog && declinedDialog.isShowing());
        declinedDialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(SettingSPUtils.getInstance().isAgreePrivacy());

        // A new main screen shows the dialog again because cancel stored no consent. The assert
        // below requires a different dialog instance from the declined one.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != declinedDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(SettingSPUtils.getInstance().isAgreePrivacy());
        assertFalse(dialog.isShowing());
    }
}

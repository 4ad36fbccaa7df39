package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.LoginDialog;

public class MineFragmentTest extends JobTestBase {

    @Test
    public void mineTabShowsLoggedOutStateThenTheUsersVipCardAndUnreadDot() {
        Activity main = mineTab().get();
        ViewPager2 tabs = main.findViewById(R.id.main_activity_viewpager);
        View toBeVip = main.findViewById(R.id.to_be_vip_card), beVip = main.findViewById(R.id.be_vip_card);
        View dot = main.findViewById(R.id.mine_list_item_notice_dot);
        // Logged out, the tab shows the invite card, hides the VIP card and shows no unread dot.
        waitFor(() -> toBeVip.isShown() && !beVip.isShown() && !dot.isShown());
        main.findViewById(R.id.mine_list_item_account).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Logged in, not VIP: the tab refreshes when the user comes back to it.
        login("13900000701");
        leaveAndComeBack(tabs);
        waitFor(() -> toBeVip.isShown() && !beVip.isShown() && dot.isShown());

        // The server change is seen only after the tab reloads on resume.
        server.makeVip("13900000701");
        leaveAndComeBack(tabs);
        waitFor(() -> !toBeVip.isShown() && beVip.isShown());
    }

    /** The user goes to the home tab and, once it is shown, back to the mine tab, which resumes and loads. */
    private static void leaveAndComeBack(ViewPager2 tabs) {
        tabs.setCurrentItem(1, false);
        // The home tab is shown first, so the mine tab leaves the screen and resumes again on the
        // way back.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(0, false);
        waitForLoads();
    }
}

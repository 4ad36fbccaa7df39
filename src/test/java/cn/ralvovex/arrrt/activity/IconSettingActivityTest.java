/*
 * Checks the icon setting screen reached from the mine tab. Pro icon rows carry a pro badge, and
 * tapping one as a non-VIP opens the membership dialog. A VIP, or anyone choosing the first icon,
 * gets a confirm dialog that enables exactly one launcher alias and disables the rest. After a
 * confirmed switch the test reads the next scheduled alarm, expects a restart intent aimed at the
 * chosen alias, and expects the process to have been killed. The start intent is captured once in
 * a field and reused to rebuild the screen on each pass, so iconList must run before choose.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.ModalDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.enums.IconEnums;

public class IconSettingActivityTest extends JobTestBase {

    /**
     * Captured on the first iconList call. Later calls rebuild the screen from it without clicking
     * again, because getNextStartedActivity removes the recorded start from the queue.
     */
    private Intent entry;

    /** The icon screen as the mine tab's icon row opens it, once the VIP check has answered. */
    private RecyclerView iconList(boolean vip) {
        if (entry == null) {
            mineTab().get().findViewById(R.id.mine_list_item_icon).performClick();
            entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        RecyclerView list = Robolectric.buildActivity(IconSettingActivity.class, entry).setup().get().findViewById(R.id.recyclerView);
        // Waits until every enum value has a row and row 1's pro badge matches the VIP state:
        // shown for a non-VIP, hidden for a VIP. Row 0, the free icon, must never show the badge,
        // as the assert below checks.
        waitFor(() -> list.getChildCount() == IconEnums.values().length
                && list.getChildAt(1).findViewById(R.id.item_pro).isShown() != vip);
        waitForLoads();
        assertTrue(!list.getChildAt(0).findViewById(R.id.item_pro).isShown());
        return list;
    }

    /** Taps an icon row (after a pause, as the screen ignores fast double taps) and confirms. */
    private void choose(RecyclerView list, IconEnums icon, boolean confirmAsked) {
        // One second of main looper time separates this tap from the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(icon.ordinal()).performClick();
        // The confirm dialog appears only when the choice is allowed; in the first pass the latest
        // dialog is a VipDialog instead.
        assertEquals(confirmAsked, ShadowDialog.getLatestDialog() instanceof ModalDialog);
        if (confirmAsked) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            PackageManager pm = list.getContext().getPackageManager();
            // Each alias is checked: only the chosen one ends ENABLED and all others end DISABLED,
            // with the class name as the assert message.
            for (IconEnums e : IconEnums.values()) {
                int state = pm.getComponentEnabledSetting(new ComponentName(list.getContext(), e.getClassName()));
                assertEquals(e.getClassName(), e == icon ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
            }
        }
    }

    @Test
    public void proIconsNeedVipAndSwitchingEnablesOneAliasThenRestarts() {
        login("13910100011");
        RecyclerView list = iconList(false);
        choose(list, IconEnums.LAUNCHER3, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        // Once the fake server marks the number as VIP, a freshly built screen shows the pro rows
        // without the badge.
        server.makeVip("13910100011");
        list = iconList(true);
        choose(list, IconEnums.LAUNCHER3, true);
        // The restart goes through AlarmManager. Its PendingIntent's saved intent carries the
        // "reboot" extra and targets the chosen alias' class, so the relaunch uses the new icon.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) list.getContext()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("reboot", restart.getStringExtra("REBOOT"));
        assertEquals(IconEnums.LAUNCHER3.getClassName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Another user on this phone, not a VIP, may go back to the free default icon.
        login("13910100012");
        // LAUNCHER1 is row 0, which carries no pro badge, so the confirm dialog shows even though
        // this user is not a VIP.
        choose(iconList(false), IconEnums.LAUNCHER1, true);
    }
}

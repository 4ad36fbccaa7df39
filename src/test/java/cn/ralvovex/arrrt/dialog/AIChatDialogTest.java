/*
 * Exercises the AI chat dialog opened from the AI logo on the mine fragment. A logged-in user gets
 * a web view whose loaded URL ends with the login token, read from shared preferences and
 * URL-encoded, and that encoded token must appear in no log message. The page's JavaScript bridge
 * is called directly by name to open the detail screen with the opus JSON, show the VIP dialog and
 * close the chat. A logged-out tap gets a login dialog and no chat.
 */
package cn.ralvovex.arrrt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.DetailActivity;
import cn.ralvovex.arrrt.factorys.MainFragmentFactory;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

public class AIChatDialogTest extends JobTestBase {

    /**
     * Set by tapMineAiLogo; the detail screen's start is read from this activity's own shadow
     * rather than from the application.
     */
    private Activity main;

    /** Opens the mine tab and taps its AI logo. */
    private Dialog tapMineAiLogo() {
        main = mineTab().get();
        // The factory's fragment 0 holds the AI logo. Idling the main looper runs queued work so
        // the dialog is showing before the latest dialog is read.
        MainFragmentFactory.getFragment(0).getView().findViewById(R.id.ai_logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aiLogoShowsChatPageWithTheLoginToken() {
        login("13800001201");
        AIChatDialog chat = (AIChatDialog) tapMineAiLogo();
        assertTrue(chat.isShowing());
        String token = main.getSharedPreferences(BrinTechHttpUtil.PREFS_NAME, 0).getString("Authorization", null);
        assertTrue(shadowOf(chat.getWebView()).getLastLoadedUrl().endsWith("?token=" + Uri.encode(token)));
        // Scans every captured log message for the encoded token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(Uri.encode(token))));
    }

    @Test
    public void pageBridgeOpensDetailShowsVipAndCloses() {
        login("13800001202");
        AIChatDialog chat = (AIChatDialog) tapMineAiLogo();
        AIChatDialog.JsInterface bridge = (AIChatDialog.JsInterface) shadowOf(chat.getWebView()).getJavascriptInterface("AndroidNativeBridge");
        String opus = "{\"id\":3,\"img\":\"media/opus/3.png\"}";
        bridge.call("openDetail", opus, "cb_0");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The bridge passes the JSON argument through unchanged as the detail screen's DATA extra.
        assertEquals(opus, detail.getStringExtra(DetailActivity.DATA));
        bridge.call("showVipModal", "{}", "cb_1");
        // showVipModal, and close below, only take effect after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing());
        bridge.call("close", "{}", "cb_2");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isShowing());
    }

    @Test
    public void loggedOutAiTapAsksToLogIn() {
        assertTrue(tapMineAiLogo() instanceof LoginDialog);
        assertFalse(AIChatDialog.isShow());
    }
}

/*
 * Each test drives real screens by taps against the in-process server and checks the resulting
 * text, toasts, started intents and broadcasts. start and waitForLoads make every asserted value
 * come from a completed server answer. click keeps taps outside the app's double-tap guard.
 * enterCode walks the phone, captcha and SMS-code steps. wechatAnswers replays WeChat's SendAuth
 * answer through WXEntryActivity. The server lives for the whole run, so each test logs in with
 * phone numbers that no other test uses.
 */
package cn.ralvovex.arrrt.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

import cn.ralvovex.arrrt.BuildConfig;
import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.AliyunCaptchaDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.enums.WebUrlEnums;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.wxapi.WXEntryActivity;

/** Account jobs: SMS and WeChat login, account settings, cancellation, more settings, web pages. */
public class AccountTest extends JobTestBase {

    /**
     * The application is used to build intents and to read the broadcast log that sent() searches.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsLoginFromMineTab() throws Exception {
        Activity main = mineTab().get();
        // No user is logged in yet, so the account row opens the login dialog rather than account
        // settings.
        click(main.findViewById(R.id.mine_list_item_account));
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        click(login.findViewById(R.id.next_btn));
        // The agreement is checked before the phone number, so the first tap on next reports only
        // the agreement.
        assertEquals("请先同意协议", latestToast());
        click(login.findViewById(R.id.agreement_icon));
        click(login.findViewById(R.id.next_btn));
        assertEquals("请输入手机号", latestToast());
        // The log is cleared here so that sent() sees only broadcasts caused by this login.
        shadowOf(app).clearBroadcastIntents();
        enterCode(login, "13900090001");
        // Login state and dismissal of the dialog are waited for together, because the dialog
        // closes only after the server answers.
        waitFor(() -> UserStatusUtil.getInstance().isLogin() && !login.isShowing());
        assertTrue(sent("cn.ralvovex.arrrt.LOGIN_USER"));
    }

    @Test
    public void wechatLoginThenBindPhone() throws Exception {
        Activity main = mineTab().get();
        click(main.findViewById(R.id.mine_list_item_account));
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        click(login.findViewById(R.id.agreement_icon));
        click(login.findViewById(R.id.login_wx_btn));
        // Robolectric has no WeChat app, so the button stops at this toast; wechatAnswers then
        // plays WeChat's answer.
        assertEquals("您还未安装微信", latestToast());
        shadowOf(app).clearBroadcastIntents();
        wechatAnswers(login, "wx-issue9-login");
        waitFor(() -> UserStatusUtil.getInstance().isLogin() && !login.isShowing());
        assertTrue(sent("cn.ralvovex.arrrt.LOGIN_USER"));
        // A WeChat-only account has no phone: the phone row binds one.
        click(main.findViewById(R.id.mine_list_item_account));
        // Now that the user is logged in, the same row starts the account screen instead of the
        // dialog.
        Activity account = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> "微信用户".equals(text(account, R.id.wechat_text)) && "未绑定".equals(text(account, R.id.phone_text)));
        click(account.findViewById(R.id.phone_layout));
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("绑定手机号", text(bind, R.id.dialog_title));
        click(bind.findViewById(R.id.agreement_icon));
        enterCode(bind, "13900090002");
        // The phone is shown masked as the first three digits, four stars and the last four:
        // 13900090002 gives 139****0002.
        waitFor(() -> "139****0002".equals(text(account, R.id.phone_text)));
        assertEquals("绑定成功", latestToast());
    }

    @Test
    public void accountSettingsChangePhoneWechatAndLogout() throws Exception {
        // login signs in through the HTTP util without any UI, so the account screen opens already
        // logged in.
        login("13900090003");
        Activity account = start(new Intent(app, AccountSettingActivity.class));
        waitFor(() -> "139****0003".equals(text(account, R.id.phone_text)) && "未绑定".equals(text(account, R.id.wechat_text)));
        click(account.findViewById(R.id.wechat_layout));
        assertEquals("您还未安装微信", latestToast());
        // Sent from the account screen, the answer carries state "account_bind", so it binds
        // WeChat rather than logging in.
        wechatAnswers(account, "wx-issue9-bind");
        waitFor(() -> "微信用户".equals(text(account, R.id.wechat_text)));
        click(account.findViewById(R.id.wechat_layout));
        // Tapping a bound WeChat row asks for confirmation, and dialog_ok unbinds it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> "未绑定".equals(text(account, R.id.wechat_text)));
        click(account.findViewById(R.id.phone_layout));
        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("更换手机号", text(change, R.id.dialog_title));
        click(change.findViewById(R.id.agreement_icon));
        enterCode(change, "13900090004");
        waitFor(() -> "139****0004".equals(text(account, R.id.phone_text)));
        click(account.findViewById(R.id.logout_layout));
        // Logging out closes the account screen, then the state and the LOGOUT_USER broadcast are
        // checked.
        waitFor(account::isFinishing);
        assertFalse(UserStatusUtil.getInstance().isLogin());
        assertTrue(sent("cn.ralvovex.arrrt.LOGOUT_USER"));
    }

    @Test
    public void cancellationReturnsHomeLoggedOut() throws Exception {
        login("13900090005");
        Activity account = start(new Intent(app, AccountSettingActivity.class));
        // No waitFor is needed here, because start already waited until the screen's requests were
        // answered.
        assertEquals("139****0005", text(account, R.id.phone_text));
        click(account.findViewById(R.id.more_layout));
        Activity more = start(shadowOf(account).getNextStartedActivity());
        click(more.findViewById(R.id.cancellation_layout));
        Activity cancel = start(shadowOf(more).getNextStartedActivity());
        click(cancel.findViewById(R.id.cancellation_btn));
        waitFor(() -> !UserStatusUtil.getInstance().isLogin());
        Intent home = shadowOf(cancel).getNextStartedActivity();
        // Home is MainActivity in a fresh task. The flags are compared exactly, so any extra flag
        // would fail this assertion.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(sent("cn.ralvovex.arrrt.LOGOUT_USER"));
    }

    @Test
    public void moreSettingsEntries() throws Exception {
        Activity main = mineTab().get();
        click(main.findViewById(R.id.mine_list_item_setting));
        File planted = new File(app.getCacheDir(), "planted");
        // 1 << 20 is 1048576 bytes. The file is written before the settings screen opens, so the
        // cache size it shows includes the file.
        Files.write(planted.toPath(), new byte[1 << 20]);
        Activity more = start(shadowOf(main).getNextStartedActivity());
        assertEquals("V" + BuildConfig.VERSION_NAME, text(more, R.id.more_setting_app_version));
        assertEquals("zh", more.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("简体中文", text(more, R.id.setting_list_item_language_value));
        assertEquals("已开启", text(more, R.id.setting_list_item_notice_value));
        String size = text(more, R.id.setting_list_item_clean_value);
        click(more.findViewById(R.id.setting_list_item_clean));
        // Cleaning must both delete the file and change the size label, which shows the clean ran
        // and the label was refreshed.
        waitFor(() -> !planted.exists() && !size.equals(text(more, R.id.setting_list_item_clean_value)));
        click(more.findViewById(R.id.setting_list_item_notice_switch));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(more).getNextStartedActivity().getAction());
        click(more.findViewById(R.id.setting_list_item_feedback));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        click(more.findViewById(R.id.setting_list_item_about));
        Intent about = shadowOf(more).getNextStartedActivity();
        assertEquals("about", about.getStringExtra(DocActivity.EXTRA_TYPE));
        assertEquals(DocActivity.class.getName(), about.getComponent().getClassName());
        // Agreements open the in-app web page, which loads the URL in its WebView.
        click(more.findViewById(R.id.setting_list_user_agreement));
        AgentWebActivity web = (AgentWebActivity) start(shadowOf(more).getNextStartedActivity());
        // The page's WebView is the first child of mLinearLayout. Its shadow records the last URL
        // loaded.
        assertEquals(WebUrlEnums.URL1.getUrl(), shadowOf((WebView) web.mLinearLayout.getChildAt(0)).getLastLoadedUrl());
        assertEquals("语言", languageLabel(more));
        click(more.findViewById(R.id.setting_list_item_language));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling runs the choice handler queued by the click before the stored language is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("en", SettingSPUtils.getInstance().getMemberChoseLanguageCache());
        // A new screen is built because the locale is applied when a screen is created.
        Activity english = start(new Intent(app, MoreSettingActivity.class));
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("English", text(english, R.id.setting_list_item_language_value));
        assertEquals("Language", languageLabel(english));
        // Choosing 中文 again brings the Chinese words back.
        click(english.findViewById(R.id.setting_list_item_language));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idling again lets the Chinese choice be stored before the next screen is built.
        shadowOf(getMainLooper()).idle();
        assertEquals("语言", languageLabel(start(new Intent(app, MoreSettingActivity.class))));
    }

    /** The language row's label, a word of the settings screen's own layout. */
    private static String languageLabel(Activity more) {
        // The row's first child is its label, which shows the screen's current language.
        return ((TextView) ((ViewGroup) more.findViewById(R.id.setting_list_item_language)).getChildAt(0)).getText().toString();
    }

    /** Starts the screen the intent names, as the system does, and lets it load. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component; the intents returned by
        // getNextStartedActivity here all do.
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume; waitForLoads then lets the requests made when the
        // screen opens finish.
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        waitForLoads();
        return started;
    }

    private boolean sent(String action) {
        // Every broadcast since the last clear is searched for the action.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    /** A tap a moment after the previous one (the app drops double taps within 500 ms). */
    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns true only when the view has a click listener, so tapping a view
        // that does nothing fails here.
        assertTrue(view.performClick());
    }

    private static String text(Object screen, int id) {
        // A screen is either an activity or a dialog; any other type fails the cast.
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Types the phone and taps next; the captcha page (from the captcha service, which can't load
     * here) would call its bridge's onVerify, which is called here as the page would; then the SMS
     * code the server sent is typed into the code boxes.
     */
    private static void enterCode(Dialog dialog, String phone) throws Exception {
        ((EditText) dialog.findViewById(R.id.input_phone)).setText(phone);
        click(dialog.findViewById(R.id.next_btn));
        // Tapping next opens the captcha dialog before any SMS is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AliyunCaptchaDialog);
        Field web = AliyunCaptchaDialog.class.getDeclaredField("webView");
        web.setAccessible(true);
        // The captcha dialog's private webView holds the bridge object registered under
        // "AndroidCaptcha".
        Object bridge = shadowOf((WebView) web.get(ShadowDialog.getLatestDialog())).getJavascriptInterface("AndroidCaptcha");
        Method onVerify = bridge.getClass().getMethod("onVerify", String.class);
        // The bridge's class may not be public, so reflection access is opened before invoking.
        onVerify.setAccessible(true);
        onVerify.invoke(bridge, "captcha-passed");
        // The code step becomes visible only after the server has sent the SMS, so lastSmsCode can
        // be read after this wait.
        waitFor(() -> dialog.findViewById(R.id.dialog_part2).getVisibility() == View.VISIBLE);
        // Child 1 of the code widget is its text field; typing the full code completes the step.
        VerifyCodeEditText code = dialog.findViewById(R.id.vcet_input);
        ((EditText) code.getChildAt(1)).setText(server.lastSmsCode(phone));
    }

    /**
     * WeChat answers a SendAuth: the screen's own auth listener is registered as its WeChat button
     * does (here WeChat is not installed, so the button stops first), then WXEntryActivity gets
     * the intent WeChat sends, checked by the SDK's handleIntent.
     */
    private void wechatAnswers(Object screen, String code) throws Exception {
        // The listener is the screen's private field, and the same object its WeChat button would
        // register.
        Field f = screen.getClass().getDeclaredField("wechatLoginListener");
        f.setAccessible(true);
        MonitorUtil.getInstance().setWechatLoginListener((MonitorUtil.WechatLoginListener) f.get(screen));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state must match the screen: "wechat_login" for the login dialog, "account_bind" for
        // account settings.
        resp.state = screen instanceof LoginDialog ? "wechat_login" : "account_bind";
        Bundle extras = new Bundle();
        // toBundle writes the answer in the SDK's own bundle format, which handleIntent reads
        // back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"));
        // setup() runs onCreate, which hands the intent to the SDK; the entry screen then finishes
        // after passing on the result.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}

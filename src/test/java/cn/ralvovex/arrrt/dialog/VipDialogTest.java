/*
 * Covers the membership flow from the mine tab: the join dialog with three products, its agreement
 * and share links, payment by Alipay and WeChat, redeem codes and the VIP info dialog.
 * memberDialog logs in and waits for the product list, and submit ticks the agreement and waits
 * for the pay choice. Each payment test then creates an order on the fake server, finds the
 * payment app missing, and replays the return path twice, first with the order unpaid and then
 * paid. A paid order makes the user VIP, broadcasts the success action and closes the member
 * dialog; an unpaid one leaves all three unchanged.
 */
package cn.ralvovex.arrrt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.AgentWebActivity;
import cn.ralvovex.arrrt.adapters.VipItemRecyclerAdapter;
import cn.ralvovex.arrrt.alipay.AliPayActivity;
import cn.ralvovex.arrrt.enums.WebUrlEnums;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;
import cn.ralvovex.arrrt.views.VipDialogView;
import cn.ralvovex.arrrt.wxapi.WXPayEntryActivity;

public class VipDialogTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity last opened by mine(); later asserts look up its VIP card.
     */
    private Activity main;

    /** The main screen on the mine tab (its member cards follow checkVip on resume). */
    private Activity mine() {
        return main = mineTab().get();
    }

    /** A logged-in non-VIP taps the join card on the mine tab; the products are loaded. */
    private VipDialog memberDialog(String phone) {
        login(phone);
        mine().findViewById(R.id.to_be_vip_card).performClick();
        VipDialog dialog = (VipDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.vip_chose_item_list);
        // Waits for all three products to be in the adapter and at least one row to be laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        return dialog;
    }

    /** Ticks the agreement and submits: the version is not the app's, so the pay choice opens. */
    private void submit(VipDialog dialog) {
        // Without the agreement ticked, next only shows a toast, as the first test checks.
        dialog.findViewById(R.id.agreement_icon).performClick();
        dialog.findViewById(R.id.next_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPayDialog);
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Collects the action of every broadcast the application has sent so far, in sending
        // order.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }

    private String nextWebUrl() {
        // Each link opens AgentWebActivity with the URL as an extra. This call removes the start
        // it reads, so every link click needs exactly one call.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebUtil.KEY_URL);
    }

    @Test
    public void memberDialogShowsProductsShareTargetAndAgreements() {
        VipDialog dialog = memberDialog("13910100001");
        RecyclerView list = dialog.findViewById(R.id.vip_chose_item_list);
        // Expected price labels by adapter position: yearly, monthly, then daily.
        String[] prices = {"¥98/年", "¥12/月", "¥3/天"};
        for (int i = 0; i < prices.length; i++) {
            // Scrolling each position into view makes its view holder exist before it is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView price = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.price_text);
            assertEquals(prices[i], price.getText().toString());
        }
        TextView monthlyOriginal = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ori_price_text);
        assertEquals("原价 ¥18/月", monthlyOriginal.getText().toString());
        // The yearly product at position 0 is the one selected by default.
        assertEquals("年度会员", ((VipItemRecyclerAdapter) list.getAdapter()).getSelectedItem().getName());

        dialog.findViewById(R.id.next_btn).performClick();
        assertEquals("请先同意协议", latestToast());

        dialog.findViewById(R.id.vip_dialog_user_agreement).performClick();
        assertEquals("https://www.vendor.example/blog/user-agreement", nextWebUrl());
        dialog.findViewById(R.id.vip_dialog_privacy_policy).performClick();
        assertEquals("https://www.vendor.example/blog/privacy-policy", nextWebUrl());
        TextView content = dialog.findViewById(R.id.dialog_content);
        List<String> urls = new ArrayList<>();
        // The content text's clickable spans each open a web page; in span order they give URL3
        // and then URL4.
        for (ClickableSpan span : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            span.onClick(content);
            urls.add(nextWebUrl());
        }
        assertEquals(Arrays.asList(WebUrlEnums.URL3.getUrl(), WebUrlEnums.URL4.getUrl()), urls);
        String[] share = new String[1];
        // Each check of the condition idles 600 ms and taps share again, until a URL is read. The
        // one-element array carries the URL out of the lambda.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            dialog.findViewById(R.id.vip_dialog_share).performClick();
            return (share[0] = nextWebUrl()) != null;
        });
        // The share page is served from the fake server's base URL.
        assertEquals(server.baseUrl() + "media/share.html", share[0]);
    }

    /** Whether a member dialog's view still listens for the foreground and pay-check broadcasts. */
    private boolean vipViewListens() {
        // Matches any registered receiver whose class is nested in VipDialogView.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.getBroadcastReceiver().getClass().getEnclosingClass() == VipDialogView.class);
    }

    @Test
    public void alipayOrderStaysUnpaidUntilPaidThenTheReturnMakesVip() {
        // a build whose version name has a suffix, which no server version equals
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.25-beta";
        VipDialog dialog = memberDialog("13910100002");
        // The last order id before submitting. Choosing Alipay must create a new order even though
        // the payment app is missing.
        String before = server.lastOrderId();
        submit(dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        waitFor(() -> "尚未安装支付宝，请下载后重试".equals(latestToast()));
        assertNotEquals(before, server.lastOrderId());

        // The return link the payment app opens. The manifest must resolve it to AliPayActivity.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("cn.ralvovex.arrrt://alipay"));
        assertEquals(AliPayActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // The false pass leaves the order unpaid; the true pass marks it paid first. The same
        // return intent is replayed both times.
        for (boolean paid : new boolean[]{false, true}) {
            if (paid) {
                server.markOrderPaid(server.lastOrderId());
            }
            Activity check = Robolectric.buildActivity(AliPayActivity.class, back).setup().get();
            // AliPayActivity shows a dialog while it checks the order, then finishes after the
            // looper advances.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(check::isFinishing);
            assertEquals(paid, UserStatusUtil.getInstance().isVip());
            assertEquals(paid, broadcasts().contains("cn.ralvovex.arrrt.SUCCESS_BUY_VIP"));
            // The member dialog is closed only by a successful payment.
            assertEquals(!paid, dialog.isShowing());
        }
        // After payment the mine tab switches to the VIP card.
        waitFor(() -> main.findViewById(R.id.be_vip_card).isShown());
    }

    @Test
    public void wechatOrderStaysUnpaidUntilPaidThenThePayAnswerMakesVip() {
        VipDialog dialog = memberDialog("13910100003");
        String before = server.lastOrderId();
        submit(dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_wxpay).performClick();
        waitFor(() -> "您还未安装微信".equals(latestToast()));
        assertNotEquals(before, server.lastOrderId());

        for (boolean paid : new boolean[]{false, true}) {
            if (paid) {
                server.markOrderPaid(server.lastOrderId());
            }
            // The activity is only created, and a default PayResp is handed straight to onResp, as
            // the WeChat SDK would deliver the pay answer.
            Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(new PayResp());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The check dialog is given 1.5 s of looper time before the test waits for it to
            // close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(paid, UserStatusUtil.getInstance().isVip());
            assertEquals(paid, broadcasts().contains("cn.ralvovex.arrrt.SUCCESS_BUY_VIP"));
            assertEquals(!paid, dialog.isShowing());
        }
        // After the successful payment no receiver of the member dialog's view is still
        // registered.
        assertFalse(vipViewListens());
    }

    @Test
    public void redeemCodeRefusesEmptyAndUnknownCodesAndRedeemsARegisteredOne() {
        VipDialog dialog = memberDialog("13910100004");
        dialog.findViewById(R.id.vip_dialog_redeem_code).performClick();
        RedeemCodeDialog redeem = (RedeemCodeDialog) ShadowDialog.getLatestDialog();
        EditText code = redeem.findViewById(R.id.input_phone);
        // An empty input is refused with a toast before any request is made.
        redeem.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入兑换码", latestToast());
        code.setText("ARRRT-UNKNOWN");
        redeem.findViewById(R.id.next_btn).performClick();
        // The server refuses an unknown code; the app shows a toast and does not grant VIP.
        waitFor(() -> "兑换码无效".equals(latestToast()));
        assertFalse(UserStatusUtil.getInstance().isVip());

        // The fake server accepts only codes registered with it.
        server.registerRedeemCode("ARRRT-GIFT-1010");
        code.setText("ARRRT-GIFT-1010");
        redeem.findViewById(R.id.next_btn).performClick();
        waitFor(() -> "兑换成功".equals(latestToast()));
        assertTrue(UserStatusUtil.getInstance().isVip());
        // Success closes both the redeem dialog and the member dialog.
        assertFalse(redeem.isShowing() || dialog.isShowing());
        waitFor(() -> main.findViewById(R.id.be_vip_card).isShown());
    }

    @Test
    public void memberInfoShowsForAVip() {
        login("13910100005");
        server.makeVip("13910100005");
        mine();
        // For a VIP the mine tab shows the member card instead of the join card, and tapping it
        // opens the info dialog.
        waitFor(() -> main.findViewById(R.id.be_vip_card).isShown());
        main.findViewById(R.id.be_vip_card).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipInfoDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void memberInfoRedeemAsksALoggedOutUserToLogIn() {
        // Opened as MineFragment.showVipInfoDialog opens it.
        new VipInfoDialog(mine(), R.style.DarkDialogTheme).show();
        // No one is logged in during this test, so the redeem link asks for a login.
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_dialog_redeem_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}

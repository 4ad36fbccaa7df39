/*
 * Robolectric tests of the painting detail screen, reached by tapping the home feed's title. The
 * first test checks what the screen shows, that the visit adds one click on the server, and where
 * the related cards and the preview button lead. The second checks that a related card tapped
 * while logged out opens once the login dialog completes. The third checks that collecting and
 * uncollecting from the feed and the detail screen keep the feed icon and an open collection list
 * in step. nextStarted pops the application's queue of started intents, so each call returns the
 * next intent and the order of taps matters.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import cc.shinichi.library.ImagePreviewActivity;
import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.AliyunCaptchaDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;

public class DetailActivityTest extends JobTestBase {

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject opus(Intent intent) {
        // The DATA extra holds the painting as a JSON string, and its fields linkId, title,
        // content and specialType feed the assertions.
        return JSON.parseObject(intent.getStringExtra(DetailActivity.DATA));
    }

    /** Opens the home feed; returns its pager, whose first page is today's painting. */
    public static View feed() {
        View feed = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_fragment_viewpager);
        // The feed fills its pages after loading, so the title view may be missing or hidden at
        // first. Both cases are polled past.
        waitFor(() -> feed.findViewById(R.id.item_title) != null && feed.findViewById(R.id.item_title).isShown());
        waitForLoads();
        return feed;
    }

    /** Taps the painting's title on the feed; returns the intent for the detail screen. */
    private static Intent tapPainting(View feed) {
        feed.findViewById(R.id.item_title).performClick();
        Intent intent = nextStarted();
        // Guards that the tap started DetailActivity, since the caller builds that screen from
        // this intent.
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Activity openDetail(View feed) {
        Activity detail = Robolectric.buildActivity(DetailActivity.class, tapPainting(feed)).setup().get();
        waitForLoads();
        return detail;
    }

    private static RecyclerView related(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.related_recyclerview);
        // More than one child is required because the tests tap the child at index 1.
        waitFor(() -> list.isShown() && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void detailShowsThePaintingCountsTheClickAndOpensWhatItLinks() {
        server.makeVip("13800000811");
        login("13800000811");
        Intent intent = tapPainting(feed());
        JSONObject opus = opus(intent);
        // The click count is read before the screen is built, so the +1 below measures only this
        // visit.
        int clicks = server.clicks(opus.getString("linkId"));
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ViewGroup rows = detail.findViewById(R.id.detail_part_main);
        // Seven rows in the main part is the count this test expects once the detail is fully laid
        // out.
        waitFor(() -> rows.getChildCount() == 7);
        // The WebView received its HTML as Base64 load data, so it is decoded before the content
        // check; flag 0 equals Base64.DEFAULT.
        String html = new String(Base64.decode(shadowOf((WebView) detail.findViewById(R.id.doc_webview)).getLastLoadData().data, 0));
        assertTrue(html.contains(opus.getString("content")));
        assertEquals("相关特展：" + opus.getJSONObject("specialType").getString("name"), ((TextView) detail.findViewById(R.id.special_type)).getText().toString());
        // Polled rather than asserted, since the click is counted asynchronously.
        waitFor(() -> server.clicks(opus.getString("linkId")) == clicks + 1);

        RecyclerView related = related(detail);
        related.getChildAt(1).performClick();
        // The intent started by the tap must carry the painting whose title the tapped card shows.
        assertEquals(((TextView) related.getChildAt(1).findViewById(R.id.related_title)).getText().toString(), opus(nextStarted()).getString("title"));
        detail.findViewById(R.id.preview_btn).performClick();
        // The preview button must start the image-preview library's activity.
        assertEquals(ImagePreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Logs in through the login dialog as a user does: agreement, phone, captcha, SMS code. */
    private static void loginInDialog(Dialog dialog, String phone) throws Exception {
        dialog.findViewById(R.id.agreement_icon).performClick();
        ((EditText) dialog.findViewById(R.id.input_phone)).setText(phone);
        dialog.findViewById(R.id.next_btn).performClick();
        // A valid phone plus the next tap opens the captcha dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AliyunCaptchaDialog);
        // The captcha page (an outside service) reports a pass through the app's JS bridge.
        Field page = AliyunCaptchaDialog.class.getDeclaredField("webView");
        page.setAccessible(true);
        Object bridge = shadowOf((WebView) page.get(ShadowDialog.getLatestDialog())).getJavascriptInterface("AndroidCaptcha");
        Method verify = bridge.getClass().getMethod("onVerify", String.class);
        verify.setAccessible(true);
        // Calling onVerify with "passed" has the app treat the captcha as solved.
        verify.invoke(bridge, "passed");
        // The second part of the dialog, the SMS step, is shown only after the captcha passes.
        waitFor(() -> dialog.findViewById(R.id.dialog_part2).isShown());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.vcet_input)).getChildAt(1)).setText(server.lastSmsCode(phone));
        // The dialog closes itself once the code is accepted.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void relatedCardOpensTheCardTappedLastAfterLogin() throws Exception {
        server.makeVip("13800000812");
        Activity detail = openDetail(feed());
        RecyclerView related = related(detail);
        // The first tap, while logged out, shows the login dialog. Closing it and then tapping
        // card 1 means the login that follows must open card 1, not card 0.
        related.getChildAt(0).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.dialog_close).performClick();
        related.getChildAt(1).performClick();
        // The dialog captured after the first tap is driven here, so the second tap must show that
        // same dialog again.
        loginInDialog(login, "13800000812");
        assertEquals(((TextView) related.getChildAt(1).findViewById(R.id.related_title)).getText().toString(), opus(nextStarted()).getString("title"));
    }

    /** The image resource shown by an icon. */
    private static int image(ImageView icon) {
        // The drawable's source resource id tells the outline icon from the filled one.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectFromFeedAndDetailReachesTheFeedIconAndTheCollectionList() {
        View feed = feed();
        ImageView icon = feed.findViewById(R.id.index_icon_collection);
        // The outline icon ic_arrrt_collection_o means not collected; the filled
        // ic_arrrt_collection below means collected.
        assertEquals(R.drawable.ic_arrrt_collection_o, image(icon));
        icon.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.findViewById(R.id.dialog_close).performClick();
        login("13800000813");
        icon.performClick();
        waitFor(() -> feed.getContext().getString(R.string.str_collect_success).equals(latestToast()));
        assertEquals(R.drawable.ic_arrrt_collection, image(icon));
        // This list stays open through the rest of the test, so changes made on the detail screen
        // must reach it.
        Activity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor(() -> CollectionActivityTest.title(collection).equals("我的收藏 1"));
        waitForLoads();

        Activity detail = openDetail(feed);
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.detail_part_main)).getChildCount() > 0);
        detail.findViewById(R.id.collection_layout).performClick();
        waitFor(() -> feed.getContext().getString(R.string.str_un_collect_success).equals(latestToast()));
        assertEquals(R.drawable.ic_arrrt_collection_o, image(icon));
        // Uncollecting on the detail screen must update the open list's title to 0 and empty its
        // rows.
        assertEquals("我的收藏 0", CollectionActivityTest.title(collection));
        assertEquals(0, ((RecyclerView) collection.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a new tap, not a double tap
        detail.findViewById(R.id.collection_layout).performClick();
        waitFor(() -> feed.getContext().getString(R.string.str_collect_success).equals(latestToast()));
        assertEquals("a re-collect removes no row", "我的收藏 0", CollectionActivityTest.title(collection));
    }
}

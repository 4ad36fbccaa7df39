/*
 * Tests of push handling through the Umeng PushAgent under Robolectric. The first accepts the
 * privacy dialog that the main activity shows and waits for a device token in the PushHelper log.
 * It then passes one UMessage through the agent's message handler and click handlers, checking the
 * posted notification, each started activity and the log lines. The second checks that a vendor
 * push URI resolves to MfrMessageActivity, which forwards the URI to MainActivity and finishes.
 * logged matches the PushHelper tag's messages against a regex.
 */
package cn.ralvovex.arrrt.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.activity.SplashActivity;
import cn.ralvovex.arrrt.dialog.PrivacyPolicyDialog;

public class PushTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void afterConsentPushRegistersShowsMessagesAndOpensTheApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        PrivacyPolicyDialog consent = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        // The token is awaited only after dialog_ok has been pressed on the consent dialog.
        consent.findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> logged("deviceToken --> \\S+"));

        // The message body carries a title, a text and an activity class name. That name is the
        // one openActivity is later expected to start.
        UMessage msg = new UMessage(new JSONObject("{\"body\":{\"title\":\"今日画作\",\"text\":\"星月夜\",\"activity\":\"" + MainActivity.class.getName() + "\"}}"));
        PushAgent agent = PushAgent.getInstance(app);
        agent.getMessageHandler().dealWithNotificationMessage(app, msg);
        // get(0) relies on this being the first notification posted in the test.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("今日画作", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(logged("notification receiver:.*"));
        agent.getNotificationClickHandler().launchApp(app, msg);
        // getNextStartedActivity consumes the intent it returns, so the next call sees only the
        // one started by openActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        agent.getNotificationClickHandler().openActivity(app, msg);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged("click launchApp: .*") && logged("click openActivity: .*"));
    }

    @Test
    public void vendorPushClickOpensMainWithItsData() {
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://cn.ralvovex.arrrt/thirdpush"))
                .putExtra("body", "{\"body\":{\"title\":\"今日画作\"}}");
        // resolveActivity goes through the manifest's intent filters. This checks that the scheme,
        // host and path of the URI route to MfrMessageActivity.
        assertEquals(MfrMessageActivity.class.getName(), app.getPackageManager().resolveActivity(push, 0).activityInfo.name);
        MfrMessageActivity click = Robolectric.buildActivity(MfrMessageActivity.class, push).setup().get();
        Intent main = shadowOf(click).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The forwarded intent must carry the same data URI as the push that started the click
        // activity.
        assertEquals(push.getData(), main.getData());
        assertTrue(click.isFinishing());
    }

    private static boolean logged(String regex) {
        // "(?s)" lets ".*" run across line breaks, and matches() must cover the whole message.
        // "click launchApp: .*" therefore accepts any payload, even a multi-line one.
        return ShadowLog.getLogsForTag("PushHelper").stream().anyMatch(l -> l.msg.matches("(?s)" + regex));
    }
}

package cn.ralvovex.arrrt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.LoginBackDto;
import cn.ralvovex.arrrt.factorys.MainFragmentFactory;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import stubserver.ArrrtServer;

/**
 * Base of the job tests: the stand-in server runs in-process and the app's base URL points at
 * it; the app's process-wide singletons start fresh for each test, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * Static: started by the first test and shared by every later test in the run.
     */
    protected static ArrrtServer server;

    @Before
    public void setUpServer() throws Exception {
        if (server == null) {
            server = ArrrtServer.start(0);
        }
        // Must be set before any request of the test so all of them go to this server.
        CommonConfig.BASE_URL = server.baseUrl();
        // Clears these static fields by reflection so each singleton is rebuilt on next use. A
        // renamed field makes getDeclaredField throw, and every test fails here.
        for (Object[] f : new Object[][]{{SettingSPUtils.class, "sInstance"}, {UserStatusUtil.class, "mUserStatusUtil"},
                {MonitorUtil.class, "mMonitorUtil"}, {ToastUtil.class, "sToast"}, {cn.ralvovex.arrrt.dialog.AIChatDialog.class, "instance"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        MainFragmentFactory.clearFragment();
    }

    @After
    public void tearDownGlide() {
        waitForLoads(); // no answer to this test's requests may land in the next one
        Glide.tearDown();
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s; the final assert then reports the failure.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs queued main-looper tasks, which include posted HTTP callbacks. The sleep gives
            // pool threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /**
     * Runs the main looper until every request the app has sent is answered and handled: what a
     * screen loads on opening, so that no earlier answer lands after the test's next step.
     */
    protected static void waitForLoads() {
        ThreadPoolExecutor requests;
        try {
            // Reads the private pool by name. Executors.newFixedThreadPool returns a
            // ThreadPoolExecutor, so the cast holds while that call stays.
            Field executor = BrinTechHttpUtil.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            requests = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] quietChecks = {0};
        waitFor(() -> {
            // Quiet means no request running or queued and nothing pending on the main looper.
            boolean quiet = requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quietChecks[0] = quiet ? quietChecks[0] + 1 : 0;
            // twice in a row, 20 ms apart: by then a request just taken off the queue counts as running
            return quietChecks[0] == 2;
        });
    }

    /** Runs the main looper, timers included, for the given time. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock 50 ms ahead so delayed tasks come due; each round also
            // sleeps 20 ms of real time for the pool threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the main screen and swipes to the mine tab, as a user does, once it has loaded. */
    protected static ActivityController<MainActivity> mineTab() {
        // setup runs create through resume, so the screen's opening requests are already sent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager2) main.get().findViewById(R.id.main_activity_viewpager)).setCurrentItem(0, false);
        // Waits until the requests the main screen and the mine tab send on opening are handled.
        waitForLoads();
        return main;
    }

    /** The text of the app's latest toast (ToastUtil shows its text in a custom view). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_info)).getText().toString();
    }

    /**
     * Logs a phone number in as a user does by SMS: the code is requested through the app's own
     * HTTP util, read from the stand-in's SMS gateway, and sent to sms/login; the token the app
     * keeps and the login state then come from the server.
     */
    protected static void login(String phone) {
        java.util.Map<String, Object> query = new java.util.HashMap<>();
        query.put("account", phone);
        query.put("captchaVerifyParam", "test");
        // One flag for both steps: true after the code request and false again after login.
        boolean[] done = new boolean[1];
        // Callbacks run on the main looper that waitFor idles, so an AssertionError in onFailure
        // fails the test there.
        BrinTechHttpUtil.getAsync("notcheck/sms/code", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {
                done[0] = true;
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        }, query);
        waitFor(() -> done[0]);
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("account", phone);
        // Read only after the code request has finished, so the server has recorded a code for
        // this phone.
        body.put("code", server.lastSmsCode(phone));
        BrinTechHttpUtil.postAsync("sms/login", new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
            @Override
            public void onSuccess(ResultBody<LoginBackDto> response) {
                // Stores the login answer. If the answer carried an Authorization header,
                // BrinTechHttpUtil has already stored the token.
                UserStatusUtil.getInstance().setLoginBackDto(response.getData());
                done[0] = false;
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        }, body);
        waitFor(() -> !done[0]);
    }
}

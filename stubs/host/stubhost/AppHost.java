// Stand-in for an Android phone and its launcher: starts the app under Robolectric, its host here.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.ArrrtServer;

/**
 * Starts the app as Android would: the stand-in server runs on the port the app's base URL names
 * (system property arrrt.port, default 8765), the Application comes from the manifest, the
 * launcher activity is found from its MAIN/LAUNCHER entry, the main looper runs, and each
 * activity the app starts is brought up in turn and printed. The user's fingers are the optional
 * system property arrrt.input: "swipe:<pager id>" or "tap:<view id>" steps, comma separated, each
 * done when the screen has settled, on a view that is shown (in the top dialog, else the screen).
 * The screen shown last is saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        ArrrtServer.start(Integer.getInteger("arrrt.port", 8765));
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> input = new ArrayDeque<>();
        for (String step : System.getProperty("arrrt.input", "").split(",")) {
            if (!step.trim().isEmpty()) input.add(step.trim());
        }
        Activity shown = bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long settled = System.currentTimeMillis();
        while (System.currentTimeMillis() - settled < 6000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = bringUp(next);
                settled = System.currentTimeMillis();
            } else if (!input.isEmpty() && System.currentTimeMillis() - settled > 2000) {
                act(shown, input.poll());
                settled = System.currentTimeMillis();
            }
        }
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the last screen, " + shown.getClass().getSimpleName() + ", as target/screen.png");
    }

    private static Activity bringUp(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Android pauses and stops the activity beneath when a new one comes up. Here the earlier
        // activity stays resumed and is never finished.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getName());
        return activity;
    }

    private static void act(Activity activity, String step) {
        String[] parts = step.split(":");
        Dialog dialog = ShadowDialog.getLatestDialog();
        int id = activity.getResources().getIdentifier(parts[1], "id", activity.getPackageName());
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            System.out.println("Input " + step + ": no such view shown");
        } else if ("swipe".equals(parts[0])) {
            ViewPager2 pager = (ViewPager2) view;
            pager.beginFakeDrag();
            pager.fakeDragBy(-0.6f * (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL ? pager.getWidth() : pager.getHeight()));
            pager.endFakeDrag();
            System.out.println("Input " + step);
        } else {
            System.out.println("Input " + step + ": " + view.performClick());
        }
    }
}

/*
 * Robolectric tests of the app's small and big home-screen widgets and what refreshes them.
 * ShadowWidgetManager is installed through @Config so that updates by provider name reach each
 * widget id. Each widget test creates a widget, waits for a painting bitmap of the expected width,
 * clicks the widget to check that MainActivity starts, and finds the single hourly alarm aimed at
 * its provider. The small widget must show a new bitmap after the alarm, and disabling it must
 * stop WidgetService and leave no alarm. For the big widget the alarm must write CACHE_DATA into
 * WIDGET_CACHE. The last test checks that backgrounding MainActivity broadcasts both update
 * actions, but only after a delay.
 */
package cn.ralvovex.arrrt.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.List;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.model.WidgetModel;
import cn.ralvovex.arrrt.service.WidgetService;

@Config(shadows = WidgetTest.ShadowWidgetManager.class)
public class WidgetTest extends JobTestBase {

    /** Robolectric drops updates by provider name; the system applies them to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds returns the ids created for that provider, and each of them gets the
            // views.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These shadows wrap application-wide managers, so the helpers below all see the same widgets
     * and alarms.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void smallWidgetShowsPaintingRefreshesOnAlarmAndStopsWhenRemoved() {
        // Clearing the model's cache first keeps an earlier test's data from being shown.
        WidgetModel.getInstance().clearDataCache();
        int id = widgets.createWidget(ArrrtWidget.class, R.layout.arrrt_widget);
        // Creating the widget must start WidgetService.
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Bitmap shown = shownPainting(id, null, 400);
        opensMain(id);
        ShadowAlarmManager.ScheduledAlarm alarm = hourlyAlarm(ArrrtWidget.class, "AUTO_UPDATE");
        // The cache is cleared again so the alarm's refresh cannot reuse the first painting.
        // shownPainting then requires a different Bitmap object from shown.
        WidgetModel.getInstance().clearDataCache();
        alarms.fireAlarm(alarm);
        shownPainting(id, shown, 400);

        // ACTION_APPWIDGET_DISABLED is delivered directly. The provider must then stop the service
        // and cancel its repeating alarm.
        new ArrrtWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bigWidgetShowsPaintingAndRefetchesOnAlarm() {
        int id = widgets.createWidget(ArrrtWidgetBig.class, R.layout.arrrt_widget_big);
        shownPainting(id, null, 600);
        opensMain(id);
        ShadowAlarmManager.ScheduledAlarm alarm = hourlyAlarm(ArrrtWidgetBig.class, "BIG_AUTO_UPDATE");
        WidgetModel.getInstance().clearDataCache();
        alarms.fireAlarm(alarm);
        // For the big widget the refresh is only observed as the CACHE_DATA key appearing in the
        // WIDGET_CACHE preferences.
        waitFor(() -> app.getSharedPreferences("WIDGET_CACHE", 0).contains("CACHE_DATA"));
    }

    @Test
    public void goingToBackgroundAsksBothWidgetsToRefreshAfterTheDelay() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // Nothing is sent right after stop. After 600 ms of idle time both updates have gone out,
        // so the delay lies within that window.
        assertFalse(sent(ArrrtWidgetBig.class, "BIG_AUTO_UPDATE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(sent(ArrrtWidgetBig.class, "BIG_AUTO_UPDATE"));
        assertTrue(sent(ArrrtWidget.class, "AUTO_UPDATE"));
    }

    private Bitmap shownPainting(int id, Bitmap before, int size) {
        // This is a reference comparison. With before null any bitmap passes; otherwise only a
        // newly set Bitmap does.
        waitFor(() -> painting(id) != null && painting(id) != before);
        // The expected width is 400 for the small widget and 600 for the big one.
        assertEquals(size, painting(id).getWidth());
        return painting(id);
    }

    private Bitmap painting(int id) {
        Drawable d = ((ImageView) widgets.getViewFor(id).findViewById(R.id.widget_bg)).getDrawable();
        // Returns null while widget_bg has no drawable or holds one that is not a BitmapDrawable.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private void opensMain(int id) {
        // The click goes to the root of the widget's inflated views, and its pending intent must
        // start MainActivity.
        widgets.getViewFor(id).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private ShadowAlarmManager.ScheduledAlarm hourlyAlarm(Class<?> provider, String action) {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm may be scheduled. Its operation's saved intent must target the
        // provider with the given action and repeat every 3600000 ms, which is one hour.
        assertEquals(1, scheduled.size());
        Intent intent = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(provider.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        assertEquals(3600000, scheduled.get(0).getIntervalMs());
        return scheduled.get(0);
    }

    private boolean sent(Class<?> provider, String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // The action is compared first, so the component is read only for intents whose action
            // matches.
            if (action.equals(i.getAction()) && provider.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}

package cn.ralvovex.arrrt.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app as a whole comes to the foreground or leaves it. Going to the
 * background is reported only after a short delay with no activity resumed, so switching from one
 * activity to the next does not count.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Milliseconds after a pause before background is reported; a resume within this time cancels
     * the check.
     */
    private static final long CHECK_DELAY = 500;

    /**
     * Copy-on-write, so a listener may be added while others are being notified.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the main thread (lifecycle callbacks and the main-looper handler), so there
     * is no locking.
     */
    private boolean foreground = false;
    private boolean paused = true;
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /** Registers a new instance on the application (call once, from Application.onCreate). */
    public static ForegroundCallbacks init(Application application) {
        ForegroundCallbacks callbacks = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Foreground is reported only on the change, so moving from one activity to another fires
        // nothing.
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancels the background check left by the previous activity's pause.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // Each pause replaces the pending check, so only the latest pause can report background.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Checked again at run time: a resume in between has cleared paused, and the app
                // stays in the foreground.
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

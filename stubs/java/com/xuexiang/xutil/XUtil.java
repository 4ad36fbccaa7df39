// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for XUtil's entry point: keeps the application context for the other utils.
 */
public final class XUtil {
    private static Application sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean runOnUiThread(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}

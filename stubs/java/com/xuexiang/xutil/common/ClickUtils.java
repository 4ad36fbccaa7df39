// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for XUtil's ClickUtils: tells a second tap on the same view within 500 ms.
 */
public final class ClickUtils {
    private static int sLastView;
    private static long sLastTime;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = System.identityHashCode(view);
        boolean fast = id == sLastView && now - sLastTime < 500;
        sLastView = id;
        sLastTime = now;
        return fast;
    }
}

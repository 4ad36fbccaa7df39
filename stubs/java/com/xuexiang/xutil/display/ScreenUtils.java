// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's ScreenUtils.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}

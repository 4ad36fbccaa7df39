// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.display;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's DensityUtils: dp to px.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(float dp) {
        return dip2px(XUtil.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.resource;

import androidx.annotation.StringRes;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's ResUtils: resources of the application context.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(@StringRes int id) {
        return XUtil.getContext().getString(id);
    }
}

// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's AppUtils (facts about this app's package).
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersionName() {
        Context context = XUtil.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

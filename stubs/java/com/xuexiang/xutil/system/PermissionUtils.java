// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's PermissionUtils: checks runtime permissions and asks for missing ones
 * through the transparent {@link PermissionActivity}. The callback hears onGranted when all are
 * granted, onDenied otherwise. When the system says a rationale is due, the rationale listener
 * (if any) is called instead of asking.
 */
public final class PermissionUtils {
    static PermissionUtils sPending;
    final String[] mPermissions;
    OnRationaleListener mRationale;
    SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(XUtil.getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static void openAppSettings() {
        Context context = XUtil.getContext();
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mRationale = listener;
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        if (isGranted(mPermissions)) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
            return;
        }
        sPending = this;
        Context context = XUtil.getContext();
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void report() {
        if (mCallback != null) {
            if (isGranted(mPermissions)) {
                mCallback.onGranted();
            } else {
                mCallback.onDenied();
            }
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        /**
         * This interface is empty here, so a rationale ends the request and no callback follows.
         * The library's ShouldRequest has again(boolean) to ask anyway.
         */
        interface ShouldRequest {
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}

/*
 * Shows toasts with the app's own layout from any thread, reusing a single Toast. Every overload
 * ends in toast(String, int), which calls showToast directly on the main thread or posts it
 * through XUtil.runOnUiThread; showToast builds the shared Toast on first use and afterwards only
 * swaps its text before showing it.
 */
package cn.ralvovex.arrrt.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.resource.ResUtils;

/**
 * Toast工具类
 *
 */
public final class ToastUtil {

    /**
     * Created with the first call's duration; later calls change only the text, so their duration
     * argument is not applied.
     */
    private static Toast sToast;

    /**
     * @param text     要弹出的文字信息
     * @param duration 显示的时长信息 Toast.LENGTH_SHORT Toast.LENGTH_LONG
     */
    public static void toast(final String text, final int duration) {
        if (isMainLooper()) {
            showToast(text, duration);
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(text, duration);
                }
            });
        }
    }


    private static boolean isMainLooper() {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so such calls are posted too.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 默认的duration是LENGTH_SHORT
     *
     * @param text 要弹出的文字信息
     */
    public static void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 默认的duration是LENGTH_SHORT
     *
     * @param resId 资源的id信息
     */
    public static void toast(@StringRes final int resId) {
        toast(ResUtils.getString(resId));
    }

    /**
     * @param resId    资源的id信息
     * @param duration 显示的时长信息 Toast.LENGTH_SHORT Toast.LENGTH_LONG
     */
    public static void toast(@StringRes final int resId, int duration) {
        toast(ResUtils.getString(resId), duration);
    }

    private static void showToast(String text, int duration) {
        if (sToast == null) {
            sToast = makeText(XUtil.getContext(), text, duration);
        } else {
            // Looks up the message view that makeText inflated from the toast_arrrt_base layout.
            TextView textView = sToast.getView().findViewById(R.id.tv_info);
            textView.setText(text);
        }
        sToast.show();
    }

    private static Toast makeText(Context context, String text, final int duration) {
        View v = LayoutInflater.from(context).inflate(R.layout.toast_arrrt_base, null);
        Toast toast = new Toast(context);
        toast.setView(v);
        // Centred horizontally and vertically, then offset 100dp along y, converted to pixels for
        // the screen density.
        toast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(100));
        TextView messageTextView = v.findViewById(R.id.tv_info);
        if (messageTextView != null) {
            messageTextView.setText(text);
        }
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        // Cancels only the shared toast; the instance stays for the next call.
        if (sToast != null) {
            sToast.cancel();
        }
    }
}

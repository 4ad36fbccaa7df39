// Stand-in for the Umeng push API (com.umeng.message), written from this app's calls; not the library itself.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent. There is no push service behind it: register() answers at
 * once with this install's device token (a random UUID kept in SharedPreferences), and the
 * handlers are kept for whoever delivers a message (getMessageHandler / getNotificationClickHandler).
 * Notifications are shown one by one, unlimited, with the app icon.
 */
public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent sInstance;
    private final Context mContext;
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        Log.i(TAG, "setup appKey=" + appKey);
    }

    public void setResourcePackageName(String packageName) {
        Log.i(TAG, "resource package " + packageName);
    }

    public void setDisplayNotificationNumber(int number) {
        Log.i(TAG, "display notification number " + number);
    }

    public void setPackageListenerEnable(boolean enable) {
        Log.i(TAG, "package listener " + enable);
    }

    /**
     * Answers at once with a local UUID and never calls onFailure, unlike Umeng, whose token comes
     * from its push service.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences sp = mContext.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }
}

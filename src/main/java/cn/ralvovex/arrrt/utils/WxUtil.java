/*
 * Builds a WeChat OpenSDK client for one fixed app id and registers the app with WeChat. regToWx
 * also listens for WeChat's refresh broadcast and registers again each time it arrives, while
 * regToWxNoReceiver registers only once. checkWechatInstalled reports whether WeChat is present
 * and shows a toast when it is not.
 */
package cn.ralvovex.arrrt.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.ralvovex.arrrt.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtil {

    private static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI regToWx(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WECHAT_APPID, true);
        api.registerApp(WECHAT_APPID);

        //将该app注册到微信
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU), a receiver registered at runtime must state whether
            // other apps may reach it; RECEIVER_EXPORTED is used because the refresh broadcast
            // comes from the WeChat app. Otherwise both branches do the same thing.
            mContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(WECHAT_APPID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(WECHAT_APPID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        return api;
    }


    public static IWXAPI regToWxNoReceiver(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WECHAT_APPID, true);
        api.registerApp(WECHAT_APPID);
        return api;
    }

    public static boolean checkWechatInstalled(IWXAPI api) {
        boolean installed = api.isWXAppInstalled();
        if (!installed)
            ToastUtil.toast(R.string.str_wechat_not_install);
        return installed;
    }

}

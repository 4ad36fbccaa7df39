/*
 * Creates and registers the Weibo SDK client, and checks whether the Weibo app is installed,
 * showing a toast when it is not.
 */
package cn.ralvovex.arrrt.utils;

import android.content.Context;

import cn.ralvovex.arrrt.R;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiboUtil {

    public static IWBAPI regToWeibo(Context mContext) {
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "", "");
        IWBAPI iwbapi = WBAPIFactory.createWBAPI(mContext);

        iwbapi.registerApp(mContext, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
                // 微博初始化完成回调方法
            }

            @Override
            public void onInitFailure(Exception e) {
                // 微博初始化失败回调方法
            }
        });
        // Returned right away; the listener's callbacks here do nothing, so the caller gets no
        // signal of whether registration succeeded or failed.
        return iwbapi;
    }

    public static boolean checkWeiboInstalled(IWBAPI iwbapi) {
        boolean installed = iwbapi.isWBAppInstalled();
        if (!installed)
            ToastUtil.toast(R.string.str_weibo_not_install);
        return installed;
    }
}

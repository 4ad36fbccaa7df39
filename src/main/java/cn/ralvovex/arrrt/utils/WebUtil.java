/*
 * Opens a URL in AgentWebActivity, passing it as the KEY_URL string extra.
 */
package cn.ralvovex.arrrt.utils;

import android.content.Context;
import android.content.Intent;

import cn.ralvovex.arrrt.activity.AgentWebActivity;

public class WebUtil {

    public static final String KEY_URL = "arrrt.base.webview.key_url";

    public static void goWeb(Context mContext, String url) {
        Intent intent = new Intent(mContext, AgentWebActivity.class);
        intent.putExtra(KEY_URL, url);
        // NEW_TASK lets this start from a Context that is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}

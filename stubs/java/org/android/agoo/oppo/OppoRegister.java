// Stand-in for Umeng's vendor push channels (org.android.agoo), written from this app's calls; not the library itself.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng OPPO push channel: no device push service here, so it only logs.
 */
public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO channel not available, appKey=" + appKey);
    }
}

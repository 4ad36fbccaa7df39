// Stand-in for Umeng's vendor push channels (org.android.agoo), written from this app's calls; not the library itself.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Umeng Huawei push channel: no device push service here, so it only logs.
 */
public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei channel not available");
    }
}

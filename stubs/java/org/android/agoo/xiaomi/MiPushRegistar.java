// Stand-in for Umeng's vendor push channels (org.android.agoo), written from this app's calls; not the library itself.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng Xiaomi push channel: no device push service here, so it only logs.
 */
public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    /**
     * appKey is ignored here, though Xiaomi push registration needs both appId and appKey.
     */
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi channel not available, appId=" + appId);
    }
}

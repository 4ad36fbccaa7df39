// Stand-in for Umeng's vendor push channels (org.android.agoo), written from this app's calls; not the library itself.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng vivo push channel: no device push service here, so it only logs.
 */
public final class VivoRegister {
    private VivoRegister() {
    }

    /**
     * Umeng's version registers the device with vivo push; this one registers nothing.
     */
    public static void register(Context context) {
        Log.i("VivoRegister", "vivo channel not available");
    }
}

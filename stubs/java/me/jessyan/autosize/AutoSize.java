// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from this app's calls; not the library itself.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize. This app keeps plain dp (no design-width scaling), so converting
 * density puts the activity's metrics back to its configuration's density (undoing, e.g., a
 * WebView that changed them).
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.densityDpi = config.densityDpi;
        // This follows the configuration density, without AndroidAutoSize's design-width scaling.
        dm.density = config.densityDpi / 160f;
        dm.scaledDensity = dm.density * config.fontScale;
    }
}

// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.app;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for XUtil's IntentUtils (intent builders).
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** An ACTION_SEND intent sharing one image with a text. */
    public static Intent getShareImageIntent(String content, Uri uri) {
        return new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, content)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

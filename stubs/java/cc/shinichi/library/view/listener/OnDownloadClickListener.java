// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ImagePreview library's download-button listener.
 */
public abstract class OnDownloadClickListener {
    public abstract void onClick(Activity activity, View view, int position);

    /** True when the listener does the download itself. */
    public abstract boolean isInterceptDownload();
}

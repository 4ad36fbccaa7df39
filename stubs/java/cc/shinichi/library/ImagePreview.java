// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnCustomLayoutCallback;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

/**
 * Stand-in for the ImagePreview library's builder: collects the images and options, then start()
 * opens {@link ImagePreviewActivity}. Each start() hands its settings over and the next
 * getInstance() begins afresh.
 */
public class ImagePreview {
    private static ImagePreview sInstance;
    static ImagePreview sShowing;
    private Activity mContext;
    List<ImageInfo> mInfos;
    boolean mShowDownButton = true;
    int mLayoutId;
    OnDownloadClickListener mDownloadListener;

    public static ImagePreview getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePreview();
        }
        return sInstance;
    }

    public ImagePreview setContext(Activity context) {
        mContext = context;
        return this;
    }

    public ImagePreview setMediaInfoList(List<ImageInfo> infos) {
        mInfos = infos;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        mShowDownButton = show;
        return this;
    }

    /** layoutId replaces the viewer's own layout (ids looked up by name); the callback is unused. */
    public ImagePreview setPreviewLayoutResId(int layoutId, OnCustomLayoutCallback callback) {
        mLayoutId = layoutId;
        return this;
    }

    /**
     * Unlike the library, which saves the image itself unless isInterceptDownload is true, this
     * stub only calls the listener.
     */
    public ImagePreview setDownloadClickListener(OnDownloadClickListener listener) {
        mDownloadListener = listener;
        return this;
    }

    public void start() {
        if (mContext == null) {
            throw new IllegalArgumentException("ImagePreview: context is null");
        }
        sInstance = null;
        sShowing = this;
        mContext.startActivity(new Intent(mContext, ImagePreviewActivity.class));
        mContext = null;
    }
}

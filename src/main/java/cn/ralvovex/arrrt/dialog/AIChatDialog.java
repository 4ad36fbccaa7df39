/*
 * Shows a web chat page in a bottom sheet that covers 95% of the screen height, shared as one
 * static instance through getInstance. getInstance adds the token to the URL and either builds a
 * new dialog or, while one is showing, points its WebView at the new address. onCreate sets up the
 * WebView, and after every finished page load a script defining window.nativeBridge is injected,
 * which routes page calls to JsInterface.call. JsInterface handles "close", "openDetail" and
 * "showVipModal"; the VIP path reloads the page after a true result. saveStateIfNeeded and
 * restoreIfNeeded carry the showing state and URL across activity recreation.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.bean.Type;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.DetailActivity;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.alibaba.fastjson2.JSON;

import java.util.ArrayList;
import java.util.List;

public class AIChatDialog extends Dialog {

    /**
     * Bundle keys written by saveStateIfNeeded and read back by restoreIfNeeded; both methods must
     * use the same strings.
     */
    private static final String KEY_NEED_RESTORE = "ai_chat_dialog_need_restore";
    private static final String KEY_CURRENT_URL = "ai_chat_dialog_current_url";

    /**
     * The shared dialog, assigned by getInstance and restoreIfNeeded and cleared when that dialog
     * detaches from its window.
     */
    private static AIChatDialog instance;

    private WebView webView;
    /**
     * Holds the full address including the token parameter; getInstance compares against it and
     * isSameOrigin uses it as the origin.
     */
    public String currentUrl;
    /**
     * Keeps WebView setup in onCreate to a single run per dialog object, so the client, settings
     * and bridge are added once.
     */
    private boolean isWebViewInitialized = false;
    private VipDialog vipDialog;

    public AIChatDialog(Context context, String url) {
        super(context, R.style.DarkDialogTheme);
        this.currentUrl = url;
    }

    public static AIChatDialog getInstance(Context context, String url) {
        // The Authorization header is URL-encoded and appended as a token query parameter, so the
        // page receives the credential in its URL; the log gets the address without it.
        String encodedToken = Uri.encode(BrinTechHttpUtil.getHeader("Authorization"));
        String pageUrl = url;
        if (url.contains("?")) {
            url += "&token=" + encodedToken;
        } else {
            url += "?token=" + encodedToken;
        }
        Log.d("currentUrl", pageUrl);
        // A hidden instance is not reused, so after a dismiss the next call always gets a fresh
        // dialog and WebView.
        if (instance == null || !instance.isShowing()) {
            instance = new AIChatDialog(context, url);
        } else {
            // The comparison uses the tokenized address, so a changed token alone also counts as a
            // new address and triggers a reload.
            if (!instance.currentUrl.equals(url)) {
                instance.currentUrl = url;
                // Before onCreate has run the WebView does not exist; then only the field is
                // updated and onCreate loads it.
                if (instance.webView != null) {
                    Log.d("currentUrl", pageUrl);
                    instance.webView.loadUrl(url);
                }
            }
        }
        return instance;
    }

    public static boolean isShow() {
        return instance != null && instance.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_chat);

        // The window sits at the bottom, full width and 95% of the screen height; on a
        // 2400-pixel-tall display that is 2280 pixels.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.95)
        );
        getWindow().setWindowAnimations(R.style.DialogSlideUpAnimation);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so page inputs stay visible;
        // STATE_HIDDEN keeps the keyboard closed when the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webView = findViewById(R.id.ai_chat_webview);
        if (!isWebViewInitialized) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Each new document starts without window.nativeBridge and the window.open
                    // override, so the script is injected again after every page load.
                    injectNativeBridge();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri target = request.getUrl();
                    if (isSameOrigin(target)) {
                        view.loadUrl(target.toString());
                    } else {
                        openExternally(target);
                    }
                    return true;
                }
            });
            WebSettings webSettings = webView.getSettings();
            // JavaScript is needed for the injected bridge script; DOM storage lets the page keep
            // local state between loads.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportZoom(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setNeedInitialFocus(true);
            webSettings.setDefaultFontSize(12);
            // Exposes JsInterface to page scripts under the name AndroidNativeBridge, the name the
            // injected script calls.
            webView.addJavascriptInterface(new JsInterface(), "AndroidNativeBridge");
            webView.loadUrl(currentUrl);
            isWebViewInitialized = true;
        }
    }

    /**
     * A dismissed dialog, or one whose activity is gone, is never shown again, so it clears the
     * shared instance and destroys its WebView.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
        webView.destroy();
    }

    /**
     * Meant for the host activity's onSaveInstanceState; it writes only while a dialog is showing,
     * so with none shown restoreIfNeeded later does nothing.
     */
    public static void saveStateIfNeeded(Bundle outState) {
        if (outState != null && instance != null && instance.isShowing()) {
            outState.putBoolean(KEY_NEED_RESTORE, true);
            outState.putString(KEY_CURRENT_URL, instance.currentUrl);
        }
    }

    /**
     * Meant for the host's onCreate with the saved bundle; any leftover instance is dismissed,
     * ignoring errors from a dead window, and a new dialog is shown on the saved address, which
     * already carries its token. A missing or empty address skips the restore.
     */
    public static void restoreIfNeeded(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_NEED_RESTORE, false)) {
            String restoredUrl = savedInstanceState.getString(KEY_CURRENT_URL);
            if (restoredUrl != null && !restoredUrl.isEmpty()) {
                if (instance != null) {
                    try {
                        if (instance.isShowing()) {
                            instance.dismiss();
                        }
                    } catch (Throwable ignored) {
                    }
                    instance = null;
                }
                instance = new AIChatDialog(context, restoredUrl);
                instance.show();
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    private boolean isSameOrigin(Uri target) {
        if (target == null || currentUrl == null) {
            return false;
        }
        Uri base = Uri.parse(currentUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Only http and https links leave the app, through an ACTION_VIEW intent; other schemes are
     * dropped. NEW_TASK is added when the context is not an Activity, as Android requires when
     * starting an activity from such a context, and failures such as no app to handle the link are
     * ignored.
     */
    private void openExternally(Uri target) {
        if (target == null) {
            return;
        }
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, target);
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void injectNativeBridge() {
        // The page's root font size follows the screen width in dp: 12px per 360dp, clamped to
        // 12–24. For example 1080 px at density 3 is 360dp and gives 12px; 1440 px at density 2 is
        // 720dp and gives 24px.
        float screenWidth = getWebView().getResources().getDisplayMetrics().widthPixels;
        float density = getWebView().getResources().getDisplayMetrics().density;
        float dpWidth = screenWidth / density;
        float baseFontSize = Math.max(12f, Math.min(24f, dpWidth / 360f * 12f));
        Log.d("baseFontSize:", baseFontSize + "px");
        // The script sets the html font size and defines window.nativeBridge.call, which stores
        // each callback under an increasing id (cb_0, cb_1, ...) and forwards the method, the JSON
        // params and the id to AndroidNativeBridge.call. It also replaces window.open with a call
        // to onWindowOpen that returns null.
        String js = "javascript:(function() {" +
                "var html = document.documentElement;" +
                "html.style.fontSize = '" + baseFontSize + "px';" +
                "window.nativeBridge = {" +
                "_callbacks: {}, _callbackId: 0, " +
                "call: function(method, params, callback) {" +
                "var callbackId = 'cb_' + (this._callbackId++);" +
                "this._callbacks[callbackId] = callback;" +
                "AndroidNativeBridge.call(method, JSON.stringify(params || {}), callbackId);" +
                "}};" +
                "var originalOpen = window.open;" +
                "window.open = function(url, target, features) {" +
                "  AndroidNativeBridge.onWindowOpen(url);" +
                "  return null;" +
                "};" +
                "})();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * Posted to the WebView's thread because JsInterface calls arrive off the UI thread. The
     * VipDialog is built on first use and reused afterwards.
     */
    private void showVipDialog() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (vipDialog != null) {
                    vipDialog.show();
                } else {
                    Context ctx = getContext();
                    if (ctx == null) {
                        ctx = getOwnerActivity();
                    }
                    if (ctx == null) {
                        return;
                    }
                    Activity activity = null;
                    // A dialog's context may be a ContextThemeWrapper around the activity; one
                    // level is unwrapped, otherwise the raw context is used.
                    if (ctx instanceof Activity) {
                        activity = (Activity) ctx;
                    } else if (ctx instanceof ContextThemeWrapper) {
                        Context base = ((ContextThemeWrapper) ctx).getBaseContext();
                        if (base instanceof Activity) {
                            activity = (Activity) base;
                        }
                    }
                    Context vipCtx = activity != null ? activity : ctx;
                    vipDialog = new VipDialog(vipCtx, R.style.DarkDialogTheme);
                    vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
                        @Override
                        public void onDismiss(boolean isBuy) {
                            // On a true dismiss result this dialog reloads its current URL so the
                            // page reflects the new state.
                            if (isBuy) {
                                webView.loadUrl(currentUrl);
                            }
                        }
                    });
                    vipDialog.show();
                }
            }
        });
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, not the main
     * thread; unknown method names are ignored.
     */
    public class JsInterface {
        @JavascriptInterface
        public void call(String method, String params, String callbackId) {
            // Dismissal is posted to the WebView's thread because it touches the dialog window.
            if (method.equals("close")) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            } else if (method.equals("openDetail")) {
                // Params carrying an id open DetailActivity with the raw JSON string as the extra;
                // without an id, the img field is shown as a single image in a full-screen preview
                // with no download button. Any exception in this branch is swallowed, so bad input
                // does nothing.
                try {
                    ImageOpusDto imageOpusDto = JSON.parseObject(params, ImageOpusDto.class);
                    if (imageOpusDto.getId() != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("imageOpusDto", params);
                        getContext().startActivity(intent);
                    } else {
                        List<ImageInfo> mediaInfoList = new ArrayList<>();
                        ImageInfo item = new ImageInfo();
                        item.setType(Type.IMAGE);
                        item.setOriginUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()));
                        item.setThumbnailUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()));
                        mediaInfoList.add(item);
                        Context ctx = getContext();
                        if (ctx == null) {
                            ctx = getOwnerActivity();
                        }
                        if (ctx == null) {
                            return;
                        }
                        Activity activity = null;
                        if (ctx instanceof Activity) {
                            activity = (Activity) ctx;
                        } else if (ctx instanceof ContextThemeWrapper) {
                            Context base = ((ContextThemeWrapper) ctx).getBaseContext();
                            if (base instanceof Activity) {
                                activity = (Activity) base;
                            }
                        }
                        // The preview receives the unwrapped Activity, or null when the context
                        // does not wrap one.
                        ImagePreview.getInstance()
                                .setContext(activity)
                                .setMediaInfoList(mediaInfoList)
                                .setShowDownButton(false)
                                .setPreviewLayoutResId(R.layout.customer_layout_preview, null)
                                .start();
                    }
                } catch (Exception e) {
                }
            } else if (method.equals("showVipModal")) {
                showVipDialog();
            }
        }

        @JavascriptInterface
        public void onWindowOpen(String url) {
        }
    }
}

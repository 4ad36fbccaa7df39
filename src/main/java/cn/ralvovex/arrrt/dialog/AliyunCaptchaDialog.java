/*
 * Runs a captcha widget inside a WebView built in code, shown as a centred panel 317 dp wide
 * (narrower on small screens) and 320 dp tall. onCreate builds the WebView and layout, then sizes
 * the window; the page is an inline HTML string that loads the captcha script, starts it after
 * layout settles, and reports back through the AndroidCaptcha bridge. Success reaches
 * OnVerifyListener.onVerify with the verify parameter; script, console, main-frame or
 * empty-parameter errors reach onFailure through notifyFailure, which delivers at most one
 * failure, while a close only dismisses. dismiss destroys the WebView and reapplies AutoSize
 * density.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;

import me.jessyan.autosize.AutoSize;

public class AliyunCaptchaDialog extends Dialog {

    /**
     * The generated page loads this script; if it fails to define initAliyunCaptcha, the page
     * reports a load failure through notifyError.
     */
    private static final String CAPTCHA_JS_URL = "https://o.alicdn.com/captcha-frontend/aliyunCaptcha/AliyunCaptcha.js";
    /**
     * CSS viewport width of the page, also used as the slider width and as the dialog width in dp,
     * so one CSS pixel equals one dp while the dialog is at full width.
     */
    private static final int CAPTCHA_VIEWPORT_WIDTH_CSS = 317;
    /**
     * Margin kept on each side on narrow screens; getFixedContentWidthPx subtracts it twice.
     */
    private static final int DIALOG_MAX_WIDTH_MARGIN_DP = 8;
    private static final int DIALOG_WIDTH_DP = CAPTCHA_VIEWPORT_WIDTH_CSS;
    private static final int WEB_VIEW_HEIGHT_DP = 320;
    private static final int CLOSE_BUTTON_SIZE_DP = 31;
    private static final int CLOSE_BUTTON_MARGIN_TOP_DP = 17;

    /**
     * Non-null only when built with an Activity context; restoreAutoSize needs it and does nothing
     * without it.
     */
    private final Activity activity;
    private final String sceneId;
    private final String encryptedSceneId;
    private final String prefix;
    private final String region;
    private final String language;
    /**
     * Bridge calls arrive on a WebView background thread; this handler moves each outcome onto the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WebView webView;
    private OnVerifyListener onVerifyListener;
    /**
     * Set once an outcome has been handed to the listener or is about to be; after that
     * notifyFailure ignores every later error.
     */
    private boolean failureNotified;

    public AliyunCaptchaDialog(Context context, String sceneId, String encryptedSceneId, String prefix, String region, String language) {
        super(context, R.style.CUSTOM_DIALOG);
        this.sceneId = sceneId;
        this.encryptedSceneId = encryptedSceneId;
        this.prefix = prefix;
        // Null or empty region and language both default to "cn".
        this.region = TextUtils.isEmpty(region) ? "cn" : region;
        this.language = TextUtils.isEmpty(language) ? "cn" : language;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        initWebView();
        initWindow();
    }

    private void initWebView() {
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        // Lets the page fetch http resources even though its base address is https.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setOnTouchListener((v, event) -> false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Any console message at ERROR level, from the captcha script or the page, is
                // treated as a failure and closes the dialog.
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    notifyFailure(consoleMessage.message());
                    return true;
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The URL and description fall back to fixed text when missing; only main-frame
                // errors fail the captcha, and subresource errors are just logged.
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
                String description;
                if (error == null) {
                    description = "captcha webview load failed";
                } else {
                    description = error.getDescription().toString();
                }
                Log.d("AliyunCaptchaDialog", "WebView error: " + description + " url=" + url);
                if (request != null && request.isForMainFrame()) {
                    notifyFailure(description);
                }
            }
        });
        webView.addJavascriptInterface(new CaptchaBridge(), "AndroidCaptcha");
        // Loading the inline HTML with an https base address gives the page that origin, and
        // relative URLs resolve against it.
        webView.loadDataWithBaseURL(
                "https://app.example/api/api/",
                buildCaptchaHtml(),
                "text/html",
                "UTF-8",
                null
        );
        // AutoSize's global density for the activity is reapplied after the WebView is created and
        // loaded, before the layout sizes below are computed in dp.
        restoreAutoSize();

        LinearLayout contentLayer = new LinearLayout(getContext());
        contentLayer.setOrientation(LinearLayout.VERTICAL);
        contentLayer.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayer.setBackgroundColor(Color.TRANSPARENT);

        // Clipping to the background's outline makes the WebView's corners follow the drawable's
        // shape.
        FrameLayout captchaPanel = new FrameLayout(getContext());
        captchaPanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.arrrt_dialog_bg));
        captchaPanel.setClipToOutline(true);
        captchaPanel.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The panel's height is fixed at 320 dp, and its width fills the content layer, which is
        // set to getFixedContentWidthPx.
        contentLayer.addView(captchaPanel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(WEB_VIEW_HEIGHT_DP)
        ));
        setContentView(contentLayer, new ViewGroup.LayoutParams(
                getFixedContentWidthPx(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background and zero decor padding leave the panel as the only
        // visible part; the window width is set to the same content width so the dialog doesn't
        // take a default width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getFixedContentWidthPx();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        restoreAutoSize();
    }

    /**
     * Example at density 3: on a 1080 px screen, 317 dp is 951 px and the limit is 1080 − 48 =
     * 1032, so the result is 951; on a 900 px screen the limit of 852 wins.
     */
    private int getFixedContentWidthPx() {
        int maxWidth = getContext().getResources().getDisplayMetrics().widthPixels - dp2px(DIALOG_MAX_WIDTH_MARGIN_DP * 2);
        return Math.min(dp2px(DIALOG_WIDTH_DP), maxWidth);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 17 dp at density 1.5 is 25.5 + 0.5
     * = 26 px.
     */
    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Skipped when there is no activity or it is finishing; any throwable from AutoSize is logged
     * and ignored.
     */
    private void restoreAutoSize() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            AutoSize.autoConvertDensityOfGlobal(activity);
        } catch (Throwable e) {
            Log.d("AliyunCaptchaDialog", "restore autosize failed", e);
        }
    }

    /**
     * The config globals come before the script tag so the captcha script sees region and prefix
     * as it loads. On window.onload, initCaptcha waits two animation frames so the element has its
     * layout before the widget measures it. The loading overlay hides two frames after getInstance
     * shows the widget, or 1.2 s after init at the latest. The success callback passes the
     * parameter to Android and resolves with both results true, and uncaught errors and rejections
     * go to onError.
     */
    private String buildCaptchaHtml() {
        return "<!doctype html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=" + CAPTCHA_VIEWPORT_WIDTH_CSS + ",user-scalable=no\">"
                + "<script>"
                + "window.AliyunCaptchaConfig={"
                + "  region:'" + escapeJs(region) + "',"
                + "  prefix:'" + escapeJs(prefix) + "'"
                + "};"
                + "</script>"
                + "<script src=\"" + CAPTCHA_JS_URL + "\"></script>"
                + "<style>"
                + "html,body{width:100%;height:100%;margin:0;padding:0;overflow:hidden;background:white;font-family:sans-serif;}"
                + "#captcha-root{width:100%;height:100%;position:relative;overflow:hidden;}"
                + "#captcha-element{width:100%;height:100%;display:block;overflow:hidden;}"
                + "#captcha-element *{box-sizing:border-box;}"
                + "#aliyunCaptcha-window-float{padding:0!important;box-shadow:none!important;}"
                + "#captcha-button,#aliyunCaptcha-captcha-wrapper{opacity: 0;}"
                + "#aliyunCaptcha-float-wrapper{position:absolute;left:50%;top:50%;transform:translate(-50%,-50%)!important;}"
                + "#captcha-loading{position:absolute;inset:0;display:flex;align-items:center;justify-content:center;font-size:14px;color:#666;background:#fff;z-index:2;}"
                + "</style>"
                + "</head><body><div id=\"captcha-root\"><div id=\"captcha-element\"></div><div id=\"captcha-loading\">Loading...</div></div><button id=\"captcha-button\"></button>"
                + "<script>"
                + "window.addEventListener('unhandledrejection',function(event){"
                + "  notifyError(event&&event.reason?event.reason:'captcha network error');"
                + "});"
                + "window.addEventListener('error',function(event){"
                + "  notifyError(event&&event.message?event.message:'captcha script error');"
                + "});"
                + "function notifyError(error){"
                + "  try{AndroidCaptcha.onError(typeof error==='string'?error:JSON.stringify(error||{}));}catch(e){}"
                + "}"
                + "function captchaVerifyCallback(captchaVerifyParam){"
                + "  try{AndroidCaptcha.onVerify(captchaVerifyParam||'');}catch(e){}"
                + "  return new Promise(function(resolve){"
                + "    resolve({captchaResult:true,bizResult:true});"
                + "  });"
                + "}"
                + "function captchaVerifyCloseCallback(){"
                + "  try{AndroidCaptcha.onClose()}catch(e){}"
                + "}"
                + "function hideLoading(){"
                + "  var loading=document.getElementById('captcha-loading');"
                + "  if(loading){loading.style.display='none';}"
                + "}"
                + "function revealCaptchaAfterPaint(){"
                + "  requestAnimationFrame(function(){requestAnimationFrame(hideLoading);});"
                + "}"
                + "function initCaptcha(){"
                + "  if(typeof initAliyunCaptcha!=='function'){notifyError('captcha script load failed');return;}"
                + "  initAliyunCaptcha({"
                + "    SceneId:'" + escapeJs(sceneId) + "',"
                + "    EncryptedSceneId:'" + escapeJs(encryptedSceneId) + "',"
                + "    mode:'embed',"
                + "    element:'#captcha-element',"
                + "    button:'#captcha-button',"
                + "    success:captchaVerifyCallback,"
                + "    onClose:captchaVerifyCloseCallback,"
                + "    onBizResultCallback:function(){},"
                + "    getInstance:function(instance){"
                + "      window.aliyunCaptcha=instance;"
                + "      instance.show();"
                + "      revealCaptchaAfterPaint();"
                + "    },"
                + "    slideStyle:{width:" + CAPTCHA_VIEWPORT_WIDTH_CSS + ",height:40},"
                + "    language:'" + escapeJs(language) + "',"
                + "    immediate:true"
                + "  });"
                + "  setTimeout(hideLoading,1200);"
                + "}"
                + "function initCaptchaAfterLayout(){"
                + "  requestAnimationFrame(function(){requestAnimationFrame(initCaptcha);});"
                + "}"
                + "window.onload=initCaptchaAfterLayout;"
                + "</script></body></html>";
    }

    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled:
     * it's becomes it\'s. Null becomes an empty string. Results are placed inside single-quoted JS
     * strings.
     */
    private String escapeJs(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * The flag is set before posting, so a second error arriving before the runnable runs is
     * dropped as well; the listener hears the failure before the dialog is dismissed.
     */
    private void notifyFailure(String message) {
        if (failureNotified) {
            return;
        }
        failureNotified = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onVerifyListener != null) {
                    onVerifyListener.onFailure(message);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The WebView is torn down once because the field is then nulled; the bridge is removed
        // first so page scripts cannot reach it during destroy.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("AndroidCaptcha");
            webView.destroy();
            webView = null;
        }
        // AutoSize density is reapplied right away and again 100 ms later, even if super.dismiss
        // throws.
        try {
            super.dismiss();
        } finally {
            restoreAutoSize();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreAutoSize();
                }
            }, 100);
        }
    }

    /**
     * onVerify receives a non-empty parameter after the dialog has been dismissed, and onFailure
     * receives error text before dismissal; both run on the main thread. A close without a result
     * calls neither.
     */
    public interface OnVerifyListener {
        void onVerify(String captchaVerifyParam);

        void onFailure(String message);
    }

    /**
     * Registered with the page as AndroidCaptcha; each method posts to the main thread because it
     * is called on a WebView background thread.
     */
    private class CaptchaBridge {
        @JavascriptInterface
        public void onVerify(String captchaVerifyParam) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty parameter counts as a failure. On success the flag is set before
                    // dismiss so no failure follows, and the listener is called once the WebView
                    // has been torn down.
                    if (TextUtils.isEmpty(captchaVerifyParam)) {
                        notifyFailure("captchaVerifyParam is empty");
                        return;
                    }
                    failureNotified = true;
                    dismiss();
                    if (onVerifyListener != null) {
                        onVerifyListener.onVerify(captchaVerifyParam);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onError(String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFailure(message);
                }
            });
        }

        @JavascriptInterface
        public void onClose() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }
}

/*
 * Shows one HTML document, either a notice message or one of three "about"-style pages, inside a
 * WebView whose container is resized to fit the rendered content. initView reads the type and id
 * extras, enables JavaScript, registers a bridge object under the name "android", and picks a
 * fetch path. Each successful fetch wraps the returned HTML fragment in a fixed page shell of CSS
 * and script, then loads it base64-encoded. When a load finishes, the WebViewClient calls the
 * page's getHeight(), which reports the content size back through the bridge, and the bridge sets
 * the container height from it. Link taps inside the page are cancelled by the script and handed
 * to the bridge instead of navigating in the WebView.
 */
package cn.ralvovex.arrrt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.AboutUsDto;
import cn.ralvovex.arrrt.entity.dto.NoticeDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DocActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView; both must be present as strings, otherwise the screen
     * only shows an error toast and loads nothing.
     */
    public static final String EXTRA_TYPE = "doc_activity_type";
    public static final String EXTRA_ID = "doc_activity_id";

    @BindView(R.id.doc_webview_layout)
    LinearLayout docWebviewLayout;
    @BindView(R.id.doc_webview)
    WebView docWebview;
    @BindView(R.id.doc_title_tv)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_doc);

        setToolBarBackground(this, false, false);
        setToolBarBackButton(this);

        // Binding must come before initView, because initView and the callbacks use all three
        // bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 获取html的id，消息才会用到
        String idStr = getIntent().getStringExtra(EXTRA_ID);
        // 类型：notice：消息；about：关于；more：更多；widget：小组件；
        String typeStr = getIntent().getStringExtra(EXTRA_TYPE);
        // Both extras are required even for the about, more and widget types, which never use the
        // id.
        if (idStr == null || typeStr == null) {
            ToastUtil.toast("参数错误", 2000);
        } else {
            // JavaScript must be on for the injected getHeight function and the link-click
            // listener to run.
            docWebview.getSettings().setJavaScriptEnabled(true);
            // 添加JS回调
            docWebview.addJavascriptInterface(new DetailJsInterface(), "android");
            // 设置WebViewClient
            docWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Triggers the first size report after each load; later size changes are
                    // reported by the page's own resize listener.
                    view.evaluateJavascript("javascript:getHeight();", null);
                    super.onPageFinished(view, url);
                }
            });
            // The about, more and widget types map to tags 0, 1 and 2 of getAboutDetail and set a
            // fixed toolbar title; notice sets its title later, from the response.
            switch (typeStr) {
                case "notice":
                    getNoticeDetail(idStr);
                    break;
                case "about":
                    setToolBarTitle(this, R.string.str_about_ui);
                    getAboutDetail(0);
                    break;
                case "more":
                    setToolBarTitle(this, R.string.str_find_more_beauty);
                    getAboutDetail(1);
                    break;
                case "widget":
                    setToolBarTitle(this, R.string.str_add_widget);
                    getAboutDetail(2);
                    break;
                default:
                    ToastUtil.toast("参数错误", 2000);
                    break;
            }
        }
    }

    /**
     * 消息内容
     *
     * @param mid 消息ID
     */
    private void getNoticeDetail(String mid) {
        BrinTechHttpUtil.getAsync("message/" + mid, new BrinTechHttpUtil.ResultCallback<ResultBody<NoticeDto>>() {
            @Override
            public void onSuccess(ResultBody<NoticeDto> resultBody) {
                if (resultBody.isSuccess()) {
                    NoticeDto data = resultBody.getData();
                    // A null title becomes empty for the toolbar, and titles longer than 10
                    // characters are cut, so a 12-character title becomes its first 10 characters
                    // plus "...". titleView still shows the full title.
                    String title = data.getTitle() == null ? "" : data.getTitle();
                    if (title.length() > 10) {
                        title = title.substring(0, 10).concat("...");
                    }
                    setToolBarTitle(DocActivity.this, title);
                    titleView.setText(data.getTitle());
                    titleView.setVisibility(View.VISIBLE);
                    // The #app div wraps only the content so its clientHeight measures the content
                    // alone; body overflow is hidden, so the WebView does not scroll and depends
                    // on the container height set by the bridge.
                    StringBuffer sb = new StringBuffer();
//                    @formatter:off
                    sb.append("<html><head>")
                            .append("<style>")
                            .append("html,body{padding: 0;margin: 0;width:100%;height: 100%;overflow:hidden;}* { -webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;user-select: none; }")
                            .append("*, *::before, *::after {box-sizing: border-box;max-width: 100%;overflow-wrap: break-word;}")
                            .append("body, p, span, div { font-size: 16px; }")
                            .append("#app{width:100%;height: auto;padding: 0;margin: 0;}")
                            .append("</style>")
                            .append("<meta charset=\"UTF-8\">")
                            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">")
                            .append("</head><body><div id=\"app\">");
//                    @formatter:on
                    if (data.getContent() != null && !TextUtils.isEmpty(data.getContent())) {
                        // Null or empty content leaves #app empty, so the page still loads and
                        // reports a size.
                        sb.append(data.getContent());
                    }
//                    @formatter:off
                    sb.append("</div>")
                            .append("<script>")
                            .append("function getHeight(){")
                            .append("var h=document.getElementById('app').clientHeight;")
                            .append("var w=document.getElementById('app').clientWidth;")
                            .append("window.android.setWebviewHeight(w, h)")
                            .append("}window.addEventListener(\"resize\",function(){")
                            .append("getHeight()")
                            .append("}),document.addEventListener(\"click\",function(e){")
                            .append("\"A\"!==e.target.tagName&&\"a\"!==e.target.tagName||(e.preventDefault(),window.android.handleATagClick(e.target.href))});")
                            .append("</script>")
                            .append("</body></html>");
//                    @formatter:on
                    docWebview.loadData(
                            Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING)
                            , "text/html", "base64");
                    // 判断是否已读，否就需要设置已读
                    if (data.getIsRead() == null || "0".equals(data.getIsRead())) {
                        readNoticeDetail(data.getLinkId());
                    }
                } else {
                    // A server-side failure shows the response message; a request failure shows
                    // the exception message in onFailure.
                    ToastUtil.toast(resultBody.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, null);
    }

    private void readNoticeDetail(String mid) {
        // Both callbacks are empty, so whether marking as read succeeds or fails has no effect on
        // this screen.
        BrinTechHttpUtil.getAsync("message/read/" + mid, new BrinTechHttpUtil.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(final Exception e) {
            }
        }, null);
    }

    /**
     * 关于页面的内容
     *
     * @param tag 类型；0关于；1UI更多；2小组件
     */
    private void getAboutDetail(final int tag) {
        Map<String, Object> keyValues = new HashMap<>();
        // The cached language number selects which language the server returns; all three tags
        // send the same request and differ only in which field is read from the result.
        keyValues.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("notcheck/about", new BrinTechHttpUtil.ResultCallback<ResultBody<AboutUsDto>>() {
            @Override
            public void onSuccess(ResultBody<AboutUsDto> resultBody) {
                if (resultBody.isSuccess()) {
                    AboutUsDto aboutUsDto = resultBody.getData();
                    String html = null;
                    // A tag other than 0, 1 or 2 leaves html null, which gives an empty page body;
                    // initView only passes those three values.
                    switch (tag) {
                        case 0:
                            html = aboutUsDto.getContent();
                            break;
                        case 1:
                            html = aboutUsDto.getFindMoreContent();
                            break;
                        case 2:
                            html = aboutUsDto.getWidgetContent();
                            break;
                    }

                    // The same shell as the notice page, so the bridge calls and the resize logic
                    // are identical on both paths.
                    StringBuffer sb = new StringBuffer();

//                    @formatter:off
                    sb.append("<html><head>")
                            .append("<style>")
                            .append("html,body{padding: 0;margin: 0;width:100%;height: 100%;overflow:hidden;}* { -webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;user-select: none; }")
                            .append("*, *::before, *::after {box-sizing: border-box;max-width: 100%;overflow-wrap: break-word;}")
                            .append("body, p, span, div { font-size: 16px; }")
                            .append("#app{width:100%;height: auto;padding: 0;margin: 0;}")
                            .append("</style>")
                            .append("<meta charset=\"UTF-8\">")
                            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">")
                            .append("</head><body><div id=\"app\">");
//                    @formatter:on
                    if (html != null && !TextUtils.isEmpty(html)) {
                        sb.append(html);
                    }
//                    @formatter:off
                    sb.append("</div>")
                            .append("<script>")
                            .append("function getHeight(){")
                            .append("var h=document.getElementById('app').clientHeight;")
                            .append("var w=document.getElementById('app').clientWidth;")
                            .append("window.android.setWebviewHeight(w, h)")
                            .append("}window.addEventListener(\"resize\",function(){")
                            .append("getHeight()")
                            .append("}),document.addEventListener(\"click\",function(e){")
                            .append("\"A\"!==e.target.tagName&&\"a\"!==e.target.tagName||(e.preventDefault(),window.android.handleATagClick(e.target.href))});")
                            .append("</script>")
                            .append("</body></html>");
//                    @formatter:on

                    docWebview.loadData(
                            Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING)
                            , "text/html", "base64");
                } else {
                    ToastUtil.toast(resultBody.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, keyValues);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查登录状态
        UserStatusUtil.checkLogin(null);
    }

    class DetailJsInterface {
        private LinearLayout parentLayout;

        @JavascriptInterface
        public void setWebviewHeight(String width, String height) {
            try {
                final int webHeight = Integer.parseInt(height);
                final int webWidth = Integer.parseInt(width);
                docWebviewLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) docWebviewLayout.getLayoutParams();
                        // Scales the page's CSS size to the container's real width, plus 5 pixels:
                        // a 1080-pixel-wide container with a reported width of 360 and height of
                        // 600 gets 1080 / 360 × 600 + 5 = 1805.
                        params.height = (int) (docWebviewLayout.getWidth() * 1.0d / webWidth * webHeight) + 5;
                        docWebviewLayout.setLayoutParams(params);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void handleATagClick(String url) {
            // A null or empty href is ignored; any other URL is handed to WebUtil.goWeb with this
            // activity.
            if (!TextUtils.isEmpty(url)) {
                WebUtil.goWeb(DocActivity.this, url);
            }
        }
    }

}

package cn.ralvovex.arrrt.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.utils.WebUtil;

/**
 * In-app web page opened by WebUtil.goWeb: the page at the KEY_URL extra is shown in a WebView
 * inside mLinearLayout, its title goes to the toolbar, and back walks the page history first.
 */
public class AgentWebActivity extends BaseActivity {

    @BindView(R.id.agent_linear_layout)
    LinearLayout mLinearLayout;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_agent_web);
        setToolBarBackground(this, false, false);
        ButterKnife.bind(this);

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolBarTitle(AgentWebActivity.this, title);
            }
        });
        mLinearLayout.addView(mWebView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customToolBarBackButton(this, v -> onBackPressed());
        mWebView.loadUrl(getIntent().getStringExtra(WebUtil.KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mLinearLayout.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}

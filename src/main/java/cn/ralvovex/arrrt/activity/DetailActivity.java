/*
 * Shows the detail screen for one artwork. It parses an ImageOpusDto from the launching intent's
 * DATA extra, then sizes and loads the big image at once. It then starts three asynchronous
 * requests: the full detail, a click report and the related list. A successful detail reply
 * replaces the record, and initView builds the rest of the page, including a WebView whose script
 * reports the content size back through DetailJsInterface so the surrounding layout can be
 * resized. Collecting and AI chat need a login; saving and previewing also need VIP status, and a
 * dialog that ends in success re-requests the detail.
 */
package cn.ralvovex.arrrt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.bean.Type;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.RelatedPaintAdapterV2;
import cn.ralvovex.arrrt.dialog.AIChatDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.event.CollectEvent;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.ImageSaveUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;
import cn.ralvovex.arrrt.utils.WxUtil;
import cn.ralvovex.arrrt.views.DetailLineView;

import com.alibaba.fastjson2.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key whose value must be the JSON text of an ImageOpusDto, because onCreate
     * parses it with fastjson.
     */
    public static final String DATA = "imageOpusDto";
    @BindView(R.id.item_image)
    AppCompatImageView imageView;
    @BindView(R.id.item_close)
    AppCompatImageView closeImageView;
    @BindView(R.id.item_ai_detail)
    AppCompatImageView aiImageView;
    @BindView(R.id.doc_webview)
    WebView docWebview;
    @BindView(R.id.index_icon_collection)
    AppCompatImageView collection;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.upload_layout)
    LinearLayout uploadLayout;
    @BindView(R.id.index_icon_upload)
    AppCompatImageView upload;
    @BindView(R.id.detail_part_main)
    LinearLayout mLinearLayout;

    @BindView(R.id.special_type)
    TextView specialType;

    @BindView(R.id.special_type_box)
    LinearLayout specialTypeBox;

    @BindView(R.id.doc_webview_layout)
    LinearLayout docWebviewLayout;

    /**
     * Filled and outline collection icons, loaded in initView and reused by clickCollection to
     * flip the icon; both stay null until the first successful detail load.
     */
    Drawable drawableCollectionActive;
    Drawable drawableCollection;

    /**
     * The record on screen starts as the intent's copy and is replaced wholesale by the server's
     * copy in getDetail, so later requests read ids from whichever copy is current.
     */
    private ImageOpusDto imageOpusDto;
    /**
     * Handle returned by WxUtil.regToWx and handed to every LoginDialog this screen opens.
     */
    IWXAPI api;

    @BindView(R.id.preview_btn)
    ImageView mPreviewBtn;

    @BindView(R.id.related_recyclerview)
    RecyclerView relatedRecyclerView;
    @BindView(R.id.related_title)
    TextView relatedTitle;

    /**
     * Backing list shared with the related adapter; loadRelatedData clears and refills it in place
     * instead of replacing the reference.
     */
    private List<ImageOpusDto> relatedList = new ArrayList<>();
    private RelatedPaintAdapterV2 relatedPaintAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parse exception is swallowed here, so the field keeps its previous value, which is
            // null on a fresh instance.
            imageOpusDto = JSON.parseObject(getIntent().getStringExtra(DATA), ImageOpusDto.class);
        } catch (Exception e) {
        }
        setStatusBarTransparent(this, true);
        // setContentView must run before ButterKnife.bind so that the @BindView ids resolve, and
        // binding must happen before any view below is touched.
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // Pairs with saveStateIfNeeded in onSaveInstanceState, so an AI chat dialog that was open
        // can come back after the activity is recreated.
        AIChatDialog.restoreIfNeeded(this, savedInstanceState);

        //注册应用appId
        api = WxUtil.regToWx(this);
        docWebview.setVerticalScrollBarEnabled(false);
        // JavaScript is required by the page script that initView writes, which calls into the
        // interface registered below.
        docWebview.getSettings().setJavaScriptEnabled(true);
        docWebview.getSettings().setSupportZoom(false);
        docWebview.getSettings().setLoadWithOverviewMode(true);
        docWebview.getSettings().setUseWideViewPort(true);
        docWebview.getSettings().setDomStorageEnabled(true);
        // Exposes DetailJsInterface to page script as window.android; the generated page calls its
        // setWebviewHeight and handleATagClick.
        docWebview.addJavascriptInterface(new DetailJsInterface(), "android");
        docWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //webview加载完成后处理js，这样就能获取到文章的高度了
                view.evaluateJavascript("javascript:getHeight();", null);
                super.onPageFinished(view, url);
            }
        });
        // The image is sized and loaded from the intent's copy before any reply arrives, so the
        // top of the page shows at once; the three requests that follow all build their paths from
        // this copy's ids.
        firstInitImage();
        getDetail();
        clickInDetail();
        mPreviewBtn.setOnClickListener(this);
        loadRelatedData();
        // The AI button is hidden when an AI chat dialog is already showing, for example after a
        // restore, or when CommonConfig.AI_SHOW is false.
        if (AIChatDialog.isShow() || !CommonConfig.AI_SHOW) {
            aiImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets AIChatDialog store its own state so restoreIfNeeded in onCreate can rebuild it.
        AIChatDialog.saveStateIfNeeded(outState);
    }

    private void firstInitImage() {
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        float width = ScreenUtils.getScreenWidth();
        // The height keeps the artwork's aspect ratio at full screen width. For a 1080 px screen
        // and a 2000x3000 record, 1080*3000/2000 gives 1620 px; the arithmetic is done in float
        // and then truncated by the cast.
        p.height = (int)((width * imageOpusDto.getHeight()) / imageOpusDto.getWidth());
        imageView.setLayoutParams(p);
        GlideEngine.createGlideEngine().loadImage(this, BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()), imageView);
    }

    private void initView() {
        // Wraps the record's HTML content in a full page. The CSS blocks text selection, fixes the
        // font at 16px and lets #app grow to its content, so that its clientHeight measures the
        // text.
        StringBuffer sb = new StringBuffer("<html>" +
                "<head>" +
                "<style>" +
                "html,body{padding: 0;margin: 0;width:100%;height: 100%;overflow:hidden;}"+
                "* { -webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;user-select: none; }" +
                "body, p, span, div { font-size: 16px; }" +
                "#app{width:100%;height: auto;padding: 0;margin: 0;}"+
                "</style>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "</head>" +
                "<body>" +
                "<div id=\"app\">");
        // Empty or null content leaves #app empty, so getHeight reports a 0 height and the layout
        // ends up 5 px tall.
        if (!TextUtils.isEmpty(imageOpusDto.getContent())) {
            sb.append(imageOpusDto.getContent());
        }
        // getHeight reads #app's client width and height, passes both to setWebviewHeight, and
        // runs again on every resize. The click handler cancels the default action only when the
        // clicked element itself is an A tag, and hands its href to handleATagClick so the link
        // opens through WebUtil rather than inside this WebView.
        sb.append("</div>" +
                "<script>" +
                "function getHeight(){" +
                "var h=document.getElementById('app').clientHeight;" +
                "var w=document.getElementById('app').clientWidth;" +
                "window.android.setWebviewHeight(w, h)" +
                "}" +
                "window.addEventListener(\"resize\",function(){" +
                "getHeight()" +
                "})," +
                "document.addEventListener(\"click\",function(e){" +
                "\"A\"!==e.target.tagName&&\"a\"!==e.target.tagName||" +
                "(e.preventDefault(),window.android.handleATagClick(e.target.href))" +
                "});" +
                "</script>" +
                "</body>" +
                "</html>");
        // The page is encoded as UTF-8 bytes in Base64, so non-ASCII text and characters such as
        // '#' or '%' reach the WebView unchanged instead of being read as URL escapes.
        docWebview.loadData(Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");

        drawableCollectionActive = ContextCompat.getDrawable(DetailActivity.this, R.drawable.ic_arrrt_collection_2);
        drawableCollection = ContextCompat.getDrawable(DetailActivity.this, R.drawable.ic_arrrt_collection_o_2);
        // The icon follows the collect flag from the server's copy of the record.
        collection.setImageDrawable(imageOpusDto.isCollect() ? drawableCollectionActive : drawableCollection);
        // Sizing and image loading are repeated with the server's copy, whose dimensions or image
        // path may differ from the intent's copy used in firstInitImage.
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        float width = ScreenUtils.getScreenWidth();
        p.height = (int)((width * imageOpusDto.getHeight()) / imageOpusDto.getWidth());
        imageView.setLayoutParams(p);
        GlideEngine.createGlideEngine().loadImage(this, BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()), imageView);
        // One listener instance serves every button, and ClickListener branches on the view id.
        ClickListener listener = new ClickListener();
        collectionLayout.setOnClickListener(listener);
        uploadLayout.setOnClickListener(listener);
        closeImageView.setOnClickListener(listener);
        closeImageView.setVisibility(View.VISIBLE);
        aiImageView.setOnClickListener(listener);
        collection.setOnClickListener(listener);
        upload.setOnClickListener(listener);
        // The rows are cleared first because initView runs again after each successful getDetail,
        // such as after a login or VIP dialog; without this they would be added twice.
        mLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(DetailActivity.this);
        // Each non-empty attribute adds one DetailLineView row labelled by a string resource, in a
        // fixed order: title, author, year, style, place, material, size. Empty fields add no row.
        if (!TextUtils.isEmpty(imageOpusDto.getTitleDetail())) {
            DetailLineView titleView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            titleView.setInfo(R.string.str_detail_val1, imageOpusDto.getTitleDetail());
            mLinearLayout.addView(titleView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getAuthorDetail())) {
            DetailLineView authorDetailView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            authorDetailView.setInfo(R.string.str_detail_val2, imageOpusDto.getAuthorDetail());
            mLinearLayout.addView(authorDetailView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getYear())) {
            DetailLineView yearView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            yearView.setInfo(R.string.str_detail_val3, imageOpusDto.getYear());
            mLinearLayout.addView(yearView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getStyle())) {
            DetailLineView styleView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            styleView.setInfo(R.string.str_detail_val4, imageOpusDto.getStyle());
            mLinearLayout.addView(styleView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getPlace())) {
            DetailLineView placeView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            placeView.setInfo(R.string.str_detail_val5, imageOpusDto.getPlace());
            mLinearLayout.addView(placeView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getMaterial())) {
            DetailLineView materialView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            materialView.setInfo(R.string.str_detail_val6, imageOpusDto.getMaterial());
            mLinearLayout.addView(materialView);
        }
        if (!TextUtils.isEmpty(imageOpusDto.getSize())) {
            DetailLineView sizeView = (DetailLineView) inflater.inflate(R.layout.component_detail_line, null);
            sizeView.setInfo(R.string.str_detail_val7, imageOpusDto.getSize());
            mLinearLayout.addView(sizeView);
        }
        // The box appears only when the record has a special type; tapping it opens
        // CategoryActivity for that type.
        if (imageOpusDto.getSpecialType() != null) {
            specialTypeBox.setVisibility(View.VISIBLE);
            specialType.setText("相关特展：" + imageOpusDto.getSpecialType().getName());
            specialTypeBox.setOnClickListener(listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Repeated taps that ClickUtils judges a fast double click on the same view are
            // dropped, so one double tap cannot send two collect toggles.
            if(ClickUtils.isFastDoubleClick(v)) return;
            switch (v.getId()) {
                // Saving checks login first and VIP second. Either failure opens its dialog and
                // returns; a successful dialog reloads the detail but does not retry the save, so
                // the user must tap again.
                case R.id.index_icon_upload:
                case R.id.upload_layout:
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                        return;
                    }
                    if (!UserStatusUtil.getInstance().isVip()) {
                        showVipDialog();
                        return;
                    }
                    ImageSaveUtil.saveAlbum(DetailActivity.this, imageOpusDto.getTitle(), imageOpusDto.getBigImg());
                    break;
                // Collecting needs a login only, not VIP.
                case R.id.index_icon_collection:
                case R.id.collection_layout:
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                        return;
                    }
                    clickCollection();
                    break;
                // The AI chat needs a login only, and the dialog is given a page address that ends
                // with this record's id.
                case R.id.item_ai_detail:
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                        return;
                    }
                    AIChatDialog.getInstance(DetailActivity.this, "https://art-app.example/assistant/?id=" + imageOpusDto.getId()).show();
                    break;
                case R.id.item_close:
                    // finishAfterTransition lets any shared-element return transition play before
                    // the activity closes.
                    finishAfterTransition();
                    break;
                case R.id.special_type_box:
                    // The special type's id is passed under CategoryActivity.DATA.
                    Intent intent = new Intent(DetailActivity.this, CategoryActivity.class);
                    intent.putExtra(CategoryActivity.DATA, imageOpusDto.getSpecialType().getId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }


    private void clickCollection() {
        // The server toggles the collect state for linkId. A reply data of "true" means the record
        // is now collected, and anything else means it is not. The local flag and icon follow the
        // reply, not the previous local state.
        BrinTechHttpUtil.getAsync("content/collect/" + imageOpusDto.getLinkId(), new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {
                if (response.isSuccess()) {
                    if ("true".equals(response.getData())) {
                        ToastUtil.toast(R.string.str_collect_success, 2000);
                        imageOpusDto.setCollect(true);
                        collection.setImageDrawable(drawableCollectionActive);
                    } else {
                        ToastUtil.toast(R.string.str_un_collect_success, 2000);
                        imageOpusDto.setCollect(false);
                        collection.setImageDrawable(drawableCollection);
                    }
                    // The change is announced twice: a CollectEvent on EventBus keyed by linkId,
                    // and a broadcast with this action keyed by id under DETAIL_ID. Each receiver
                    // must match on the id that its channel carries.
                    Intent intent = new Intent();
                    intent.putExtra("DETAIL_ID", imageOpusDto.getId());
                    intent.setAction("cn.ralvovex.arrrt.COLLECTION_CHANGED");
                    EventBus.getDefault().post(new CollectEvent(imageOpusDto.getLinkId(), imageOpusDto.isCollect()));
                    sendBroadcast(intent);
                } else {
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On a network failure the exception message is shown as a two-second toast.
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, null);
    }

    private void clickInDetail() {
        // Reports that this record was opened. A successful reply is only logged; a failure reply
        // or an exception shows a toast.
        BrinTechHttpUtil.getAsync("content/click/" + imageOpusDto.getLinkId(), new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {
                if (response.isSuccess()) {
                    Log.i("HTTP", JSON.toJSONString(response.getData()));
                } else {
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, null);
    }

    /**
     * Requests the record by id in the app's current language. On success the whole imageOpusDto
     * is replaced and initView rebuilds the page. On any failure the intent copy stays and the
     * page keeps only what firstInitImage set up.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("content/" + imageOpusDto.getId(), new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
            @Override
            public void onSuccess(ResultBody<ImageOpusDto> response) {
                if (response.isSuccess()) {
                    imageOpusDto = response.getData();
                    initView();
                } else {
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, params);
    }

    /**
     * On a successful login the detail is requested again, so that user-specific fields such as
     * the collect flag are reloaded.
     */
    private void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(DetailActivity.this, R.style.CUSTOM_DIALOG);
        dialog.setWxApi(api);
        dialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isLogin) {
                if (isLogin) {
                    getDetail();
                }
            }
        });
        dialog.show();
    }

    /**
     * On a successful VIP purchase or activation, the detail is requested again in the same way as
     * after login.
     */
    private void showVipDialog() {
        VipDialog dialog = new VipDialog(DetailActivity.this, R.style.DarkDialogTheme);
        dialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isVip) {
                if (isVip) {
                    getDetail();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a one-entry media list with the big image as the original and the small image as the
     * thumbnail. Returning true from isInterceptDownload sends the preview's download button to
     * ImageSaveUtil.saveAlbum, the same path as the save button.
     */
    private void startPreview(int index) {
        List<ImageInfo> mediaInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setType(Type.IMAGE);
        imageInfo.setOriginUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()));
        imageInfo.setThumbnailUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()));
        mediaInfoList.add(imageInfo);
        ImagePreview
                .getInstance()
                // 上下文，必须是activity
                .setContext(this)
                // 设置图片路径Url
                .setMediaInfoList(mediaInfoList)
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        ImageSaveUtil.saveAlbum(DetailActivity.this, imageOpusDto.getTitle(), imageOpusDto.getBigImg());
                    }
                    @Override
                    public boolean isInterceptDownload() {
                        return true;
                    }
                })
                // 开启预览
                .start();
    }

    /**
     * Handles only the preview button, with the same login-then-VIP gate as saving.
     */
    @Override
    public void onClick(View v) {
        if (v == mPreviewBtn) {
            if (!UserStatusUtil.getInstance().isLogin()) {
                showLoginDialog();
                return;
            }
            if (!UserStatusUtil.getInstance().isVip()) {
                showVipDialog();
                return;
            }
            startPreview(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks UserStatusUtil to check the login again, without a callback, every time this screen
        // returns to the foreground.
        UserStatusUtil.checkLogin(null);
    }

    /**
     * Runs after each successful related load. Each call builds a new horizontal layout manager
     * and adapter over relatedList.
     */
    private void initRecyclerView() {
        LinearLayoutManager recyclerViewLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedRecyclerView.setLayoutManager(recyclerViewLinearLayoutManager);

        // An empty list makes the title INVISIBLE, so it still takes space, and makes the list
        // GONE, so it takes none.
        if (relatedList.isEmpty()) {
            relatedTitle.setVisibility(View.INVISIBLE);
            relatedRecyclerView.setVisibility(View.GONE);
        } else {
            relatedTitle.setVisibility(View.VISIBLE);
            relatedRecyclerView.setVisibility(View.VISIBLE);
        }

        relatedPaintAdapter = new RelatedPaintAdapterV2(this, relatedList);
        relatedRecyclerView.setAdapter(relatedPaintAdapter);
        // The 13 dp gap is converted to pixels; at a density of 3 this gives 39 px.
        int space = DensityUtils.dip2px(this, 13);
        relatedRecyclerView.addItemDecoration(new SpacesItemDecoration(space));
    }
    /**
     * Puts space pixels to the right of every item, including the last one, and adds no left, top
     * or bottom gap.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
        }
    }

    /**
     * Fetches items related to this id in the current language. A failure flag or null data leaves
     * the list untouched without any message; only an exception shows a toast.
     */
    private void loadRelatedData() {
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("content/recommend/" + imageOpusDto.getId(), new BrinTechHttpUtil.ResultCallback<ResultBody<List<ImageOpusDto>>>() {
            @Override
            public void onSuccess(ResultBody<List<ImageOpusDto>> response) {
                if (!response.isSuccess()) return;
                List<ImageOpusDto> data = response.getData();
                if (data == null) return;
                relatedList.clear();
                relatedList.addAll(data);
                // The list is refilled in the callback, but initRecyclerView touches views, so it
                // is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initRecyclerView();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast("加载相关推荐失败", 2000);
            }
        }, params);
    }

    class DetailJsInterface {
        private LinearLayout parentLayout;
        @JavascriptInterface
        public void setWebviewHeight(String width, String height) {
            int heightInt, widthInt;
            try {
                heightInt = Integer.parseInt(height);
                widthInt = Integer.parseInt(width);
                DetailActivity.this.docWebviewLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) docWebviewLayout.getLayoutParams();
                        // The CSS size is scaled to the layout's pixel width, plus 5 px. Content
                        // 360 wide and 800 tall in a 1080 px layout gives 1080/360*800+5, which is
                        // 2405 px. Running inside post() means the width read here is the measured
                        // one.
                        params.height = (int) ((docWebviewLayout.getWidth() * 1.00 / widthInt) * heightInt) + 5;
                        docWebviewLayout.setLayoutParams(params);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void handleATagClick(String href) {
            // A null or empty href is ignored; any other href is opened through WebUtil.goWeb.
            if(TextUtils.isEmpty(href)) {
                return;
            }
            WebUtil.goWeb(DetailActivity.this, href);
        }
    }
}

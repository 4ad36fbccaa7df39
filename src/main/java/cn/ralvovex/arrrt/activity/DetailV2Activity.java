/*
 * Shows the detail screen for one artwork that arrives as a JSON string in the launching intent.
 * onCreate parses that object, sizes and loads the large image from it at once, then starts three
 * async requests: the full detail, which replaces the object and rebuilds the screen through
 * initView; a click record; and a related-works list that fills a horizontal RecyclerView.
 * Collect, save and preview actions are gated by login and VIP checks, and those dialogs fetch the
 * detail again when they end successfully. The HTML description is shown in a WebView whose script
 * reports its content size back through a JavaScript bridge, so the surrounding layout can be
 * given a fitting height.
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
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.event.CollectEvent;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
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

public class DetailV2Activity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key; its value must be a JSON string of ImageOpusDto, which onCreate parses
     * with fastjson2.
     */
    public final static String DATA = "imageOpusDto";
    @BindView(R.id.item_close)
    AppCompatImageView closeImageView;

    @BindView(R.id.item_image)
    AppCompatImageView imageView;

    /**
     * WeChat API handle from WxUtil.regToWx; its only use here is being handed to the login
     * dialog.
     */
    IWXAPI api;

    @BindView(R.id.index_icon_collection)
    AppCompatImageView collection;

    @BindView(R.id.index_icon_upload)
    AppCompatImageView upload;

    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;

    @BindView(R.id.upload_layout)
    LinearLayout uploadLayout;

    /**
     * Both icons are loaded in initView, before any listener that can lead to clickCollection is
     * attached, so clickCollection can swap between them.
     */
    Drawable drawableCollectionActive;
    Drawable drawableCollection;

    @BindView(R.id.detail_part_main)
    LinearLayout mLinearLayout;

    @BindView(R.id.preview_btn)
    ImageView mPreviewBtn;

    @BindView(R.id.related_recyclerview)
    RecyclerView relatedRecyclerView;

    private RelatedPaintAdapterV2 relatedPaintAdapter;

    /**
     * The adapter is built over this list, and loadRelatedData refills it in place with clear and
     * addAll rather than replacing it.
     */
    private List<ImageOpusDto> relatedList = new ArrayList<>();

    @BindView(R.id.special_type)
    TextView specialType;

    @BindView(R.id.related_title)
    TextView relatedTitle;

    @BindView(R.id.special_type_box)
    LinearLayout specialTypeBox;

    @BindView(R.id.doc_webview_layout)
    LinearLayout docWebviewLayout;

    @BindView(R.id.doc_webview)
    WebView docWebview;

    /**
     * Starts as the copy parsed from the intent; getDetail replaces it with the server copy, and
     * every later handler reads whichever copy is current.
     */
    private ImageOpusDto imageOpusDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parse failure is swallowed here, which leaves imageOpusDto null.
            imageOpusDto = JSON.parseObject(getIntent().getStringExtra(DATA), ImageOpusDto.class);
        }catch (Exception e){}
        setStatusBarTransparent(this,true);
        setContentView(R.layout.activity_detailv2);
        // Must come after setContentView so the views exist; it fills the @BindView fields through
        // DetailV2Activity_ViewBinding.
        ButterKnife.bind( this );
        api = WxUtil.regToWx(this);

        docWebview.setVerticalScrollBarEnabled(false);
        // JavaScript is needed for the injected getHeight script and for calls into the bridge
        // registered below.
        docWebview.getSettings().setJavaScriptEnabled(true);
        docWebview.getSettings().setSupportZoom(false);
        docWebview.getSettings().setLoadWithOverviewMode(true);
        docWebview.getSettings().setUseWideViewPort(true);
        docWebview.getSettings().setDomStorageEnabled(true);
        // Exposes DetailJsInterface to the page as window.android, the name the generated script
        // calls.
        docWebview.addJavascriptInterface(new DetailJsInterface(), "android");
        docWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load the script measures the content div and reports its size to
                // setWebviewHeight.
                view.evaluateJavascript("javascript:getHeight();", null);
                super.onPageFinished(view, url);
            }
        });
        // The image is shown straight away from the intent data; the rest of the screen waits for
        // getDetail, whose callback runs initView.
        firstInitImage();
        getDetail();
        clickInDetail();
        mPreviewBtn.setOnClickListener(this);
        loadRelatedData();
    }

    private void firstInitImage(){
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth();
        // Keeps the image's aspect ratio at full screen width; for example, on a 1080 px screen a
        // 2000x3000 image gets 1080 * 3000 / 2000 = 1620 px. screenWidth is a float, so the
        // division is not integer division, and the cast drops the fraction.
        layoutParams.height = (int)(screenWidth * imageOpusDto.getHeight() / imageOpusDto.getWidth()) ;
        imageView.setLayoutParams(layoutParams);
        GlideEngine.createGlideEngine().loadImage(this,BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()), imageView);
    }

    private void initView(){
        // Wraps the content in a full page whose styles remove margins, hide overflow, block text
        // selection and fix the font at 16px; the #app div holds the content so its client size
        // measures exactly that content.
        StringBuffer htmlContent = new StringBuffer("<html><head><style>html,body{padding: 0;margin: 0;width:100%;height: 100%;overflow:hidden;}* { -webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;user-select: none; }body, p, span, div { font-size: 16px; }#app{width:100%;height: auto;padding: 0;margin: 0;}</style><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body><div id=\"app\">");
        // Empty content leaves an empty #app div, so the page still loads and reports a size.
        if(!TextUtils.isEmpty(imageOpusDto.getContent())){
            htmlContent.append(imageOpusDto.getContent());
        }
        htmlContent.append("</div>");
        htmlContent.append("<script>");
        htmlContent.append("function getHeight(){");
        htmlContent.append("var h=document.getElementById('app').clientHeight;");
        htmlContent.append("var w=document.getElementById('app').clientWidth;");
        // Sends width first, then height, matching the parameter order of setWebviewHeight, which
        // parses both with Integer.parseInt.
        htmlContent.append("window.android.setWebviewHeight(w, h)");
        htmlContent.append("}");
        // Resizes report the size again. Clicks whose target element is itself an anchor have
        // default navigation cancelled and the href passed to handleATagClick; a click on an
        // element nested inside an anchor has a different target and is not caught.
        htmlContent.append("window.addEventListener(\"resize\",function(){getHeight()}),document.addEventListener(\"click\",function(e){\"A\"!==e.target.tagName&&\"a\"!==e.target.tagName||(e.preventDefault(),window.android.handleATagClick(e.target.href))});");
        htmlContent.append("</script>");
        htmlContent.append("</body></html>");
        // With base64 encoding, characters such as # or % in the content need no URL escaping;
        // NO_PADDING drops the trailing '=' characters.
        docWebview.loadData(Base64.encodeToString(htmlContent.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");

        drawableCollectionActive = ContextCompat.getDrawable(this,R.drawable.ic_arrrt_collection_2);
        drawableCollection = ContextCompat.getDrawable(this,R.drawable.ic_arrrt_collection_o_2);
        collection.setImageDrawable(imageOpusDto.isCollect()?drawableCollectionActive:drawableCollection);
        // Sizes and loads the image again, now from the server copy, whose dimensions or URL may
        // differ from the intent copy.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.height = (int)(screenWidth * imageOpusDto.getHeight() / imageOpusDto.getWidth()) ;
        imageView.setLayoutParams(layoutParams);
        GlideEngine.createGlideEngine().loadImage(this,BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()), imageView);

        // One shared listener serves every button and tells them apart by view id.
        ClickListener clickListener = new ClickListener();
        collectionLayout.setOnClickListener(clickListener);
        uploadLayout.setOnClickListener(clickListener);

        closeImageView.setOnClickListener(clickListener);
        closeImageView.setVisibility(View.VISIBLE);
        collection.setOnClickListener(clickListener);
        upload.setOnClickListener(clickListener);

        // Clearing first keeps rows from being added twice when initView runs again after a dialog
        // fetches the detail once more.
        mLinearLayout.removeAllViews();
        // Each non-empty field adds one inflated row, in this fixed order: title, author, year,
        // style, place, material, size.
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // titleDetail
        if (!TextUtils.isEmpty(imageOpusDto.getTitleDetail())) {
            DetailLineView titleLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            titleLine.setInfo(R.string.str_detail_val1, imageOpusDto.getTitleDetail());
            mLinearLayout.addView(titleLine);
        }

        // authorDetail
        if (!TextUtils.isEmpty(imageOpusDto.getAuthorDetail())) {
            DetailLineView authorDetailLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            authorDetailLine.setInfo(R.string.str_detail_val2, imageOpusDto.getAuthorDetail());
            mLinearLayout.addView(authorDetailLine);
        }
        // year
        if (!TextUtils.isEmpty(imageOpusDto.getYear())) {
            DetailLineView yearLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            yearLine.setInfo(R.string.str_detail_val3, imageOpusDto.getYear());
            mLinearLayout.addView(yearLine);
        }
        // style
        if (!TextUtils.isEmpty(imageOpusDto.getStyle())) {
            DetailLineView styleLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            styleLine.setInfo(R.string.str_detail_val4, imageOpusDto.getStyle());
            mLinearLayout.addView(styleLine);
        }
        // place
        if (!TextUtils.isEmpty(imageOpusDto.getPlace())) {
            DetailLineView placeLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            placeLine.setInfo(R.string.str_detail_val5, imageOpusDto.getPlace());
            mLinearLayout.addView(placeLine);
        }
        // material
        if (!TextUtils.isEmpty(imageOpusDto.getMaterial())) {
            DetailLineView materialLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            materialLine.setInfo(R.string.str_detail_val6, imageOpusDto.getMaterial());
            mLinearLayout.addView(materialLine);
        }
        // size
        if (!TextUtils.isEmpty(imageOpusDto.getSize())) {
            DetailLineView sizeLine = (DetailLineView) layoutInflater.inflate(R.layout.component_detail_line, null);
            sizeLine.setInfo(R.string.str_detail_val7, imageOpusDto.getSize());
            mLinearLayout.addView(sizeLine);
        }
        // The box is only shown, and only gets its listener, when a special type exists; that is
        // why the special_type_box case can call getSpecialType().getId().
        if(imageOpusDto.getSpecialType() != null){
            specialTypeBox.setVisibility(View.VISIBLE);
            specialType.setText("相关特展：" + imageOpusDto.getSpecialType().getName());
            specialTypeBox.setOnClickListener(clickListener);
        }

    }

    /**
     * Bridge called from page JavaScript; since those calls do not arrive on the UI thread, layout
     * changes are posted to the view.
     */
    class DetailJsInterface {
        private LinearLayout parentLayout;

        @JavascriptInterface
        public void setWebviewHeight(String width,String height) {
            // 告诉webview的内容高度，在webView中禁止滚动，避免出现滚动条
            try {
                // Values that are not integers throw here and are only printed, which leaves the
                // layout height unchanged.
                int webHeight = Integer.parseInt(height);
                int webWidth = Integer.parseInt(width);
                // Posting puts the resize on the UI thread and reads the layout width after the
                // layout is measured.
                docWebviewLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) docWebviewLayout.getLayoutParams();
                        // Scales the page's CSS height by the ratio of the layout width to the CSS
                        // width and adds 5 px. For example, a page 360 wide and 500 high in a 1080
                        // px layout gives 1080 / 360 * 500 + 5 = 1505 px; the 1.0 factor forces
                        // floating-point division.
                        params.height = (int)(docWebviewLayout.getWidth() * 1.0 / webWidth * webHeight) + 5;
                        docWebviewLayout.setLayoutParams(params);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void handleATagClick(String href){
            // Empty hrefs are ignored; any other link opens through WebUtil.goWeb instead of
            // inside this WebView.
            if(!TextUtils.isEmpty(href)){
                WebUtil.goWeb(DetailV2Activity.this, href);
            }
        }
    }

    /**
     * Puts a fixed gap on the right of every item in the horizontal related list.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
        }
    }

    /**
     * Runs on the UI thread after each successful related load and installs a new layout manager
     * and adapter over relatedList.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        relatedRecyclerView.setLayoutManager(layoutManager);
        // With no related works the title stays INVISIBLE, so it still takes up space, while the
        // list is GONE.
        if(relatedList.isEmpty()){
            relatedTitle.setVisibility(View.INVISIBLE);
            relatedRecyclerView.setVisibility(View.GONE);
        }else {
            relatedTitle.setVisibility(View.VISIBLE);
            relatedRecyclerView.setVisibility(View.VISIBLE);
        }
        relatedPaintAdapter = new RelatedPaintAdapterV2(this,relatedList);
        relatedRecyclerView.setAdapter(relatedPaintAdapter);
        // The 13 dp gap is converted to pixels for this device's density.
        int spaceDec = DensityUtils.dip2px(DetailV2Activity.this,13.0f);
        relatedRecyclerView.addItemDecoration(new SpacesItemDecoration(spaceDec));
    }

    private void loadRelatedData(){
        Map params = new HashMap<>();
        params.put("languageId",SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        // Asks for recommendations by the work's id, in the language number stored in settings.
        BrinTechHttpUtil.getAsync("content/recommend/"+ imageOpusDto.getId(), new BrinTechHttpUtil.ResultCallback<ResultBody<List<ImageOpusDto>>>() {
            @Override
            public void onSuccess(ResultBody<List<ImageOpusDto>> resultBody) {
                // Only a successful response with non-null data replaces the list; an unsuccessful
                // response shows nothing, while a network failure shows a toast.
                if(resultBody.isSuccess()){
                    if(resultBody.getData() != null){
                        relatedList.clear();
                        relatedList.addAll(resultBody.getData());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initRecyclerView();
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast("加载相关推荐失败", 2 * 1000);
            }
        },params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clickCollection(){
        // Toggles the collected state on the server by linkId; the reply data "true" means the
        // work is now collected, and any other value is taken as uncollected.
        BrinTechHttpUtil.getAsync("content/collect/"+ imageOpusDto.getLinkId(), new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> resultBody) {
                if(resultBody.isSuccess()){
                    String data = resultBody.getData();
                    if("true".equals(data)){
                        ToastUtil.toast(R.string.str_collect_success, 2 * 1000);
                        imageOpusDto.setCollect(true);
                        collection.setImageDrawable(drawableCollectionActive);
                    }else {
                        ToastUtil.toast(R.string.str_un_collect_success, 2 * 1000);
                        imageOpusDto.setCollect(false);
                        collection.setImageDrawable(drawableCollection);
                    }
                    // The broadcast carries the work's id as DETAIL_ID, while the EventBus event
                    // carries linkId together with the new state.
                    Intent intent = new Intent();
                    intent.putExtra("DETAIL_ID",imageOpusDto.getId());
                    intent.setAction("cn.ralvovex.arrrt.COLLECTION_CHANGED");
                    EventBus.getDefault().post(new CollectEvent(imageOpusDto.getLinkId(),imageOpusDto.isCollect()));
                    sendBroadcast(intent);
                }else{
                    ToastUtil.toast(resultBody.getMessage(), 2 * 1000);
                }
            }
            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2 * 1000);
            }
        }, null);
    }

    private void clickInDetail(){
        // Records a view of this work by linkId; success only logs the returned data, and failures
        // show a toast.
        BrinTechHttpUtil.getAsync("content/click/"+ imageOpusDto.getLinkId(), new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> resultBody) {
                if(resultBody.isSuccess()){
                    Log.i("HTTP",JSON.toJSONString(resultBody.getData()));
                }else{
                    ToastUtil.toast(resultBody.getMessage(), 2 * 1000);
                }
            }
            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2 * 1000);
            }
        },null);
    }

    private void getDetail(){
        Map params = new HashMap<>();
        params.put("languageId",SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        // Returns the full detail in the current language; on success it replaces imageOpusDto and
        // rebuilds the whole screen through initView.
        BrinTechHttpUtil.getAsync("content/"+imageOpusDto.getId(), new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
            @Override
            public void onSuccess(ResultBody<ImageOpusDto> resultBody) {
                if(resultBody.isSuccess()){
                    imageOpusDto = resultBody.getData();
                    initView();
                }else{
                    ToastUtil.toast(resultBody.getMessage(), 2 * 1000);
                }
            }
            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2 * 1000);
            }
        },params);
    }

    private void showLoginDialog(){
        LoginDialog loginDialog = new LoginDialog(this , R.style.CUSTOM_DIALOG);
        // Hands the WeChat API to the dialog; a true result fetches the detail again so collect
        // state and other fields match the logged-in user.
        loginDialog.setWxApi(api);
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean result) {
                if(result){
                    getDetail();
                }
            }
        });
        loginDialog.show();
    }

    private void showVipDialog(){
        VipDialog vipDialog = new VipDialog(this , R.style.DarkDialogTheme);
        // When the VIP dialog reports isClose as true, the detail is fetched again.
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isClose) {
                if(isClose){
                    getDetail();
                }
            }
        });
        vipDialog.show();
    }

    private void startPreview(int position) {
        // Builds a one-image list, with the big image as the original and the small image as the
        // thumbnail.
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setType(Type.IMAGE);
        imageInfo.setOriginUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getBigImg()));
        imageInfo.setThumbnailUrl(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()));
        imageInfoList.add(imageInfo);
        ImagePreview
                .getInstance()
                .setContext(this)
                .setMediaInfoList(imageInfoList)
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        ImageSaveUtil.saveAlbum(DetailV2Activity.this,imageOpusDto.getTitle(),imageOpusDto.getBigImg());
                    }

                    @Override
                    public boolean isInterceptDownload() {
                        // Returning true tells the viewer that onClick above handles the download,
                        // which saves the big image to the album through ImageSaveUtil.
                        return true;
                    }
                })
                .start(); //启动
    }

    @Override
    public void onClick(View view) {
        // The preview is shown only after the login check passes and then the VIP check; failing
        // either opens the matching dialog instead.
        if(view == mPreviewBtn){
            if (!UserStatusUtil.getInstance().isLogin()) {
                showLoginDialog();
                return ;
            }
            if (!UserStatusUtil.getInstance().isVip()) {
                showVipDialog();
                return ;
            }
            startPreview(0);
        }
    }

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // 快速双击不执行
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            switch (view.getId()){
                // The layout and its icon share one action, so a tap on either one works.
                case R.id.collection_layout:
                case R.id.index_icon_collection:
                    // Collecting needs only a login, while saving below needs both a login and
                    // VIP.
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                    }else{
                        clickCollection();
                    }
                    break;
                case R.id.upload_layout:
                case R.id.index_icon_upload:
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                    }else if (!UserStatusUtil.getInstance().isVip()) {
                        showVipDialog();
                    } else {
                        // 保存图片到相册
                        ImageSaveUtil.saveAlbum(DetailV2Activity.this,imageOpusDto.getTitle(),imageOpusDto.getBigImg());
                    }
                    break;
                case R.id.item_close:
                    // Closes with the activity's exit transition rather than an immediate finish.
                    finishAfterTransition();
                    break;
                case R.id.special_type_box:
                    Intent intent = new Intent(DetailV2Activity.this,CategoryActivity.class);
                    // Passes the special type's id to CategoryActivity under its DATA key.
                    intent.putExtra(CategoryActivity.DATA,imageOpusDto.getSpecialType().getId());
                    startActivity(intent);
                    break;
                default:
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks login status each time the screen returns to the foreground, with no callback.
        UserStatusUtil.checkLogin(null);
    }
}

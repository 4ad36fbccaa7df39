/*
 * Shows one image opus as a full-screen page with a gradient background, a sized picture, its
 * title, author and publish date, and share, collect and download icons tinted in the opus's own
 * colors; with no opus it shows a fixed VIP layout instead. The opus comes in through the
 * constructor and is also kept as JSON in the arguments, so it survives recreation. onCreateView
 * builds the page through initView. Taps go through one listener, which routes to the share sheet,
 * the collect request, the login or VIP dialogs, the detail screen or the date filter. A refresh
 * from the login or VIP dialog calls getDetail, which replaces the opus and runs initView again,
 * while EventBus collect events keep the collect icon in step.
 */
package cn.ralvovex.arrrt.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.ralvovex.arrrt.BaseFragment;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.DetailActivity;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.dialog.AIChatDialog;
import cn.ralvovex.arrrt.dialog.CalendarDialogFragment;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.event.CollectEvent;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.ButtonUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.ImageSaveUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WeiboUtil;
import cn.ralvovex.arrrt.utils.WxUtil;
import cn.ralvovex.arrrt.views.AroundTextView;
import cn.ralvovex.arrrt.views.FitSystemWindowFrameLayout;
import cn.ralvovex.arrrt.views.ShareImageView;
import cn.ralvovex.arrrt.views.VipDialogView;

import com.alibaba.fastjson2.JSON;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.utils.ColorUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xutil.app.IntentUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment {
    /**
     * 图片最大宽度
     */
    private final static int MAX_IMAGE_WIDTH = 290;
    /**
     * Height bound in dp for the picture; together with the 290 dp width it gives the 290/280 box
     * ratio held in MAX_ASPECT_RATIO, at which initView switches between fitting by height and
     * fitting by width.
     */
    private final static int MAX_IMAGE_HEIGHT = 280;

    /**
     * 最大的图片宽高比相对于容器
     */
    private final static float MAX_ASPECT_RATIO = 1.0357142857142858f;
    /**
     * 内容
     */
    private ImageOpusDto imageOpusDto;

    /**
     * The inflated page; every view lookup goes through it, including those in network callbacks
     * and in the collect event handler.
     */
    private View mView;
    /**
     * Outline collect icon, made and tinted in initView; clickCollection and onCollectEvent swap
     * it with the filled one when the collect state changes.
     */
    Drawable drawableCollection;
    /**
     * Filled collect icon, shown while the opus is collected.
     */
    Drawable drawableCollectionActive;
    /**
     * Created on first use by getWxApi and reused afterwards for sharing and for the login dialog.
     */
    IWXAPI mWxApi;
    /**
     * Created on first use by getWbApi and reused afterwards.
     */
    IWBAPI mWbAPI;
    private boolean hasFreeBtn = false;

    /**
     * Share targets; each value is stored as the tag of a bottom sheet item and read back in
     * handleShare to decide where the built image goes.
     */
    static final int TAG_SHARE_WECHAT_FRIEND = 0;
    static final int TAG_SHARE_WECHAT_MOMENT = 1;
    static final int TAG_SHARE_WEIBO = 2;
    static final int TAG_SHARE_LOCAL = 3;
    static final int TAG_SHARE_OTHER = 4;

    VipDialogView vipDialogView;

    /**
     * Key under which the constructor stores the opus as JSON in the arguments bundle.
     */
    private static final String DATA = "imageOpusDto";
    /**
     * Passed to createSwiperDot when the view is created.
     */
    private static final String POSITION = "1";

    /**
     * Same as calling the one-argument constructor, so the opus is saved in the arguments as well.
     */
    public static IndexFragment newInstance(ImageOpusDto imageOpusDto) {
        return new IndexFragment(imageOpusDto);
    }

    /**
     * Used when the system recreates the fragment; onCreate takes the opus back from the
     * arguments. A null opus makes initView show the VIP layout.
     */
    public IndexFragment() {}

    /**
     * The opus is kept in the field and, as JSON, in the arguments bundle, so a fragment recreated
     * through the empty constructor shows the same opus.
     */
    public IndexFragment(ImageOpusDto imageOpusDto) {
        super();
        this.imageOpusDto = imageOpusDto;
        Bundle args = new Bundle();
        // The bundle holds the JSON string, not the object; onCreate parses it back with the same
        // library.
        args.putString(DATA, JSON.toJSONString(imageOpusDto));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is empty only after the system rebuilt the fragment through the no-argument
        // constructor, so the arguments are read only in that case; a fresh instance keeps the
        // object it was given.
        if (imageOpusDto == null && getArguments() != null) {
            imageOpusDto = JSON.parseObject(getArguments().getString(DATA), ImageOpusDto.class);
        }
        // Registered here and unregistered in onDestroy, so collect events reach this page for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is added by the fragment
        // system.
        mView = inflater.inflate(R.layout.fragment_index, container, false);
        View backgroundView = mView.findViewById(R.id.index_fragment_background);
        keepLayoutStableWhenNavigationBarChanges(backgroundView);
        createSwiperDot(mView, POSITION);
        initView();
        return mView;
    }

    /**
     * Pads the given view at the top by the status bar height so the content stays below that bar,
     * and keeps the other sides at their layout padding. Only status bar insets are read, so
     * showing or hiding the navigation bar does not move the page.
     */
    private void keepLayoutStableWhenNavigationBarChanges(View rootView) {
        if (rootView == null) {
            return;
        }

        // The padding is read once, before the listener is set, so each inset pass adds the status
        // bar height to the layout value and not to the last result. With 8 px top padding and a
        // 60 px bar, every pass gives 68, never 128.
        int initialPaddingLeft = rootView.getPaddingLeft();
        int initialPaddingTop = rootView.getPaddingTop();
        int initialPaddingRight = rootView.getPaddingRight();
        int initialPaddingBottom = rootView.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(
                    initialPaddingLeft,
                    initialPaddingTop + systemBars.top,
                    initialPaddingRight,
                    initialPaddingBottom
            );
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a new inset pass once the view has run its queue, so the listener gets the
        // insets even if they were sent before it was set.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                ViewCompat.requestApplyInsets(rootView);
            }
        });
    }

    @Subscribe
    public void onCollectEvent(CollectEvent collectEvent) {
        // Events for other opuses are ignored; the match uses the link id, the same id that
        // clickCollection sends to the server.
        if (imageOpusDto != null && StringUtils.equals(collectEvent.getId(), imageOpusDto.getLinkId())) {
            imageOpusDto.setCollect(collectEvent.getCollect());
            AppCompatImageView iconImageView = mView.findViewById(R.id.index_icon_collection);
            // Uses the two drawables made by initView, so the icon follows the state carried by
            // the event.
            iconImageView.setImageDrawable(imageOpusDto.isCollect() ? drawableCollectionActive : drawableCollection);
        }
    }

    /**
     * Fills the page from imageOpusDto. getDetail calls it again after a refresh, and each call
     * sets every view, drawable and listener anew on the same mView.
     */
    private void initView() {
        if (null == imageOpusDto) {
            initVipView();
        } else {
            // Both layouts are set on every call, so a page that showed the VIP layout switches to
            // the detail layout once getDetail supplies an opus.
            mView.findViewById(R.id.index_vip_layout).setVisibility(View.GONE);
            mView.findViewById(R.id.index_detail_layout).setVisibility(View.VISIBLE);
            LinearLayout itemLayout = mView.findViewById(R.id.item_layout);
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            TextView itemTime = mView.findViewById(R.id.item_time);
            LinearLayout itemTimeBox = mView.findViewById(R.id.item_time_box);
            TextView itemAuthor = mView.findViewById(R.id.item_author);
            TextView itemTitle = mView.findViewById(R.id.item_title);
            // 获取Resources对象
            Context context = getContext();
            if (context == null) {
                // With no context the detail layout stays visible but unfilled.
                return;
            }
            Resources res = context.getResources();
            // 获取当前屏幕的DisplayMetrics
            DisplayMetrics displayMetrics = res.getDisplayMetrics();
            // 按 360 宽度折算屏幕高度
            float dpX = 360.0f;
            // Screen height in dp as if the width were 360. A 1080 x 2400 px screen gives 360 /
            // 1080 x 2400 = 800, which gets the 57 dp top margin; a 1080 x 1920 px screen gives
            // 640, which gets 24 dp.
            float dpY = (dpX / displayMetrics.widthPixels) * displayMetrics.heightPixels;
            int dpHeight = Math.round(dpY); // 四舍五入
            // Both branches set the same line limits; only the top margin of the item layout
            // differs.
            if (dpHeight >= 750) {
                itemLayoutParams.setMargins(0, DensityUtils.dp2px(57), 0, 0);
                DensityUtils.dp2px(35);
                itemAuthor.setMaxLines(1);
                itemTitle.setMaxLines(3);
            } else {
                itemLayoutParams.setMargins(0, DensityUtils.dp2px(24), 0, 0);
                DensityUtils.dp2px(16);
                itemAuthor.setMaxLines(1);
                itemTitle.setMaxLines(3);
            }
            itemLayout.setLayoutParams(itemLayoutParams);
            // The opus carries red, green and blue parts for the icon color and for the top-left
            // and bottom-right background colors; the alpha parts are applied separately below.
            int iconColor = Color.rgb(imageOpusDto.getIconColorR(), imageOpusDto.getIconColorG(), imageOpusDto.getIconColorB());
            int bgColorLt = Color.rgb(imageOpusDto.getBgColorLtR(), imageOpusDto.getBgColorLtG(), imageOpusDto.getBgColorLtB());
            int bgColorRb = Color.rgb(imageOpusDto.getBgColorRbR(), imageOpusDto.getBgColorRbG(), imageOpusDto.getBgColorRbB());

            // 背景
            FitSystemWindowFrameLayout indexFragmentBg = mView.findViewById(R.id.index_fragment_background);
            // Each alpha value is turned into a float through its string form and applied to its
            // corner color. The two colors then form a gradient from top-left to bottom-right.
            indexFragmentBg.setBackground(initGradientBackground(
                ColorUtils.setColorAlpha(bgColorLt, Float.parseFloat(String.valueOf(imageOpusDto.getBgColorLtA()))),
                ColorUtils.setColorAlpha(bgColorRb, Float.parseFloat(String.valueOf(imageOpusDto.getBgColorRbA()))))
            );

            // Learn More
            AroundTextView learnMoreTextView = mView.findViewById(R.id.index_around_text);
            String learnMore = getResources().getString(R.string.str_learn_more);
            learnMoreTextView.setText(learnMore);
            // The 14 dp value is converted to pixels before it reaches the view.
            learnMoreTextView.setTextSize(DensityUtils.dp2px(14));
            learnMoreTextView.setTextColor(iconColor);
            learnMoreTextView.rebuild();

            itemAuthor.setText(imageOpusDto.getAuthor());
            itemTitle.setText(imageOpusDto.getTitle());
            itemTitle.setTextColor(iconColor);
            // The words beside the share, collect and download icons take the icon color too.
            for (int wordId : new int[]{R.id.index_text_share, R.id.index_text_collection, R.id.index_text_upload}) {
                ((TextView) mView.findViewById(wordId)).setTextColor(iconColor);
            }
            try {
                // Keeps the part before the first space and turns hyphens into slashes, so a "date
                // time" string shows only its date. A string made only of spaces splits into an
                // empty array, and the fallback then shows the whole string with the same
                // replacement.
                itemTime.setText(imageOpusDto.getPublishTime().split(" ")[0].replaceAll("-", "/"));
            } catch (Exception e) {
                itemTime.setText(imageOpusDto.getPublishTime().replaceAll("-", "/"));
            }
            // The date text, the date icon and the arrow share this icon color at 30 percent
            // alpha; the item layout behind them uses 20 percent.
            int itemTimeColor = ColorUtils.setColorAlpha(iconColor, 0.3f);
            itemTime.setTextColor(itemTimeColor);
            itemLayout.setBackgroundColor(ColorUtils.setColorAlpha(iconColor, 0.2f));
            AppCompatImageView itemImage = mView.findViewById(R.id.item_image);
            ViewGroup.LayoutParams layoutParams = itemImage.getLayoutParams();
            // Width over height of the source image, compared with the box ratio of 290/280.
            float aspectRatio = imageOpusDto.getWidth() * 1.0f / imageOpusDto.getHeight();
            // A taller image fills the 280 dp height and scales its width; a wider one fills the
            // 290 dp width and scales its height. For example, 1000 x 2000 (ratio 0.5) gets height
            // dp2px(280) and half that width, and 2000 x 1000 (ratio 2) gets width dp2px(290) and
            // half that height. Integer division truncates the derived side.
            if (MAX_ASPECT_RATIO > aspectRatio) {
                layoutParams.height = DensityUtils.dp2px(MAX_IMAGE_HEIGHT);
                layoutParams.width = layoutParams.height * imageOpusDto.getWidth() / imageOpusDto.getHeight();
            } else {
                layoutParams.width = DensityUtils.dp2px(MAX_IMAGE_WIDTH);
                layoutParams.height = layoutParams.width * imageOpusDto.getHeight() / imageOpusDto.getWidth();
            }
            itemImage.setLayoutParams(layoutParams);
            GlideEngine.createGlideEngine().loadImage(getContext(), BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()), itemImage);
            // A single SRC_ATOP filter paints every opaque pixel of the five action icons in the
            // icon color.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

            AppCompatImageView iconShare = mView.findViewById(R.id.index_icon_share);
            AppCompatImageView iconCollection = mView.findViewById(R.id.index_icon_collection);
            AppCompatImageView iconUpload = mView.findViewById(R.id.index_icon_upload);
            AppCompatImageView iconLearnMore = mView.findViewById(R.id.index_icon_learn_more);
            AppCompatImageView itemTimeIconImage = mView.findViewById(R.id.item_time_icon);
            AppCompatImageView itemTimeArrowsImage = mView.findViewById(R.id.item_time_arrows);

            Drawable shareDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrrt_resonserate);
            shareDrawable.setColorFilter(colorFilter);
            // The two collect drawables are kept in fields because clickCollection and
            // onCollectEvent swap them later.
            drawableCollectionActive = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrrt_collection);
            drawableCollectionActive.setColorFilter(colorFilter);
            drawableCollection = ContextCompat.getDrawable(getActivity(),R.drawable.ic_arrrt_collection_o);
            drawableCollection.setColorFilter(colorFilter);
            Drawable uploadDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrrt_upload);
            uploadDrawable.setColorFilter(colorFilter);
            Drawable learnMoreDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrrt_learn_more);
            learnMoreDrawable.setColorFilter(colorFilter);
            // The date icons are tinted through getTintedDrawable with the faded color, not
            // through the shared filter.
            Drawable itemTimeIconDrawable = getTintedDrawable(context, R.drawable.ic_arrrt_home_date_icon, itemTimeColor);
            Drawable itemTimeArrowsDrawable = getTintedDrawable(context, R.drawable.ic_arrrt_time_arrows, itemTimeColor);

            iconShare.setImageDrawable(shareDrawable);
            iconCollection.setImageDrawable(imageOpusDto.isCollect() ? drawableCollectionActive : drawableCollection);
            iconUpload.setImageDrawable(uploadDrawable);
            iconLearnMore.setImageDrawable(learnMoreDrawable);
            itemTimeIconImage.setImageDrawable(itemTimeIconDrawable);
            itemTimeArrowsImage.setImageDrawable(itemTimeArrowsDrawable);
            // One listener serves all these views and picks the action by view id.
            ClickListener clickListener = new ClickListener();
            iconShare.setOnClickListener(clickListener);
            iconCollection.setOnClickListener(clickListener);
            iconUpload.setOnClickListener(clickListener);
            iconLearnMore.setOnClickListener(clickListener);
            itemImage.setOnClickListener(clickListener);
            itemAuthor.setOnClickListener(clickListener);
            itemTitle.setOnClickListener(clickListener);
            itemTimeBox.setOnClickListener(clickListener);

            // The AI logo is shown and made clickable only while the config flag is on; otherwise
            // it keeps its layout visibility.
            if (CommonConfig.AI_SHOW) {
                ImageView aiLogoImage = mView.findViewById(R.id.ai_logo);
                aiLogoImage.setVisibility(View.VISIBLE);
                aiLogoImage.setOnClickListener(clickListener);
            }

            // Enlarges the touch area of the three small action icons by 10 on every side.
            ButtonUtil.expandViewTouchDelegate(iconShare,10,10,10,10);
            ButtonUtil.expandViewTouchDelegate(iconCollection,10,10,10,10);
            ButtonUtil.expandViewTouchDelegate(iconUpload,10,10,10,10);
        }
    }

    /**
     * 定义渐变色
     */
    private GradientDrawable initGradientBackground(String color1, String color2) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; otherwise
        // this builds the same diagonal gradient as the int version.
        int[] colors = new int[]{Color.parseColor(color1), Color.parseColor(color2)};
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    /**
     * 定义渐变色
     */
    private GradientDrawable initGradientBackground(int color1, int color2) {
        // The first color is at the top-left corner and the second at the bottom-right.
        int[] colors = new int[]{color1, color2};
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    /**
     * 根据指定颜色生成新的 icon Drawable 对象
     */
    private Drawable getTintedDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        // 获取 drawable 并设置颜色
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // A missing resource gives null, which setImageDrawable accepts and then shows nothing.
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource; wrap lets the compat tint calls work on older platform
        // versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        // 设置着色模式
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    private void clickCollection() {
        // Sends the link id to the server, which toggles the collect state. The answer data "true"
        // means the opus is now collected; any other data, null included, is read as uncollected.
        // No query parameters are sent.
        BrinTechHttpUtil.getAsync(
                "content/collect/" + imageOpusDto.getLinkId(),
                new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
                    @Override
                    public void onSuccess(ResultBody<String> resultBody) {
                        // The icon is looked up from mView when the answer arrives, not when the
                        // request starts.
                        AppCompatImageView iconImageView = mView.findViewById(R.id.index_icon_collection);
                        if (resultBody.isSuccess()) {
                            if ("true".equals(resultBody.getData())) {
                                // 收藏成功
                                ToastUtil.toast(R.string.str_collect_success, 2000);
                                imageOpusDto.setCollect(true);
                                iconImageView.setImageDrawable(drawableCollectionActive);
                            } else {
                                // 取消收藏成功
                                ToastUtil.toast(R.string.str_un_collect_success, 2000);
                                imageOpusDto.setCollect(false);
                                iconImageView.setImageDrawable(drawableCollection);
                            }
                        } else {
                            // An unsuccessful result shows the server's message and leaves both
                            // the collect state and the icon unchanged.
                            ToastUtil.toast(resultBody.getMessage(), 2000);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A request failure shows the exception's message and changes nothing.
                        ToastUtil.toast(e.getMessage(), 2000);
                    }
                },
                null
        );
    }

    /**
     * 简单样式的GridItem的BottomSheet效果显示
     */
    private void showSimpleBottomSheetGrid() {
        // Offers four targets. Each item's tag holds its share constant, which the click handler
        // reads back with getTag after it dismisses the sheet.
        new BottomSheet.BottomGridSheetBuilder(getActivity())
                .setIsShowButton(false)
                .setItemTextTypeFace(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL))
                .addItem(R.drawable.ic_share_wechat, getString(R.string.str_share_wechat), TAG_SHARE_WECHAT_FRIEND, 0)
                .addItem(R.drawable.ic_share_pyq, getString(R.string.str_share_pyq), TAG_SHARE_WECHAT_MOMENT, 0)
                .addItem(R.drawable.ic_share_download, getString(R.string.str_share_download), TAG_SHARE_LOCAL, 0)
                .addItem(R.drawable.ic_share_more, getString(R.string.str_share_more), TAG_SHARE_OTHER, 0)
                .setOnSheetItemClickListener((dialog, newView) -> {
                    dialog.dismiss();
                    handleShare((Integer) newView.getTag());
                })
                .build()
                .show();
    }

    /**
     * Builds a separate share image from a freshly inflated ShareImageView that is never added to
     * the window, then sends the bitmap where type says. setImageOpusDto reports through its
     * callback whether the image could be built, and the drawing cache is read only after a
     * positive report.
     */
    private void handleShare(int type) {
        // 构建分享图
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ShareImageView shareImageView = (ShareImageView) layoutInflater.inflate(R.layout.component_share_image, null);
        shareImageView.setImageOpusDto(getActivity(), imageOpusDto, new ShareImageView.OnSetDataCallbackListener() {
            @Override
            public void onCall(boolean buildResult) {
                if (buildResult) {
                    try {
                        // The drawing cache gives the view's current content as a bitmap, and
                        // drawBitmapBackground returns the bitmap that is actually shared or
                        // saved.
                        shareImageView.setDrawingCacheEnabled(true);
                        shareImageView.buildDrawingCache();
                        Bitmap imageBitmap = shareImageView.getDrawingCache();
                        // 绘制背景
                        Bitmap resultBitmap = shareImageView.drawBitmapBackground(imageBitmap);
                        switch (type) {
                            case TAG_SHARE_WECHAT_FRIEND:
                                // "py" selects a private chat in shareImageWechat; any other
                                // string there selects the timeline.
                                shareImageWechat("py", resultBitmap);
                                break;
                            case TAG_SHARE_WECHAT_MOMENT:
                                shareImageWechat("pyq", resultBitmap);
                                break;
                            case TAG_SHARE_WEIBO:
                                shareImageWeibo(resultBitmap);
                                break;
                            case TAG_SHARE_LOCAL:
                                // Saves to the album under the opus title.
                                ImageSaveUtil.saveAlbum(getActivity(), imageOpusDto.getTitle(), resultBitmap);
                                break;
                            case TAG_SHARE_OTHER:
                                // 其他分享
                                String localUrl = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), resultBitmap, imageOpusDto.getTitle(), null);
                                Uri uri = Uri.parse(localUrl);
                                startActivity(IntentUtils.getShareImageIntent(imageOpusDto.getTitle(), uri));
                                break;
                            // Unknown types fall back to a private chat share.
                            default:
                                shareImageWechat("py", resultBitmap);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toast(R.string.str_share_fail);
                    }
                } else {
                    // The callback reported that the share image could not be built.
                    ToastUtil.toast(R.string.str_make_pic_fail);
                }
            }
        });
    }

    /**
     * 获取微信Api
     */
    public IWXAPI getWxApi() {
        // Registered once and cached, so sharing and the login dialog use the same instance.
        if (null == mWxApi) {
            mWxApi = WxUtil.regToWx(getContext());
        }
        return mWxApi;
    }

    /**
     * 获取微博Api
     */
    public IWBAPI getWbApi() {
        if (null == mWbAPI) {
            mWbAPI = WeiboUtil.regToWeibo(getContext());
        }
        return mWbAPI;
    }

    /**
     * Returns quietly when the install check fails. Otherwise it wraps the bitmap in an image
     * message and sends it with the scene chosen by type: "py" gives a chat, any other value gives
     * the timeline.
     */
    public void shareImageWechat(String type, Bitmap imageBitmap) {
        if (!WxUtil.checkWechatInstalled(getWxApi())) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(imageBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = "py".equals(type) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getWxApi().sendReq(req);
    }

    /**
     * Returns quietly when the install check fails; otherwise it sends the bitmap as the image of
     * a multi-part message from the current activity.
     */
    public void shareImageWeibo(Bitmap imageBitmap) {
        if (!WeiboUtil.checkWeiboInstalled(getWbApi())) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(imageBitmap);
        message.imageObject = imageObject;
        getWbApi().shareMessage(getActivity(), message, false);
    }

    /**
     * Reloads the opus by its id in the current app language, replaces the field with the answer
     * and rebuilds the page through initView. The login and VIP dialogs call it when they report a
     * refresh; it needs a non-null opus, because it reads that opus's id.
     */
    public void getDetail() {
        Map params = new HashMap<>();
        // The language id is the only query parameter.
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("content/" + imageOpusDto.getId(), new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
            @Override
            public void onSuccess(ResultBody<ImageOpusDto> resultBody) {
                if (resultBody.isSuccess()) {
                    // A successful answer with null data sets the field to null, and initView then
                    // shows the VIP layout.
                    imageOpusDto = resultBody.getData();
                    initView();
                } else {
                    ToastUtil.toast(resultBody.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, params);
    }

    /**
     * 登录弹窗
     */
    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(getContext(), R.style.CUSTOM_DIALOG);
        // The same cached API instance is handed to the dialog for its login flow.
        loginDialog.setWxApi(getWxApi());
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean refresh) {
                // Only a dismiss that reports a refresh reloads the opus.
                if (refresh) {
                    getDetail();
                }
            }
        });
        loginDialog.show();
    }

    private void initVipView() {
        // Hides the detail layout and shows the VIP one over a fixed light gradient that does not
        // depend on any opus.
        mView.findViewById(R.id.index_detail_layout).setVisibility(View.GONE);
        mView.findViewById(R.id.index_vip_layout).setVisibility(View.VISIBLE);
        int startColor = Color.parseColor("#F7F3EB");
        int endColor = Color.parseColor("#DDD6C4");
        FitSystemWindowFrameLayout indexFragmentBg = mView.findViewById(R.id.index_fragment_background);
        indexFragmentBg.setBackground(initGradientBackground(startColor, endColor));
    }

    void showVipDialog() {
        VipDialog vipDialog = new VipDialog(getContext(), R.style.DarkDialogTheme);
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean refresh) {
                // As with login, only a dismiss that reports a refresh reloads the opus.
                if (refresh) {
                    getDetail();
                }
            }
        });
        vipDialog.show();
    }

    /**
     * 点击左上角时间过滤icon
     */
    private void showFilterDialog() {
        // The calendar opens at the publish time of the current opus.
        CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment(getContext(), imageOpusDto.getPublishTime());
        calendarDialogFragment.setDialogDismissMessage((data, calendarSelectedItem, isToday) -> {
            // Closing without a selection does nothing.
            if (null == calendarSelectedItem) {
                return;
            }
            String publishTime = calendarSelectedItem.getPublishTime();
            // The first ten characters are taken as the date, so a blank time or one shorter than
            // ten sends nothing.
            if (!StringUtils.isEmptyTrim(publishTime) && publishTime.length() >= 10) {
                String date = publishTime.substring(0, 10);

                Intent intent = new Intent();//创建Intent对象
                intent.putExtra("date", date);
                intent.putExtra("calendarSelectedItem", JSON.toJSONString(calendarSelectedItem));
                // The date and the chosen item as JSON go out through the activity in a broadcast
                // with this action; without an activity nothing is sent.
                intent.setAction("cn.ralvovex.arrrt.IMAGE_REPLACE");//定义Intent的动作
                if (null != getActivity()) {
                    getActivity().sendBroadcast(intent);//发送广播
                }
            }
        });
        calendarDialogFragment.show(getActivity().getSupportFragmentManager(), "日历筛选");
    }

    /**
     * 监听事件
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Repeated fast taps on the same view are dropped before any action runs.
            if (!ClickUtils.isFastDoubleClick(v)) {
                switch (v.getId()) {
                    // 分享
                    case R.id.index_icon_share:
                        showSimpleBottomSheetGrid();
                        break;
                    // 收藏
                    case R.id.index_icon_collection:
                        // Collecting requires login; without it the login dialog opens, and a
                        // login that reports a refresh reloads the opus.
                        if (UserStatusUtil.getInstance().isLogin()) {
                            clickCollection();
                        } else {
                            showLoginDialog();
                        }
                        break;
                    // 下载大图
                    case R.id.index_icon_upload:
                        // Download checks login first and VIP second. The first failing check
                        // opens its dialog and stops, and only a logged-in VIP saves the big image
                        // to the album.
                        if (!UserStatusUtil.getInstance().isLogin()) {
                            showLoginDialog();
                            break;
                        }
                        if (!UserStatusUtil.getInstance().isVip()) {
                            showVipDialog();
                            break;
                        }
                        // 已经登录且为VIP会员
                        ImageSaveUtil.saveAlbum(getActivity(), imageOpusDto.getTitle(), imageOpusDto.getBigImg());
                        break;
                    // Learn More
                    case R.id.index_icon_learn_more:
                    case R.id.item_author:
                    case R.id.item_image:
                    case R.id.item_title:
                        // The picture is the shared element with transition name "itemImage"; the
                        // detail activity receives the whole opus as JSON.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(), mView.findViewById(R.id.item_image), "itemImage");
                        Intent intent = new Intent((MainActivity) getActivity(), DetailActivity.class);
                        intent.putExtra("imageOpusDto", JSON.toJSONString(imageOpusDto));
                        startActivity(intent, activityOptions.toBundle());
                        break;
                    // The date text, its icon and its box all open the date filter.
                    case R.id.item_time:
                    case R.id.item_time_icon:
                    case R.id.item_time_box:
                        showFilterDialog();
                        break;
                    case R.id.ai_logo:
                        // The AI chat dialog opens only for logged-in users; otherwise the login
                        // dialog opens.
                        if (UserStatusUtil.getInstance().isLogin()) {
                            AIChatDialog.getInstance(getActivity(), "https://chat.example/ai/").show();
                        } else {
                            showLoginDialog();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listener set from outside through setDialogDismissMessage; it may stay null because
     * dismissResult checks it.
     */
    private DialogDismissMessage mDialogDismissMessage;

    /**
     * Forwards the list and the chosen item to the listener when one is set, and does nothing
     * otherwise.
     */
    private void dismissResult(ArrayList<ImageOpusDto> data, ImageOpusDto calendarSelectedItem) {
        if (null != mDialogDismissMessage) {
            mDialogDismissMessage.onRefresh(data, calendarSelectedItem);
        }
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogDismissMessage) {
        this.mDialogDismissMessage = dialogDismissMessage;
    }

    /**
     * Callback that receives a list of opuses and a selected item through dismissResult.
     */
    public interface DialogDismissMessage {
        void onRefresh(ArrayList<ImageOpusDto> data, ImageOpusDto calendarSelectedItem);
    }
}

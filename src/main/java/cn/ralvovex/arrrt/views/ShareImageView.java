/*
 * Builds a share card for one image opus and turns it into a bitmap. setImageOpusDto fills in the
 * author and title, and tints the title, image border and divider from the opus icon colour. It
 * then sizes the image box to fit a 290x300 dp frame, measures and lays the view out at screen
 * width, and loads the image with Glide, reporting through the callback. saveAsBitmap renders the
 * laid-out view into a new bitmap, and drawBitmapBackground puts such a bitmap over a diagonal
 * gradient built from the opus background colours. Both rely on setImageOpusDto having run first,
 * and the image only appears once the callback reports true.
 */
package cn.ralvovex.arrrt.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.ColorUtils;
import com.xuexiang.xui.utils.DensityUtils;

/**
 * 分享图片的自定义视图
 */
public class ShareImageView extends LinearLayout {

    /**
     * Image box limits in dp, turned into pixels with dp2px when the box is sized; their ratio
     * decides which side of the box the image fills.
     */
    private static final int MAX_IMAGE_WIDTH = 290;
    private static final int MAX_IMAGE_HEIGHT = 300;

    LinearLayout imageBorder;

    AppCompatImageView imageView;

    TextView authorView;

    TextView titleView;

    View lineView;

    /**
     * Kept from setImageOpusDto so that drawBitmapBackground can read the gradient colours later.
     */
    private ImageOpusDto imageOpusDto;

    /**
     * 290 / 300 gives about 0.967; the float cast keeps the division from truncating to integer 0.
     */
    private static final float MAX_ASPECT_RATIO = MAX_IMAGE_WIDTH / (float) MAX_IMAGE_HEIGHT;

    public ShareImageView(Context context) {
        super(context);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binds the child views once inflation ends; setImageOpusDto writes to all of them, so it can
     * only run after this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        authorView = findViewById(R.id.item_author);
        titleView = findViewById(R.id.item_title);
        imageBorder = findViewById(R.id.item_layout);
        imageView = findViewById(R.id.item_image);
        lineView = findViewById(R.id.item_line);
    }

    /**
     * 初始化渐变背景色
     * @param start 起始颜色值
     * @param end 结束颜色值
     * @return 渐变背景GradientDrawable
     */
    private GradientDrawable initGradientBackground(String start, String end) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(start), Color.parseColor(end)});
    }

    /**
     * 初始化渐变背景色
     * @param start 起始颜色
     * @param end 结束颜色
     * @return 渐变背景GradientDrawable
     */
    private GradientDrawable initGradientBackground(int start, int end) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{start, end});
    }

    /**
     * Receives the outcome of the image load started by setImageOpusDto.
     */
    public interface OnSetDataCallbackListener {

        void onCall(boolean isSuccess);

    }

    /**
     * Fills the share card from the opus: text, tint colours, image box size and a fixed layout;
     * callback may be null.
     */
    public void setImageOpusDto(Activity activity, ImageOpusDto imageOpusDto, OnSetDataCallbackListener callback) {
        this.imageOpusDto = imageOpusDto;

        // 获取屏幕大小
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // A first layout at full screen size gives the view bounds even when it is not attached to
        // a window; the specs below then fix the width to the screen width and cap the height at
        // the screen height.
        layout(0, 0, screenWidth, screenHeight);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);

        // A single tint built from the opus icon colour components: the title uses it as is, while
        // the border and line use it at 0.2 alpha.
        int effectRgb = Color.rgb(imageOpusDto.getIconColorR(),
                imageOpusDto.getIconColorG(), imageOpusDto.getIconColorB());

        authorView.setText(imageOpusDto.getAuthor());
        titleView.setText(imageOpusDto.getTitle());
        titleView.setTextColor(effectRgb);
        imageBorder.setBackgroundColor(ColorUtils.setColorAlpha(effectRgb, 0.2f));
        lineView.setBackgroundColor(ColorUtils.setColorAlpha(effectRgb, 0.2f));
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // The float ratio decides which side fills. For example, a 1000x2000 image gives 0.5,
        // below 0.967, so height takes dp2px(300) and width is half of that; a 2000x1000 image
        // gives 2, so width takes dp2px(290) and height is half. The derived side uses integer
        // division and rounds down.
        float ratio = imageOpusDto.getWidth() * 1f / imageOpusDto.getHeight();
        boolean fillHeight = MAX_ASPECT_RATIO > ratio;
        if (fillHeight) {// 高度充满
            layoutParams.height = DensityUtils.dp2px(MAX_IMAGE_HEIGHT);
            layoutParams.width =  (layoutParams.height * imageOpusDto.getWidth()) / imageOpusDto.getHeight();
        } else {// 宽度充满
            layoutParams.width = DensityUtils.dp2px(MAX_IMAGE_WIDTH);
            layoutParams.height = (layoutParams.width * imageOpusDto.getHeight())  / imageOpusDto.getWidth();
        }

        imageView.setLayoutParams(layoutParams);
        // Measuring and laying out again makes the view's size follow the new image box;
        // saveAsBitmap takes its bitmap size from this layout.
        measure(widthSpec, heightSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // Loading is asynchronous: callback gets true once the image is set, false if it fails.
        Glide.with(activity)
                .asBitmap()
                .load(BrinTechHttpUtil.toMediaUrl(imageOpusDto.getImg()))
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The image view only gets its pixels here, so a snapshot taken before the
                        // callback reports true shows an empty box.
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.onCall(true);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onCall(false);
                        }
                    }
                });

    }

    /**
     * Draws the whole view into a new ARGB_8888 bitmap of its current width and height. Those come
     * from the layout in setImageOpusDto, and createBitmap rejects a zero size, so the view must
     * be laid out first.
     */
    public Bitmap saveAsBitmap() {
        // 把一个View转换成图片
        // 启用绘图缓存
        setDrawingCacheEnabled(true);
        // 保存绘图缓存质量
        setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 把不透明的图片颜色值设置为白色,不然转换成bitmap默认为黑色背景
        setDrawingCacheBackgroundColor(Color.WHITE);
        //获取bitmap
         Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个相同大小的画布
        Canvas canvas = new Canvas(bitmap);
        // 画出预留出来的View
        draw(canvas);
        // 清除View的图片缓存
        destroyDrawingCache();
        return bitmap;
    }

    /**
     * Returns a new bitmap the size of source, with a gradient from the opus background colours
     * under it. It reads imageOpusDto, so setImageOpusDto must have run; any exception, such as a
     * missing opus, is logged and source itself is returned.
     */
    public Bitmap drawBitmapBackground(Bitmap source) {
        try {
            source.setDensity(getContext().getResources().getDisplayMetrics().densityDpi);

            Paint paint=new Paint();

            // The top-left colour components become the gradient start, and the bottom-right
            // components become its end.
            int startLtRgb = Color.rgb(imageOpusDto.getBgColorLtR(),
                    imageOpusDto.getBgColorLtG(), imageOpusDto.getBgColorLtB());
            int endRbRgb = Color.rgb(imageOpusDto.getBgColorRbR(),
                    imageOpusDto.getBgColorRbG(), imageOpusDto.getBgColorRbB());

            // The gradient runs along the diagonal from (0,0) to the opposite corner; CLAMP
            // repeats the end colours past it, though the rect never extends beyond it.
            paint.setShader(new LinearGradient(0, 0, source.getWidth(), source.getHeight(), startLtRgb, endRbRgb, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(source.getWidth());

            // 先画渐变背景，再把原图画在上面
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(0, 0, source.getWidth(), source.getHeight(), paint);
            // Source is drawn at its own size onto the gradient; equal source and destination
            // rects mean no scaling.
            canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, source.getWidth(), source.getHeight()), paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

}

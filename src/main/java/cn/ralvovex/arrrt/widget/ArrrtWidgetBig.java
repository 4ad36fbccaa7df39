/*
 * Keeps a home-screen widget showing the latest artwork image from WidgetModel, and redraws it
 * only when the image URL changes. onUpdate and the AppWidgetBigAlarm.ACTION_AUTO_UPDATE broadcast
 * both call getAppData, whose callback drops empty and repeated image paths before handing data to
 * updateAppWidget. updateAppWidget compares the media URL with the one stored in the
 * ARRRT_WIDGET_STATE preferences and downloads the image with Glide, bypassing Glide's caches. It
 * then composes the widget bitmap, pushes it to every instance of this provider and records the
 * URL. The stored URL and WidgetModel's data cache are cleared on each onUpdate and once no
 * instances remain, so the next fetch redraws; onUpdate starts the alarm and onDisabled stops it.
 */
package cn.ralvovex.arrrt.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.alarm.AppWidgetBigAlarm;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.model.WidgetModel;
import cn.ralvovex.arrrt.utils.BitmapUtil;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.DensityUtils;

/**
 * Implementation of App Widget functionality.
 */
public class ArrrtWidgetBig extends AppWidgetProvider {
    private static final String TAG = "big widget";
    /**
     * Name of the private SharedPreferences file that keeps widget state across process restarts.
     */
    private static final String WIDGET_PREFS = "ARRRT_WIDGET_STATE";
    /**
     * Key holding the media URL of the last image pushed to the widget; when it is absent the
     * empty default applies, so any non-empty URL counts as new.
     */
    private static final String LAST_IMG_PATH_KEY = "big_widget_last_rendered_img_path_v2";

    /**
     * The appWidgetIds argument is not used, because updateAppWidget redraws by ComponentName.
     * Clearing the cache before getAppData makes shouldUpdateWidget treat whatever image comes
     * back as new, so a system update always repaints. The alarm is started on every update.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        clearWidgetCache(context, "onUpdate");
        getAppData(context);
        Log.d("BrinTechWidget", "onUpdate");
        new AppWidgetBigAlarm(context.getApplicationContext()).startAlarm();
    }

    /**
     * Only logs; the alarm is started from onUpdate rather than here.
     */
    @Override
    //第一次添加到桌面时调用，在此处可以执行开启服务等操作
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("BrinTechWidget", "onEnabled");

    }

    /**
     * Re-reads the placed instance ids instead of relying on the callback alone; the alarm is
     * stopped and the cache dropped only when none remain.
     */
    @Override
    //最后一个widget从桌面上移除时调用，在此处可以执行停止服务等操作
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Log.d("BrinTechWidget", "onDisabled");

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName appWidget = new ComponentName(context.getPackageName(),getClass().getName());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(appWidget);
        if(appWidgetIds.length == 0) {
            new AppWidgetBigAlarm(context.getApplicationContext()).stopAlarm();
            clearWidgetCache(context, "onDisabled");
        }
    }

    /**
     * The cache is cleared only when the last instance is gone, so deleting one of several widgets
     * keeps the stored URL and the others are not redrawn for nothing.
     */
    @Override
    //删除（多次删除无效，因为没添加第一次时，多次删除，只会调一次onDeleted）appWidgetIds表示删除的几个
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("BrinTechWidget", "BigWidget:onDeleted");
        if (!hasActiveWidgetInstances(context)) {
            clearWidgetCache(context, "onDeleted");
        }
    }

    /**
     * Size changes are only logged; the widget bitmap is built at a fixed 600 by 600 request and
     * is not redrawn here.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d("BrinTechWidget", "onAppWidgetOptionsChanged");
    }

    /**
     * Only logs; restored widgets get their image from the next onUpdate.
     */
    @Override
    //备份与恢复（安卓系统提供了一个备份与恢复服务）
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.d("BrinTechWidget", "onRestored");
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
     * other callbacks, so this only adds the auto-update action. That action refetches without
     * clearing the stored URL, so an unchanged image is skipped.
     */
    @Override
    //这是一个广播，包括重写上面这些方法，还有点击widget（即更新），发给widget的消息，自己定义的消息等
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        Log.d("BrinTechWidget", "onReceive:" + action);
        if(AppWidgetBigAlarm.ACTION_AUTO_UPDATE.equals(action)) {
            getAppData(context);
        }
    }

    /**
     * 若第 3 个参数为 true，则返回最小宽度，否则返回最大宽度
     */
    private int getWidgetWidth(AppWidgetManager appWidgetManager, int widgetId, boolean isMinWidth) {
        if (isMinWidth) {
            return getWidgetSizeInDp(appWidgetManager, widgetId, AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        } else {
            return getWidgetSizeInDp(appWidgetManager, widgetId, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        }
    }

    /**
     * 若第 3 个参数为 true，则返回最大高度，否则返回最小高度
     */
    private int getWidgetHeight(AppWidgetManager appWidgetManager, int widgetId, boolean isMaxHeight) {
        if (isMaxHeight) {
            return getWidgetSizeInDp(appWidgetManager, widgetId, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        } else {
            return getWidgetSizeInDp(appWidgetManager, widgetId, AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
    }

    /**
     * 从 `appWidgetManager` 获取尺寸
     */
    private int getWidgetSizeInDp(AppWidgetManager appWidgetManager, int widgetId, String minOrMaxWidthOrHeight) {
        Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
        return options.getInt(minOrMaxWidthOrHeight, 0);
    }

    private Bitmap buildTitleBitmap(Context context, int colorNum) {
        // 创建空的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(484, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 创建画笔
        Paint paint = new Paint();
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"font/playfair_display_black.ttf");
        paint.setAntiAlias(true);//去掉锯齿
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorNum);
        paint.setTextSize(40.81f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // 右对齐绘制应用名
        canvas.drawText(context.getString(R.string.page_show_app_name), 484, 48, paint);

        return bitmap;
    }

    private Bitmap buildTitleBitmap(Context context, int width, int colorNum) {
        // 创建空的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width * 2, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 创建画笔
        Paint paint = new Paint();
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"font/playfair_display_black.ttf");
        paint.setAntiAlias(true);//去掉锯齿
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorNum);
        paint.setTextSize(40.81f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // 右对齐绘制应用名
        canvas.drawText(context.getString(R.string.page_show_app_name), width * 2, 48, paint);

        return bitmap;
    }

    private Bitmap buildImageBorderBitmap(Context context, Bitmap original, int width, int height, int colorNum) {
        int w = original.getWidth();
        int h = original.getHeight();
        int borderWidth = DensityUtils.dp2px(8.35f);
        int keepWidth = width - 20;
        int keepHeight = (int) (height * 1.0f / 5 * 3);
        if (keepWidth * 1.0f / keepHeight > w * 1.0f / h) {
            keepHeight = DensityUtils.dp2px(keepHeight);
            keepWidth = w * keepHeight / h;
        } else {
            keepWidth = DensityUtils.dp2px(keepWidth);
            keepHeight = h * keepWidth / w;
        }
        try{
            //设置bitmap的密度 便于缩放bitmap
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            original.setDensity(dm.densityDpi);
            // 用边框色填充整张结果图，再把原图绘制在边框内
            Paint paint = new Paint();
            paint.setColor(colorNum);
            paint.setStrokeWidth(keepWidth + borderWidth * 2);

            Bitmap result = Bitmap.createBitmap(keepWidth + borderWidth * 2, keepHeight + borderWidth * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
            paint.setAlpha(0xFF);
            canvas.drawBitmap(original, new Rect(0, 0, original.getWidth(), original.getHeight()), new Rect(borderWidth, borderWidth, keepWidth + borderWidth, keepHeight + borderWidth), paint);

            return result;

        }catch (Exception e){
            e.printStackTrace();
        }
        return original;

    }

    /**
     * Each call builds a fresh callback, so the duplicate filter only spans the cached and
     * refreshed results of this one fetch. For example, if the cache yields URL A and the refresh
     * also yields A, only the first one reaches updateAppWidget.
     */
    private void getAppData(Context context) {
        Log.d("BrinTechWidget", "Widget:getAppData");
        WidgetModel.getInstance().fetchData(new WidgetModel.IWidgetModel() {
            // A one-element array lets both anonymous methods share and change the value. It
            // starts empty, which never matches, because shouldHandleFetchCallback rejects empty
            // paths first.
            private final String[] lastCallbackImagePath = new String[]{""};

            @Override
            public void onCachedSuccess(ImageOpusDto data) {
                Log.d(TAG, "onCachedSuccess " + data);
                if (shouldHandleFetchCallback(lastCallbackImagePath, data, "onCachedSuccess")) {
                    updateAppWidget(context, data);
                }
            }

            @Override
            public void onRefreshSuccess(ImageOpusDto data) {
                Log.d(TAG, "onRefreshSuccess " + data);
                if (shouldHandleFetchCallback(lastCallbackImagePath, data, "onRefreshSuccess")) {
                    updateAppWidget(context, data);
                }
            }

            // Failures are ignored, so the widget keeps its previous bitmap until the next update
            // or alarm.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void updateAppWidget(final Context context, final ImageOpusDto data) {
        String imgPath = getWidgetImagePath(data);
        // This is the check that holds across fetches and process restarts: a URL equal to the
        // last saved one is skipped, and an empty URL never draws.
        if (!shouldUpdateWidget(context, imgPath)) {
            Log.d(TAG, "skip update, image path unchanged: " + imgPath);
            return;
        }

        // 获取此 Widget 的组件名
        final ComponentName componentName = new ComponentName(context, ArrrtWidgetBig.class);
        // 获取窗口实例
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final int[] widgetIDs = appWidgetManager.getAppWidgetIds(componentName);
        //获取系统配置
        Configuration configuration = context.getResources().getConfiguration();
        //获取屏幕的方向参数
        int screenOrientation = configuration.orientation;
        // data is non-null whenever this is reached, because a null DTO yields an empty path and
        // returns above. colorNum comes from the DTO's icon RGB parts and is passed to BitmapUtil.
        if(data!=null) {
            final int colorNum = Color.rgb(
                    data.getIconColorR(),
                    data.getIconColorG(),
                    data.getIconColorB());
            // Glide加载 Bitmap
            Log.d(TAG, "updateAppWidget, image path changed: " + imgPath);
            // Skipping both the memory and disk caches makes every accepted URL download again.
            // The listener returns false in both cases, so Glide still delivers the bitmap to the
            // SimpleTarget below.
            Glide.with(context)
                    .asBitmap() // 加载 Bitmap
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(imgPath) // 加载图片URL
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // 下载失败时清理记录，避免把失败当成“未变化”而永久跳过。
                            clearLastImagePath(context, imgPath);
                            // Retry only works because the stored URL never equals this path after
                            // clearLastImagePath, so shouldUpdateWidget lets the same URL through
                            // on the next fetch.
                            Log.d(TAG, "image download failed, allow retry next time: " + imgPath, e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 加载完成时回调
                            Log.d(TAG, "img downloaded");
                            Log.d("bitmap0: ","size: "+resource.getWidth()+" "+resource.getHeight()+" bytes:" + resource.getByteCount());
                            // The 16 dp value is converted to pixels for the current screen before
                            // BitmapUtil composes the downloaded image with the icon colour and
                            // the title.
                            Bitmap bmp=BitmapUtil.makeBigWidgetBitmap(resource, 600, 600, DensityUtils.dp2px(16), colorNum, data.getTitle());
                            Log.d("bitmap1: ","size: "+bmp.getWidth()+" "+bmp.getHeight()+" bytes:" + bmp.getByteCount());

                            // A new RemoteViews is built for each draw, so the click intent is
                            // attached again along with the bitmap.
                            RemoteViews views = createRemoteViews(context);
                            views.setImageViewBitmap(R.id.widget_bg, bmp);

                            // Updating by ComponentName sends the same views to every placed
                            // instance of this provider in one call.
                            appWidgetManager.updateAppWidget(componentName, views);
                            // The URL is saved only after the views are pushed. A failed download
                            // leaves the old value in place, so the next fetch tries this URL
                            // again.
                            saveLastImagePath(context, imgPath);
                            Log.d(TAG, "widget bitmap updated: " + imgPath);
                        }
                    });
        }
    }

    /**
     * Tapping widget_icon starts MainActivity in a new, cleared task. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent slot across redraws instead of creating more.
     */
    private RemoteViews createRemoteViews(Context context) {
        // 获取布局实例
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.arrrt_widget_big);
        // 点击启动 MainActivity
        Intent intentView = new Intent(context, MainActivity.class);
        intentView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        // 此处是启动 Activity 的 Pending Intent，安卓12以上须声明可变性，这里使用 PendingIntent.FLAG_IMMUTABLE
        PendingIntent pendingIntentGo = PendingIntent.getActivity(context, 0, intentView, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_icon, pendingIntentGo);
        return views;
    }

    /**
     * Null data, a null image or a whitespace-only image all map to an empty string, and every
     * caller treats that as nothing to draw. Any other value is turned into a media URL by
     * BrinTechHttpUtil.
     */
    private String getWidgetImagePath(ImageOpusDto data) {
        if (data == null || data.getImg() == null || data.getImg().trim().isEmpty()) {
            return "";
        }
        return BrinTechHttpUtil.toMediaUrl(data.getImg());
    }

    /**
     * This filter lives in memory for one fetch only. It returns true, and records the path, only
     * for a non-empty path that differs from the last accepted one. For example, the sequence A,
     * A, B passes A and then B.
     */
    private boolean shouldHandleFetchCallback(String[] lastCallbackImagePath, ImageOpusDto data, String source) {
        String imgPath = getWidgetImagePath(data);
        if (imgPath.isEmpty()) {
            Log.d(TAG, source + " skip, image path is empty");
            return false;
        }
        if (imgPath.equals(lastCallbackImagePath[0])) {
            Log.d(TAG, source + " skip duplicate fetch callback image path: " + imgPath);
            return false;
        }
        lastCallbackImagePath[0] = imgPath;
        return true;
    }

    /**
     * An empty default is used when the key is missing, so after clearWidgetCache any non-empty
     * URL differs and returns true.
     */
    private boolean shouldUpdateWidget(Context context, String imgPath) {
        if (imgPath == null || imgPath.isEmpty()) {
            Log.d(TAG, "skip update, image path is empty");
            return false;
        }
        SharedPreferences preferences = getWidgetPrefs(context);
        String lastImgPath = preferences.getString(LAST_IMG_PATH_KEY, "");
        return !imgPath.equals(lastImgPath);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following shouldUpdateWidget already sees the new path.
     */
    private void saveLastImagePath(Context context, String imgPath) {
        SharedPreferences preferences = getWidgetPrefs(context);
        preferences.edit().putString(LAST_IMG_PATH_KEY, imgPath).apply();
        Log.d(TAG, "save last image path: " + imgPath);
    }

    /**
     * The stored URL is removed only if it still equals the failed one, so a path saved by a
     * different, successful load stays in place.
     */
    private void clearLastImagePath(Context context, String imgPath) {
        SharedPreferences preferences = getWidgetPrefs(context);
        String lastImgPath = preferences.getString(LAST_IMG_PATH_KEY, "");
        if (imgPath != null && imgPath.equals(lastImgPath)) {
            preferences.edit().remove(LAST_IMG_PATH_KEY).apply();
        }
    }

    /**
     * Going through the application context opens the same preferences file whatever context the
     * caller passes.
     */
    private SharedPreferences getWidgetPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when the manager still lists at least one placed instance of this provider class.
     */
    private boolean hasActiveWidgetInstances(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName appWidget = new ComponentName(context.getPackageName(), getClass().getName());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(appWidget);
        return appWidgetIds.length > 0;
    }

    /**
     * Resets both duplicate checks that outlive a fetch: the stored URL and WidgetModel's data
     * cache. The from label only appears in the log.
     */
    private void clearWidgetCache(Context context, String from) {
        getWidgetPrefs(context).edit().remove(LAST_IMG_PATH_KEY).apply();
        WidgetModel.getInstance().clearDataCache();
        Log.d(TAG, "clear widget cache, source=" + from);
    }
}

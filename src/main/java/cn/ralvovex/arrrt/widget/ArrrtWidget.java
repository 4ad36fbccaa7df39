/*
 * onUpdate and the AUTO_UPDATE broadcast both go through getAppData, which asks WidgetModel for
 * today's painting. Either its cached or its refreshed answer is passed to updateAppWidget.
 * updateAppWidget loads the image with Glide and has BitmapUtil draw the widget bitmap. It then
 * pushes one RemoteViews to every instance of this provider. onEnabled and onDisabled pair up:
 * they start the service when the first instance appears, and stop both the service and the alarm
 * when the last one goes.
 */
package cn.ralvovex.arrrt.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.DensityUtils;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.alarm.AppWidgetAlarm;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.model.WidgetModel;
import cn.ralvovex.arrrt.service.WidgetService;
import cn.ralvovex.arrrt.utils.BitmapUtil;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

/**
 * The small home-screen widget: today's painting with its title band. It refreshes on the
 * system update, on the hourly AUTO_UPDATE alarm and when the app goes to the background;
 * WidgetService refreshes it too while any instance exists.
 */
public class ArrrtWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The alarm is restarted on every system update. It is created from the application
        // context so it does not depend on this short-lived receiver context.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        getAppData(context);
        new AppWidgetAlarm(context.getApplicationContext()).startAlarm();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The system calls onEnabled only when the first instance is placed, so the service starts
        // once per set of widgets.
        context.startService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled follows removal of the last instance. At that point nothing remains to
        // refresh, so both the alarm and the service are stopped.
        new AppWidgetAlarm(context.getApplicationContext()).stopAlarm();
        context.stopService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches only the standard widget broadcasts, such as update, enable
        // and disable, to the methods above. The alarm's custom action is handled here.
        super.onReceive(context, intent);
        if (AppWidgetAlarm.ACTION_AUTO_UPDATE.equals(intent.getAction())) {
            getAppData(context);
        }
    }

    private void getAppData(Context context) {
        WidgetModel.getInstance().fetchData(new WidgetModel.IWidgetModel() {
            @Override
            public void onCachedSuccess(ImageOpusDto data) {
                updateAppWidget(context, data);
            }

            @Override
            public void onRefreshSuccess(ImageOpusDto data) {
                updateAppWidget(context, data);
            }

            // On failure the widget keeps whatever picture it last showed.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void updateAppWidget(Context context, ImageOpusDto data) {
        // Without an image there is nothing to draw, so the previous picture stays.
        if (data == null || data.getImg() == null) {
            return;
        }
        // Color.rgb always returns an opaque color built from the three components the server
        // supplies.
        final int colorNum = Color.rgb(data.getIconColorR(), data.getIconColorG(), data.getIconColorB());
        // Glide is bound to the application context because a receiver has no lifecycle to tie the
        // load to. toMediaUrl turns the server's relative path into a full URL.
        Glide.with(context.getApplicationContext()).asBitmap().load(BrinTechHttpUtil.toMediaUrl(data.getImg()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is a fixed 400 x 400 pixels. The 16 dp value is converted to
                        // pixels for the current screen density before drawing.
                        Bitmap bmp = BitmapUtil.makeSmallWidgetBitmap(resource, 400, 400, DensityUtils.dp2px(16), colorNum, data.getTitle());
                        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.arrrt_widget);
                        views.setImageViewBitmap(R.id.widget_bg, bmp);
                        Intent intentView = new Intent(context, MainActivity.class);
                        // A widget tap comes from outside any activity, which requires NEW_TASK.
                        // CLEAR_TASK makes the app open on a fresh MainActivity.
                        intentView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                        // updates. FLAG_IMMUTABLE is required by newer Android versions.
                        views.setOnClickPendingIntent(R.id.widget_icon, PendingIntent.getActivity(context, 0, intentView,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        // The update targets the provider's ComponentName, so every placed
                        // instance gets the same picture, not only the ids passed to onUpdate.
                        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, ArrrtWidget.class), views);
                    }
                });
    }
}

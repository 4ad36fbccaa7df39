/*
 * Keeps a home-screen widget refreshed from the server while the service runs. Five minutes after
 * onCreate, and every five minutes after that, a Timer task calls getAppData. A successful
 * response is stored in mImageOpusDto and passed to updateAppWidget. That method builds the small
 * RemoteViews layout, wires a tap to the main activity and starts a Glide load of the item's
 * image. When the bitmap arrives, getRoundRectBitmap crops it to 3:2 with rounded top corners, and
 * it is pushed to every instance of the widget provider; onDestroy cancels the Timer.
 */
package cn.ralvovex.arrrt.service;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.widget.ArrrtWidget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WidgetService extends Service{
	/**
	 * Replaced only when a response reports success, so failed requests leave the last item in
	 * place; while still null, updateAppWidget does nothing.
	 */
	private ImageOpusDto mImageOpusDto;
	/**
	 * 1000 × 60 × 5 = 300 000 ms, used as both the initial delay and the repeat period, so the
	 * first refresh comes five minutes after onCreate.
	 */
	private final static long PERIOD_MILLIS = 1000*60*5L;


	/**
	 * Created in onCreate and cancelled in onDestroy; its task runs on the Timer's own background
	 * thread.
	 */
	private Timer timer;
	/**
	 * Base size for the colour placeholder; createBitmapBackground triples it into a 438 × 438 px
	 * canvas.
	 */
	private static final int DEFAULT_MAX_IMAGE_WIDTH = 146;

	/**
	 * Sends the cached language number and page 1. Only a response whose isSuccess() is true
	 * triggers a redraw; failures are dropped and the widget keeps its image until the next tick.
	 */
	private void getAppData(Context context){
		Log.d("BrinTechWidget","Service:getAppData");
		Map<String, Object> params = new HashMap<>();
		params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
		params.put("page", 1);
		BrinTechHttpUtil.getAsync("notcheck/content/index", new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
			@Override
			public void onSuccess(ResultBody<ImageOpusDto> response) {
				if(response.isSuccess()){
					mImageOpusDto = response.getData();
					updateAppWidget(context);
				}
			}

			@Override
			public void onFailure(Exception e) {
			}
		}, params);
	}
	private void updateAppWidget(Context context){
		// 获取远程视图
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.arrrt_widget_small_layout);

		ComponentName componentName = new ComponentName(context, ArrrtWidget.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

		if(mImageOpusDto != null){

			Intent intent = new Intent();
			intent.setComponent(new ComponentName("cn.ralvovex.arrrt", "cn.ralvovex.arrrt.activity.MainActivity"));
			PendingIntent pendingIntent;
			// From Android 12 (API 31) a PendingIntent must declare its mutability, so
			// FLAG_IMMUTABLE is passed there; older versions take flags 0.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_IMMUTABLE);
			} else {
				pendingIntent = PendingIntent.getActivity(context,0,intent,0);
			}
			views.setOnClickPendingIntent(R.id.appwidget_small_root_layout, pendingIntent);

			// This placeholder on the same image view is overwritten when the download completes,
			// because the views are pushed only in onResourceReady.
			views.setImageViewBitmap(R.id.appwidget_small_background_image_view,createBitmapBackground(Color.rgb(mImageOpusDto.getIconColorR(),mImageOpusDto.getIconColorG(),mImageOpusDto.getIconColorB()), DEFAULT_MAX_IMAGE_WIDTH));

			// If the Glide load fails, no update is pushed at all; the target captures views,
			// componentName and appWidgetManager for the later callback.
			Glide.with(context).asBitmap().load(BrinTechHttpUtil.toMediaUrl(mImageOpusDto.getImg())).into(
					new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							views.setImageViewBitmap(R.id.appwidget_small_background_image_view, getRoundRectBitmap(resource, DEFAULT_MAX_IMAGE_WIDTH));
							appWidgetManager.updateAppWidget(componentName, views);
						}
					}
			);

		}
	}

	/**
	 * Fills a (width × 3)-pixel square with backColor, using a corner radius of side × 26/146 (the
	 * dp ratio cancels device density): for width 146 that is about 438 × 26 / 146 = 78 px.
	 */
	private Bitmap createBitmapBackground(int backColor,int width){
		int imgWidthPixel = width * 3;
		int imgMinHeightPixel = imgWidthPixel;
		float h = DensityUtils.dp2px(26);
		float w = DensityUtils.dp2px(146);

		float cornerRadius = (int) ((imgMinHeightPixel * 1f) * h / w);
		Bitmap bitmap = Bitmap.createBitmap(imgWidthPixel, imgWidthPixel, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawARGB(0,0,0,0);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backColor);
		RectF rectF = new RectF(0,0,imgWidthPixel,imgMinHeightPixel);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
		return bitmap;
	}
	/**
	 * Crops to a 3:2 window, rounds the top corners and leaves the bottom corners square. An image
	 * narrower than 3:2 keeps its full width and loses height from the bottom; a wider one keeps
	 * its full height and is cut equally on both sides. For example, 600 × 600 gives 600 × 400
	 * from the top, while 1200 × 600 gives 900 × 600 from x = 150. Both branches give a radius of
	 * about output width × 26/146.
	 */
	private Bitmap getRoundRectBitmap(Bitmap bitmap, int width){
		int imgWidthPixel;
		int imgMinHeightPixel;
		int top = 0;
		int left = 0;
		float h = DensityUtils.dp2px(26);
		float w = DensityUtils.dp2px(146);
		int cornerRadius;
		final float ASPECT_RATIO = 3f / 2f;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		if(ASPECT_RATIO > (bitmapWidth * 1f) / bitmapHeight){
			imgWidthPixel = bitmapWidth;
			imgMinHeightPixel = (int)((imgWidthPixel * 2f) / 3f);
			cornerRadius = (int) ((imgWidthPixel * 1f) * h / w);
		}else{
			imgMinHeightPixel = bitmapHeight;
			imgWidthPixel = (int)(imgMinHeightPixel * ASPECT_RATIO);
			cornerRadius = (int) ((imgMinHeightPixel * 1f) * h / ((w  / 3f) * 2f));
			left = (bitmapWidth - imgWidthPixel) / 2;
		}

		// If any step throws, the uncropped source bitmap is returned instead.
		try {
			//创建一个bitmap
			Bitmap output = Bitmap.createBitmap(imgWidthPixel,imgMinHeightPixel, Bitmap.Config.ARGB_8888);
			//创建一个canvas
			Canvas canvas = new Canvas(output);
			canvas.drawARGB(0,0,0,0);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			Rect rect = new Rect(0,0,imgWidthPixel,imgMinHeightPixel);
			RectF rectF = new RectF(rect);
			// Builds an opaque mask: a full rounded rectangle, then radius-sized squares over both
			// bottom corners to square them off.
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
			//左下角填充为直角
			clipBottomLeft(canvas,paint,cornerRadius,imgWidthPixel,imgMinHeightPixel);
			//右下角填充为直角
			clipBottomRight(canvas,paint,cornerRadius,imgWidthPixel,imgMinHeightPixel);
			// SRC_IN is set only after the mask is complete, so the image survives only where the
			// mask is opaque and the top corners stay transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// Shifted by left to centre the crop and the same size as rect, so no scaling happens.
			Rect src = new Rect(left,top,imgWidthPixel+left,imgMinHeightPixel+top);
			canvas.drawBitmap(bitmap, src, rect, paint);
			return output;
		} catch (Exception e) {
			return bitmap;
		}
	}
	/** 裁剪右下角 */
	private static void clipBottomRight(Canvas canvas, Paint paint, int radius, int w, int h) {
		// Fills a radius × radius square in the bottom-right corner with the paint's current
		// colour, covering the rounded corner there.
		Rect block = new Rect(w - radius, h - radius, w, h);
		canvas.drawRect(block, paint);
	}

	/** 裁剪右上角 */
	private static void clipTopRight(Canvas canvas, Paint paint, int radius, int w, int h) {
		// Same fill in the top-right corner.
		Rect block = new Rect(w-radius, 0, w, radius);
		canvas.drawRect(block, paint);
	}

	/** 裁剪左上角 */
	private static void clipTopLeft(Canvas canvas, Paint paint, int radius, int w, int h) {
		// Same fill in the top-left corner.
		Rect block = new Rect(0, 0, radius, radius);
		canvas.drawRect(block, paint);
	}
	/** 裁剪左下角 */
	private static void clipBottomLeft(Canvas canvas, Paint paint, int radius, int w, int h) {
		// Same fill in the bottom-left corner.
		Rect block = new Rect(0, h - radius, radius, h);
		canvas.drawRect(block, paint);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only when started.
		return null;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.d("BrinTechWidget","Service:onStart");
	}
	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				getAppData(WidgetService.this);
			}
		}, PERIOD_MILLIS, PERIOD_MILLIS);
	}
	@Override
	public void onDestroy() {
		// Stopping the service also stops its refreshes.
		timer.cancel();
		super.onDestroy();
	}

}

/*
 * Static Canvas helpers that turn a source image into widget artwork. makeSmallWidgetBitmap and
 * makeBigWidgetBitmap chain the others. They scale the image to cover the target, crop a
 * horizontally centred, top-aligned window and round all four corners with getRoundedCornerBitmap.
 * Then they add a bottom gradient band holding a caption of at most two lines. The drawing helpers
 * paint into a newly created bitmap rather than into their input; the rest cover JPEG compression,
 * wrapped text, solid bands and top-only rounding.
 */
package cn.ralvovex.arrrt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.xuexiang.xui.utils.DensityUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	// 添加一个方法来压缩 Bitmap
	public static Bitmap compressBitmap(Bitmap originalBitmap, int maxWidth, int maxHeight, int quality) {
		// Fits the image inside maxWidth × maxHeight with its aspect ratio and never enlarges it.
		// For example, 2000 × 1000 with limits 500 × 500 gives factors 0.25 and 0.5; the smaller
		// wins, so the result is 500 × 250. The JPEG round trip at quality 0–100 then drops alpha
		// and adds compression artifacts.
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();
		float scaleWidth = ((float) maxWidth) / width;
		float scaleHeight = ((float) maxHeight) / height;

		// 选择合适的缩放比例; an image already within the limits keeps its size
		float scaleFactor = Math.min(1f, Math.min(scaleWidth, scaleHeight));

		// 创建一个Matrix对象，用于保存压缩操作
		Matrix matrix = new Matrix();
		matrix.postScale(scaleFactor, scaleFactor);

		// 创建一个新的Bitmap对象，应用压缩
		Bitmap compressedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);

		// 压缩Bitmap的字节流
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
		byte[] byteArray = outputStream.toByteArray();

		// 从字节数组中创建最终的Bitmap
		return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
	}
	/**
	 * Scales by the larger factor so the image covers the target on both axes, then crops. For
	 * example, 800 × 600 into 400 × 400 gives factors 0.5 and about 0.667; the larger wins, giving
	 * 533 × 400 and x = (533 − 400) / 2 = 66. The band is 60 dp tall, while the text size and
	 * insets are fixed pixels.
	 */
	public static Bitmap makeSmallWidgetBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight,int cornerRadius,int bottomTextColor,String bottomText) {
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();
		float scaleWidth = ((float) targetWidth) / width;
		float scaleHeight = ((float) targetHeight) / height;

		// 选择合适的缩放比例
		float scaleFactor = Math.max(scaleWidth, scaleHeight);

		// 创建一个Matrix对象，用于保存压缩操作
		Matrix matrix = new Matrix();
		matrix.postScale(scaleFactor, scaleFactor);

		// 创建一个新的Bitmap对象，应用压缩
		Bitmap compressedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);

		// The crop always starts at y = 0, so surplus height is cut from the bottom; the clamp
		// keeps x from going negative.
		int x = ((int) (width * scaleFactor) - targetWidth) / 2;
		if(x < 0){
			x = 0;
		}
		Bitmap createdBitmap = Bitmap.createBitmap(compressedBitmap, x, 0, targetWidth, targetHeight);
		Bitmap roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(createdBitmap, cornerRadius);
		// Text size is 30 px, in the caller's colour.
		return drawBottomRoundedRectWithText(roundedCornerBitmap, DensityUtils.dp2px(60), cornerRadius,bottomText,30,bottomTextColor, Color.alpha(bottomTextColor));
	}
	/**
	 * Draws text onto a copy, wrapped to the width minus a margin on each side and starting at
	 * (margin, margin). Nothing is truncated, so long text can run past the bottom edge. The
	 * margin is cast to int before doubling, so a margin of 10.6 wraps at width − 20.
	 */
	public static Bitmap drawTextToBitmap(Bitmap bitmap, String text, float textSize, int textColor,float margin) {

		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		Canvas canvas = new Canvas(mutableBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);

		Rect topRect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), topRect);

		// 使用StaticLayout实现自动换行
		StaticLayout staticLayout = new StaticLayout(
				text,
				textPaint,
				canvas.getWidth() - (int)margin * 2,
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				false);

		// 移动到文字的位置
		canvas.translate(margin, margin);


		// 绘制文字
		staticLayout.draw(canvas);

		return mutableBitmap;
	}
	/**
	 * Overlays a band bottomHeight tall across the full width of a copy, shaded from transparent
	 * at its top to black at alpha 60 at its bottom. Its top corners are square and its bottom
	 * corners are rounded by cornerRadius. The caption wraps at width − 40 and is drawn 30 px from
	 * the left, so lines end at least 10 px before the right edge.
	 */
	public static Bitmap drawBottomRoundedRectWithText(Bitmap bitmap, float bottomHeight, float cornerRadius, String bottomText,float bottomTextSize,int bottomTextColor,int bottomTextColorAlpha) {
		// 创建一个新的可修改的 Bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		// 准备一个 Canvas 来在新的 Bitmap 上绘图
		Canvas canvas = new Canvas(mutableBitmap);

		canvas.drawBitmap(bitmap, 0, 0, null);
		float top = bitmap.getHeight() - bottomHeight;
		float left = 0;
		float right = bitmap.getWidth();
		float bottom = bitmap.getHeight();

		RectF bottomRect = new RectF(left, top, right, bottom);
		// 创建一个画笔来绘制底部的半透明黑色矩形
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// 创建一个渐变着色器
		Shader gradient = new LinearGradient(
				0, top,
				0, bottom,
				new int[]{Color.TRANSPARENT, Color.argb(60, 0, 0, 0)},
				null,
				Shader.TileMode.CLAMP);
		paint.setShader(gradient);

		Path path = new Path();
		float[] radii = {
				0, 0, // top-left corner
				0, 0, // top-right corner
				cornerRadius, cornerRadius, // bottom-right corner
				cornerRadius, cornerRadius  // bottom-left corner
		};

		path.addRoundRect(bottomRect , radii, Path.Direction.CW);
		canvas.drawPath(path, paint);

		// 使用TextPaint替代Paint
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(bottomTextSize);
		textPaint.setColor(bottomTextColor);

		// 计算文本的宽度
		int textWidth = canvas.getWidth() - 40;
		StaticLayout staticLayout = new StaticLayout(
				bottomText,
				textPaint,
				textWidth,
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				false);
		// Text longer than two lines is shortened. Starting from the end offset of the second
		// line, each pass takes a prefix one character shorter, trims it, appends "..." and lays
		// it out again until it fits two lines. If no prefix fits, the full layout stays selected;
		// the empty prefix is never tried.
		if(staticLayout.getLineCount() > 2){
			int lineEnd = staticLayout.getLineEnd(1);
			for(int i = lineEnd;i > 0;i--){
				String substring = bottomText.substring(0, i);
				String transformed = substring.trim() + "...";
				StaticLayout truncatedLayout = new StaticLayout(
						transformed,
						textPaint,
						textWidth,
						Layout.Alignment.ALIGN_NORMAL,
						1.0f,
						0.0f,
						false);
				if(truncatedLayout.getLineCount() <= 2){
					staticLayout = truncatedLayout;
					break;
				}
			}
		}


		float x = 30;
		float y = bottom - bottomHeight;
		// Puts the layout's bottom 30 px above the bitmap bottom. For example, with a 180 px band
		// and an 80 px layout, y = top + 70 and the text ends at top + 150. A layout taller than
		// bottomHeight − 30 starts above the band.
		y += ((bottomHeight - staticLayout.getHeight()) - 30);

		// 保存当前的画布状态
		canvas.save();

		// 移动到底部文字的位置
		canvas.translate(x, y);

		// 绘制底部文字
		staticLayout.draw(canvas);

		// 恢复画布状态
		canvas.restore();

		return mutableBitmap;
	}
	/**
	 * Same scale, crop and corner rounding as makeSmallWidgetBitmap, but with a 100 dp band and 40
	 * px text.
	 */
	public static Bitmap makeBigWidgetBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight,int cornerRadius,int bottomTextColor,String bottomText) {
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();
		float scaleWidth = ((float) targetWidth) / width;
		float scaleHeight = ((float) targetHeight) / height;

		// 选择合适的缩放比例
		float scaleFactor = Math.max(scaleWidth, scaleHeight);

		// 创建一个Matrix对象，用于保存压缩操作
		Matrix matrix = new Matrix();
		matrix.postScale(scaleFactor, scaleFactor);

		// 创建一个新的Bitmap对象，应用压缩
		Bitmap compressedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);

		// Same crop rule as the small variant: centred horizontally, top-aligned, with the offset
		// clamped at 0.
		int x = ((int) (width * scaleFactor) - targetWidth) / 2;
		if(x < 0){
			x = 0;
		}
		Bitmap createdBitmap = Bitmap.createBitmap(compressedBitmap, x, 0, targetWidth, targetHeight);
		Bitmap roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(createdBitmap, cornerRadius);
		return drawBigWidgetBottomRoundedRectWithText(roundedCornerBitmap, DensityUtils.dp2px(100), cornerRadius,bottomText,40,bottomTextColor, Color.alpha(bottomTextColor));
	}
	/**
	 * Same as drawBottomRoundedRectWithText except that the left inset and bottom gap are 40 px.
	 * Because the text still wraps at width − 40, lines can reach the right edge.
	 */
	public static Bitmap drawBigWidgetBottomRoundedRectWithText(Bitmap bitmap, float bottomHeight, float cornerRadius, String bottomText,float bottomTextSize,int bottomTextColor,int bottomTextColorAlpha) {
		// 创建一个新的可修改的 Bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		// 准备一个 Canvas 来在新的 Bitmap 上绘图
		Canvas canvas = new Canvas(mutableBitmap);

		canvas.drawBitmap(bitmap, 0, 0, null);
		float top = bitmap.getHeight() - bottomHeight;
		float left = 0;
		float right = bitmap.getWidth();
		float bottom = bitmap.getHeight();

		RectF bottomRect = new RectF(left, top, right, bottom);
		// 创建一个画笔来绘制底部的半透明黑色矩形
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// 创建一个渐变着色器
		Shader gradient = new LinearGradient(
				0, top,
				0, bottom,
				new int[]{Color.TRANSPARENT, Color.argb(60, 0, 0, 0)},
				null,
				Shader.TileMode.CLAMP);
		paint.setShader(gradient);

		Path path = new Path();
		float[] radii = {
				0, 0, // top-left corner
				0, 0, // top-right corner
				cornerRadius, cornerRadius, // bottom-right corner
				cornerRadius, cornerRadius  // bottom-left corner
		};

		path.addRoundRect(bottomRect , radii, Path.Direction.CW);
		canvas.drawPath(path, paint);

		// 使用TextPaint替代Paint
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(bottomTextSize);
		textPaint.setColor(bottomTextColor);

		// 计算文本的宽度
		int textWidth = canvas.getWidth() - 40;
		StaticLayout staticLayout = new StaticLayout(
				bottomText,
				textPaint,
				textWidth,
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				false);
		if(staticLayout.getLineCount() > 2){
			int lineEnd = staticLayout.getLineEnd(1);
			for(int i = lineEnd;i > 0;i--){
				String substring = bottomText.substring(0, i);
				String transformed = substring.trim() + "...";
				StaticLayout truncatedLayout = new StaticLayout(
						transformed,
						textPaint,
						textWidth,
						Layout.Alignment.ALIGN_NORMAL,
						1.0f,
						0.0f,
						false);
				if(truncatedLayout.getLineCount() <= 2){
					staticLayout = truncatedLayout;
					break;
				}
			}
		}


		float x = 40;
		float y = bottom - bottomHeight;
		y += ((bottomHeight - staticLayout.getHeight()) - 40);

		// 保存当前的画布状态
		canvas.save();

		// 移动到底部文字的位置
		canvas.translate(x, y);

		// 绘制底部文字
		staticLayout.draw(canvas);

		// 恢复画布状态
		canvas.restore();

		return mutableBitmap;
	}
	/**
	 * Paints a solid band of rectColor, height tall and full width, over the bottom of a copy,
	 * with only its bottom corners rounded. The colour's alpha is used as given, with no gradient
	 * or text.
	 */
	public static Bitmap drawRoundedRectOnBitmap(Bitmap bitmap, float height, float cornerRadius,int rectColor) {
		// 创建一个新的可修改的 Bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		// 准备一个 Canvas 来在新的 Bitmap 上绘图
		Canvas canvas = new Canvas(mutableBitmap);

		canvas.drawBitmap(bitmap, 0, 0, null);
		// 创建一个画笔来绘制圆角矩形
		Paint paint = new Paint();
		paint.setAntiAlias(true);  // 抗锯齿
		paint.setColor(rectColor);


		paint.setStyle(Paint.Style.FILL);  // 设置绘制模式为填充
		float top = bitmap.getHeight() - height;
		float left = 0;
		float right = bitmap.getWidth();
		float bottom = bitmap.getHeight();

		RectF bottomRect = new RectF(left, top, right, bottom);

		Path path = new Path();
		float[] radii = {
				0, 0, // top-left corner
				0, 0, // top-right corner
				cornerRadius, cornerRadius, // bottom-right corner
				cornerRadius, cornerRadius  // bottom-left corner
		};

		path.addRoundRect(bottomRect , radii, Path.Direction.CW);
		// 绘制圆角矩形
		canvas.drawPath(path, paint);

		return mutableBitmap;
	}
	/**
	 * Crops a width × height window from the top of the source, centred horizontally, and rounds
	 * only its top corners. The source must be at least width wide and height tall, or
	 * Bitmap.createBitmap throws IllegalArgumentException. The output is ARGB_8888, so the cut
	 * corners are transparent.
	 */
	public static Bitmap getTopRoundedCornerCroppedBitmap(Bitmap originalBitmap, int width, int height, float cornerRadius) {
		// 计算裁剪区域的起始x坐标，基于原图的宽度
		int x = (originalBitmap.getWidth() - width) / 2;

		// 创建一个裁剪过的 Bitmap
		Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, x, 0, width, height);

		// 创建一个新的空白 Bitmap，大小与裁剪过的 Bitmap 相同
		Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// 创建一个与裁剪过的 Bitmap 相同大小的画布
		Canvas canvas = new Canvas(roundedBitmap);

		// 创建一个画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);  // 抗锯齿

		// 设置圆角矩形的区域
		RectF rectF = new RectF(0, 0, width, height);

		// 绘制圆角矩形
		Path path = new Path();
		float[] radii = {
				cornerRadius, cornerRadius, // top-left corner
				cornerRadius, cornerRadius, // top-right corner
				0, 0, // bottom-right corner
				0, 0  // bottom-left corner
		};
		path.addRoundRect(rectF, radii, Path.Direction.CW);

		// The mask is drawn first with the default opaque paint; switching to SRC_IN afterwards
		// keeps cropped pixels only inside it.
		canvas.drawPath(path, paint);

		// 设置绘制模式为 SRC_IN，保留裁剪过的 Bitmap 和新创建的圆角矩形的交集
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// 在画布上绘制裁剪过的 Bitmap
		canvas.drawBitmap(croppedBitmap, 0, 0, paint);

		return roundedBitmap;
	}

	/**
	 * The corner radius is in pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float cornerRadius) {
		// 创建一个新的空白 Bitmap，大小与原图相同
		Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

		// 创建一个画布
		Canvas canvas = new Canvas(roundedBitmap);

		// 创建一个画笔
		Paint paint = new Paint();
		// Rounds all four corners by drawing an opaque rounded mask and then the source through
		// SRC_IN. The result copies the source's pixel config, so the corners are transparent only
		// when that config carries alpha, as ARGB_8888 does.
		paint.setAntiAlias(true);  // 抗锯齿

		// 设置圆角矩形的区域
		RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

		// 绘制圆角矩形
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

		// 设置绘制模式为 SRC_IN，保留原图和圆角矩形的交集
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Source and destination are both the full bitmap bounds, so the image is copied 1:1 with
		// no offset.
		Rect src = new Rect((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
		// 在画布上绘制原图
		canvas.drawBitmap(bitmap, src, src, paint);

		return roundedBitmap;
	}
	/**
	 * Like getRoundedCornerBitmap, but only the top corners are rounded and the output is always
	 * ARGB_8888, whatever the source config.
	 */
	public static Bitmap getTopRoundedCornerBitmap(Bitmap bitmap, float cornerRadius) {
		// 创建一个新的空白 Bitmap，大小与原图相同
		Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// 创建一个画布
		Canvas canvas = new Canvas(roundedBitmap);

		// 创建一个画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);  // 抗锯齿

		// 设置圆角矩形的区域
		RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

		// 绘制圆角矩形的路径
		Path path = new Path();
		float[] radii = {
				cornerRadius, cornerRadius, // top-left corner
				cornerRadius, cornerRadius, // top-right corner
				0, 0, // bottom-right corner
				0, 0  // bottom-left corner
		};
		path.addRoundRect(rectF, radii, Path.Direction.CW);

		// 绘制路径
		canvas.drawPath(path, paint);

		// 设置绘制模式为 SRC_IN，保留原图和圆角矩形的交集
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// 在画布上绘制原图
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return roundedBitmap;
	}

}

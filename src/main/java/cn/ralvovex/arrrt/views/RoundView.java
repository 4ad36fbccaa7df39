/*
 * LinearLayout whose background is a RoundViewDrawable, so corners, stroke, fill colour and
 * gradient can be set from XML attributes or later through setters that change that one drawable.
 * When the layout already has a GradientDrawable background, its colours, orientation, non-linear
 * type and radii are copied over the attribute values; any other background is dropped.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The rounded and gradient background comes from the RoundView attributes. Only the attrs
 * constructor sets it up, so with the one-argument constructor roundDrawable stays null and
 * its setters throw.
 */
public class RoundView extends LinearLayout {

    private RoundViewDrawable roundDrawable;

    public RoundView(Context context) {
        super(context);
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        roundDrawable = new RoundViewDrawable(context, attrs, 0);
        // This is the background the superclass constructor has already applied from the layout's
        // attributes.
        Drawable drawable = getBackground();
        if (drawable != null && !(drawable instanceof GradientDrawable)) {
            setBackgroundKeepingPadding(this, roundDrawable);
        } else if (drawable != null && drawable instanceof GradientDrawable) {
            // Runs after the drawable has read its own attributes, so a gradient background's
            // corner radii, when it has any, win over the rv_ radius attributes.
            roundDrawable.applyGradientDrawable((GradientDrawable) drawable);
            setBackgroundKeepingPadding(this, roundDrawable);
        } else {
            setBackgroundKeepingPadding(this, roundDrawable);
        }
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        super.setBackgroundColor(bgColor);
        roundDrawable.setColor(bgColor);
    }

    /**
     * 设置轮廓线宽度和颜色
     */
    public void setStrokeData(int strokeWidth, int strokeColor) {
        this.roundDrawable.setStrokeData(strokeWidth, strokeColor);
    }

    /**
     * 设置轮廓线颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.roundDrawable.setStrokeColor(strokeColor);
    }

    /**
     * 设置各个圆角的半径
     */
    public void setRadius(int radius) {
        this.roundDrawable.setCornerRadius(radius);
    }

    /**
     * 分别设置每个圆角的半径
     *
     * @param leftTop     左上角
     * @param rightTop    右上角
     * @param leftBottom  左下角
     * @param rightBottom 右下角
     */
    public void setEachCornerRadius(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // GradientDrawable takes eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Example: (8, 8, 0, 0) gives
        // {8,8,8,8,0,0,0,0}, which rounds only the top two corners.
        final float[] cornerRadii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        this.roundDrawable.setCornerRadii(cornerRadii);
    }

    /**
     * 配置渐变：渐变类型、渐变方向、渐变颜色
     *
     * @param gradientType 渐变类型，取值为：{@link GradientDrawable#LINEAR_GRADIENT} 或
     *                     {@link GradientDrawable#RADIAL_GRADIENT} 或
     *                     {@link GradientDrawable#SWEEP_GRADIENT}
     */
    public void setGradient(int gradientType, GradientDrawable.Orientation orientation, int[] colors) {
        roundDrawable.setGradientType(gradientType);
        roundDrawable.setOrientation(orientation);
        roundDrawable.setColors(colors);
    }

    /**
     * setBackground can replace the view's padding with the drawable's own, so the four values are
     * read first and then put back.
     */
    public void setBackgroundKeepingPadding(View view, Drawable drawable) {
        int[] padding = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom()};
        view.setBackground(drawable);
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * Changes only the drawable's fill; corners and stroke stay as they are.
     */
    public void setBgColor(int color) {
        roundDrawable.setColor(color);
    }
}

/*
 * GradientDrawable configured on construction from the RoundView attributes: fill colour, corner
 * radii, stroke and an optional top-to-bottom linear gradient. After that, RoundView adjusts it
 * through the package-private setters. applyGradientDrawable copies colours, orientation, type and
 * radii from an existing GradientDrawable on top of the attribute values.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import cn.ralvovex.arrrt.R;

/**
 * Builds its shape from the RoundView styleable.
 */
public class RoundViewDrawable extends GradientDrawable {

    /**
     * Remembered so that setStrokeColor can re-apply the stroke with the same width.
     */
    private int mStrokeWidth = 0;

    RoundViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        // 获得我们所定义的自定义样式属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundView, defStyleAttr, 0);

        // Default for the fill, the stroke and the gradient start colour; the gradient end
        // defaults to black instead.
        int colorDef = Color.WHITE;
        int bgColor = typedArray.getColor(R.styleable.RoundView_rv_backgroundColor, colorDef);

        int cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_radius, 0);
        int cornerRadiusLeftTop = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_topLeftRadius, 0);
        int cornerRadiusRightTop = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_topRightRadius, 0);
        int cornerRadiusLeftBottom = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_bottomLeftRadius, 0);
        int cornerRadiusRightBottom = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_bottomRightRadius, 0);

        int borderColor = typedArray.getColor(R.styleable.RoundView_rv_strokeColor, colorDef);
        // With no stroke attributes, setStrokeData below still applies width 0 and white.
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);

        int gradientStartColor = typedArray.getColor(R.styleable.RoundView_rv_startColor, colorDef);
        int gradientEndColor = typedArray.getColor(R.styleable.RoundView_rv_endColor, Color.BLACK);
        // 默认值为-1
        int gradientStart = typedArray.getInteger(R.styleable.RoundView_rv_gradientFrom, -1);
        // -1 marks an unset value. A gradient is applied only when both values are set, and the
        // values themselves are used for nothing else.
        int gradientEnd = typedArray.getInteger(R.styleable.RoundView_rv_gradientTo, -1);
        // 回收这些数据
        typedArray.recycle();

        // 最终根据这些数据配置RoundButton
        // 背景颜色
        this.setColor(bgColor);
        // 普通圆角
        if (cornerRadiusLeftTop > 0 || cornerRadiusRightTop > 0 || cornerRadiusLeftBottom > 0 || cornerRadiusRightBottom > 0) {
            // Any per-corner radius above zero switches to per-corner mode, and rv_radius is then
            // ignored. Example: only rv_topLeftRadius 10 gives {10,10,0,0,0,0,0,0}, leaving the
            // other corners square.
            float[] radii = new float[]{cornerRadiusLeftTop, cornerRadiusLeftTop, cornerRadiusRightTop, cornerRadiusRightTop, cornerRadiusRightBottom, cornerRadiusRightBottom, cornerRadiusLeftBottom, cornerRadiusLeftBottom};
            this.setCornerRadii(radii);
        } else {
            this.setCornerRadius(cornerRadius);
        }
        // 边框
        this.setStrokeData(borderWidth, borderColor);

        // 渐变
        // 如果没有设置value值 意味着不设置渐变 所以直接忽略
        if (gradientStart != -1 && gradientEnd != -1) {
            // 创建渐变数组
            int[] gradientColors = new int[2];
            gradientColors[0] = gradientStartColor;
            gradientColors[1] = gradientEndColor;
            // 应用到RoundButtonDrawable中
            this.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 渐变类型
            this.setOrientation(Orientation.TOP_BOTTOM); // 渐变方向
            // These colours take precedence over the solid fill set earlier from
            // rv_backgroundColor.
            this.setColors(gradientColors);
        }
    }

    /**
     * 设置轮廓线
     */
    void setStrokeData(int strokeWidth, int borderColor) {
        this.mStrokeWidth = strokeWidth;
        this.setStroke(strokeWidth, borderColor);
    }

    /**
     * 设置轮廓线
     */
    void setStrokeColor(int borderColor) {
        this.setStrokeData(this.mStrokeWidth, borderColor);
    }

    /**
     * 通过另一份渐变对象进行还原
     */
    void applyGradientDrawable(GradientDrawable drawable) {
        if (drawable == null) {
            return;
        }

        // 设置渐变颜色
        int[] colors = drawable.getColors();
        if (colors != null && colors.length > 0) {
            this.setColors(colors);
        }
        // 设置渐变方向
        Orientation orientation = drawable.getOrientation();
        if (orientation != null) {
            this.setOrientation(orientation);
        }
        // 设置渐变类型
        int gradientType = drawable.getGradientType();
        // A linear type is not copied, so the type already set on this drawable stays.
        if (gradientType != LINEAR_GRADIENT) {
            this.setGradientType(gradientType);
        }

        // mutate() gives the source drawable its own state before its radii are read.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
        // Per-corner radii take priority. Otherwise the uniform radius is used only when it is
        // above 0, so a source without radii leaves this drawable's existing radii in place.
        float[] radii = this.getCornerRadiiSafely(gradientDrawable);
        // 设置按钮圆角
        if (radii != null) {
            this.setCornerRadii(radii);
        } else {
            float r = this.getCornerRadiusSafely(gradientDrawable);
            if (r > 0.0F) {
                this.setCornerRadius(r);
            }

        }
    }

    /**
     * 通过try catch块保护的GradientDrawable.getCornerRadii()方法
     */
    private float[] getCornerRadiiSafely(GradientDrawable drawable) {
        // A NullPointerException from the call becomes null, which sends applyGradientDrawable on
        // to the uniform radius.
        try {
            return drawable.getCornerRadii();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * 通过try catch块保护GradientDrawable.getCornerRadius()方法
     */
    private float getCornerRadiusSafely(GradientDrawable drawable) {
        // A NullPointerException becomes 0, which applyGradientDrawable treats as no radius.
        try {
            return drawable.getCornerRadius();
        } catch (NullPointerException e) {
            return 0.0F;
        }
    }
}

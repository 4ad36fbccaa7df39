/*
 * Draws one string bent along a quarter-circle arc inside the view, with no background or child
 * views. onDraw builds an oval inset by the text size on every side, takes its arc clockwise from
 * the top point to the right point, and centres the text on that arc. The setters only store
 * values, so call rebuild() afterwards to redraw.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class AroundTextView extends View {

    Paint mPaint = new Paint();
    private int mViewCenterY;
    private int mViewCenterX;
    private int mMinRadio;
    RectF mRectF;
    private String text = "了解更多";
    private int textColor = Color.BLACK;
    private int textSize = 0;

    public AroundTextView(Context context) {
        super(context);
    }

    public AroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AroundTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        mViewCenterX = viewWidth / 2;
        mViewCenterY = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Insetting by textSize keeps the glyphs inside the view. Example: a 200×200 view with
        // textSize 20 gives an oval spanning 20..180 on both axes, with the arc running from
        // (100,20) to (180,100). With the default size 0, the oval fills the view and the text has
        // size zero.
        mRectF = new RectF(textSize, textSize, viewWidth - textSize, viewHeight - textSize);
        Path path = new Path();
        path.addArc(mRectF, -90, 90);
        // The guide path is stroked but invisible.
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(this.textSize);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
        mPaint.setColor(this.textColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER with both offsets 0 places the middle of the text at the arc's halfway
        // point, in the upper-right.
        canvas.drawTextOnPath(text, path, 0, 0, mPaint);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void rebuild() {
        invalidate();
    }
}

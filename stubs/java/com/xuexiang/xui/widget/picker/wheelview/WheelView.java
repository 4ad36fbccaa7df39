// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

/**
 * Stand-in for XUI's WheelView: shows five rows around the current item (label after the centre
 * one), follows vertical drags row by row and, on release, reports a changed selection to its
 * listener. setCurrentItem does not notify.
 */
public class WheelView extends View {
    private static final int ROWS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private ArrayWheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private String mLabel = "";
    private boolean mCyclic = true;
    private int mDividerColor = Color.LTGRAY;
    private int mCurrent;
    private int mDownItem;
    private float mOffset;
    private float mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mRowHeight = 40 * dp;
        mPaint.setTextSize(18 * dp);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCurrentItem(int index) {
        mCurrent = index;
        mOffset = 0;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (mRowHeight * ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, cy - mRowHeight / 2, getWidth(), cy - mRowHeight / 2, mPaint);
        canvas.drawLine(0, cy + mRowHeight / 2, getWidth(), cy + mRowHeight / 2, mPaint);
        int n = count();
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            int index = mCyclic && n > 0 ? ((mCurrent + i) % n + n) % n : mCurrent + i;
            if (index < 0 || index >= n) {
                continue;
            }
            String text = String.valueOf(mAdapter.getItem(index)) + (i == 0 ? mLabel : "");
            mPaint.setColor(i == 0 ? 0xFF222222 : 0xFF999999);
            float y = cy + i * mRowHeight + mOffset - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, cx, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownItem = mCurrent;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                while (mOffset > mRowHeight / 2 && (mCyclic || mCurrent > 0)) {
                    mCurrent = mCyclic ? (mCurrent - 1 + n) % n : mCurrent - 1;
                    mOffset -= mRowHeight;
                }
                while (mOffset < -mRowHeight / 2 && (mCyclic || mCurrent < n - 1)) {
                    mCurrent = mCyclic ? (mCurrent + 1) % n : mCurrent + 1;
                    mOffset += mRowHeight;
                }
                mOffset = Math.max(-mRowHeight / 2, Math.min(mRowHeight / 2, mOffset));
                invalidate();
                break;
            // Lifting the finger snaps at once to the row under the centre, with no fling and no
            // settle animation, and the listener hears the new index straight away; XUI's
            // WheelView keeps scrolling with inertia after a fling, eases into the nearest row,
            // and reports the selection only once that scroll ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mCurrent != mDownItem && mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
                break;
            default:
                break;
        }
        mLastY = event.getY();
        return true;
    }
}

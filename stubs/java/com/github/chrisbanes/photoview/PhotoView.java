// Stand-in for PhotoView (com.github.chrisbanes.photoview), written from this app's calls; not the library itself.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView: an image view that zooms (pinch, or double-tap for 2x/1x), pans while
 * zoomed, and treats a single tap as a click.
 */
public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector mScaler;
    private final GestureDetector mTaps;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(mScale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        mTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles 1x and 2x here; PhotoView's default cycles 1, 1.75 and 3.
                zoom(mScale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private void zoom(float scale, float px, float py) {
        // Clamped to 1..4 here; PhotoView's default maximum scale is 3.
        mScale = Math.max(1f, Math.min(4f, scale));
        setPivotX(px);
        setPivotY(py);
        setScaleX(mScale);
        setScaleY(mScale);
        if (mScale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaler.onTouchEvent(event);
        mTaps.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mScale > 1f
                && event.getPointerCount() == 1 && !mScaler.isInProgress()) {
            setTranslationX(getTranslationX() + event.getRawX() - mLastX);
            setTranslationY(getTranslationY() + event.getRawY() - mLastY);
        }
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        // While zoomed the pager never gets the swipe; PhotoView hands it over at an image edge.
        getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        return true;
    }
}

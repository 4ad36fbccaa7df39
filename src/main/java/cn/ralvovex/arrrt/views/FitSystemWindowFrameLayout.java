/*
 * FrameLayout that hands window insets on to each of its children, and requests insets again for
 * every child added later.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets result = super.dispatchApplyWindowInsets(insets);
        // The test reads the incoming insets, not the superclass result, and the loop then gives
        // that same object to every child in turn. The method returns the last child's result, or
        // the superclass's result when there are no children.
        if (!insets.isConsumed()) {
            //Pass the insets to children
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                result = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return result;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Without this, a child added after the window's insets pass would get no insets until the
        // next pass.
        ViewCompat.requestApplyInsets(child);
    }
}

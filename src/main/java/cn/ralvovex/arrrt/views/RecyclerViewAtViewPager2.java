/*
 * RecyclerView that decides, for each gesture, whether its parent (such as a ViewPager2) may take
 * the touch. It claims the gesture on touch-down. On each move, it hands the gesture back only
 * when the list cannot scroll further in the dominant drag direction. It releases the claim on up
 * or cancel.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int startX;
    private int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int distanceX = Math.abs(endX - startX);
                int distanceY = Math.abs(endY - startY);
                // Distances are measured from the touch-down point, and a tie uses the vertical
                // check. Example: down at (300,100) and a move to (200,120) give 100 against 20,
                // so canScrollHorizontally(100) decides; at the list's end it returns false and
                // the parent may intercept.
                if (distanceX > distanceY)
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                else
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);

    }
}

package cn.ralvovex.arrrt.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers for small tap targets.
 */
public final class ButtonUtil {
    private ButtonUtil() {
    }

    /**
     * Enlarges the area of the parent that sends taps to view by the given margins in dp. A parent
     * holds one TouchDelegate, so several children of one parent share a group of delegates, one
     * per child (calling again for a child replaces its own).
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so that layout has run; getHitRect then gives the laid-out bounds in the parent's
        // coordinates.
        parent.post(new Runnable() {
            @Override
            public void run() {
                float d = view.getResources().getDisplayMetrics().density;
                Rect r = new Rect();
                view.getHitRect(r);
                // dp to px, truncated: at density 2.75, 10 dp gives 27 px.
                r.top -= (int) (top * d);
                r.bottom += (int) (bottom * d);
                r.left -= (int) (left * d);
                r.right += (int) (right * d);
                // Reuses the parent's Group if one is installed; any other delegate on the parent
                // is replaced.
                Group group = parent.getTouchDelegate() instanceof Group ? (Group) parent.getTouchDelegate() : new Group(parent);
                // Keyed by view, so a repeat call replaces that child's rect and keeps its place
                // in the order.
                group.delegates.put(view, new TouchDelegate(r, view));
                parent.setTouchDelegate(group);
            }
        });
    }

    /** Hands a touch to the first child delegate that takes it. */
    private static final class Group extends TouchDelegate {
        final Map<View, TouchDelegate> delegates = new LinkedHashMap<>();

        Group(View parent) {
            // The Group's own rect is empty; it only forwards touches to the children's delegates
            // in insertion order.
            super(new Rect(), parent);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            for (TouchDelegate delegate : delegates.values()) {
                if (delegate.onTouchEvent(event)) {
                    return true;
                }
            }
            return false;
        }
    }
}

/*
 * Lets fragments build a row of page-indicator dots. createSwiperDot appends three equal dots,
 * sized and spaced from dimension resources, into the swiper_dot_box_layout found inside the given
 * view. The dot whose index string equals activeIndex gets the active drawable.
 */
package cn.ralvovex.arrrt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * With indices 0 to 2, an activeIndex outside "0", "1", "2", or null, leaves every dot
     * inactive.
     */
    private static final int dotCount = 3;

    public void createSwiperDot(View view, String activeIndex) {
        try {
            LinearLayout linearLayout = view.findViewById(R.id.swiper_dot_box_layout);
            Context context = getContext();
            // Fails into the catch and adds nothing when the fragment has no context or the layout
            // holds no such container.
            int dotSize = (int) context.getResources().getDimension(R.dimen.index_swiper_dot_size);
            int dotMargin = (int) context.getResources().getDimension(R.dimen.index_swiper_dot_margin_LR);
            for (int i = 0; i < dotCount; i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                layoutParams.setMarginStart(dotMargin);
                layoutParams.setMarginEnd(dotMargin);
                dot.setLayoutParams(layoutParams);
                if (String.valueOf(i).equals(activeIndex)) {
                    dot.setBackgroundResource(R.drawable.ic_swiper_dot_activity);
                } else {
                    dot.setBackgroundResource(R.drawable.ic_swiper_dot);
                }
                // Dots are appended, not replaced, so calling twice on the same view leaves six
                // dots.
                linearLayout.addView(dot);
            }
        } catch (Exception ignored) {
        }
    }
}

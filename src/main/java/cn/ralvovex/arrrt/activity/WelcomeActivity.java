/*
 * Shows the first-run guide as a swipeable ViewPager2 of three images with a row of dot indicators
 * and a start button. initView builds one dot per image, puts the indicators and button into the
 * page 0 state, and then registers a page callback that updates both on every page change. The
 * button leads to MainActivity and closes the guide, and onDestroy unregisters the callback.
 */
package cn.ralvovex.arrrt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.WelcomePagerAdapter;

import com.xuexiang.xutil.app.ActivityUtils;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_pager)
    ViewPager2 welcomePager;
    @BindView(R.id.welcome_go_main)
    TextView goMainView;
    @BindView(R.id.welcome_indicator)
    LinearLayout indicatorLayout;

    /**
     * The number of entries here sets the number of pages, dots and the index of the last page,
     * which is 2 with three images.
     */
    private final int[] pagerImages = new int[]{R.drawable.webcome_page1_cn, R.drawable.webcome_page2_cn, R.drawable.webcome_page3_cn};
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (pageChangeCallback != null) {
            welcomePager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
    }

    private void initView() {
        welcomePager.setAdapter(new WelcomePagerAdapter(pagerImages));
        // With a limit equal to the number of pages, every page stays created once it is laid out,
        // so swiping does not rebuild the images.
        welcomePager.setOffscreenPageLimit(pagerImages.length);

        setupIndicators();
        // Sets the page 0 state at once, so the indicators and the button are right before any
        // page change callback comes in.
        updateIndicators(0);
        updateStartButtonVisibility(0);

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                updateStartButtonVisibility(position);
            }
        };
        welcomePager.registerOnPageChangeCallback(pageChangeCallback);

        goMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void setupIndicators() {
        // Clears the container first, so the number of children always equals the number of pages
        // and dot index i matches page i.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pagerImages.length; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            int margin = dpToPx(4);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.ic_swiper_dot);
            indicatorLayout.addView(dot);
        }
    }

    private void updateIndicators(int position) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = indicatorLayout.getChildAt(i);
            // Children that are not ImageViews are skipped, so only the dots take the selected or
            // unselected image.
            if (child instanceof ImageView) {
                ((ImageView) child).setImageResource(i == position
                        ? R.drawable.ic_swiper_dot_activity
                        : R.drawable.ic_swiper_dot);
            }
        }
    }

    private void updateStartButtonVisibility(int position) {
        boolean isLastPage = position == pagerImages.length - 1;
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the layout does
        // not shift when the last page is reached.
        goMainView.setVisibility(isLastPage ? View.VISIBLE : View.INVISIBLE);
    }

    private int dpToPx(int dp) {
        // Converts density-independent pixels to screen pixels, rounding to the nearest one: 4 dp
        // at a density of 2.625 gives 10.5, which rounds to 11 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}

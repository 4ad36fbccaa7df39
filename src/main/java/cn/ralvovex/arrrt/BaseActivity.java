/*
 * Base class for the app's activities. Each activity's context is wrapped with the saved language
 * before creation, and the activity is rebuilt on restart if the language differs. Static helpers
 * make the status bar edge-to-edge and drive a shared toolbar found by the ids toolbar_title,
 * toolbar_background_view and toolbar_back_btn. Every toolbar helper swallows any exception, so on
 * a layout lacking those views, or holding one of the wrong type, the call silently does nothing.
 */
package cn.ralvovex.arrrt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xutil.common.ClickUtils;

import cn.ralvovex.arrrt.utils.LanguageUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;

public class BaseActivity extends AppCompatActivity {
    private static final int DEFAULT_BACKGROUND_ANIMATION_DURATION_MILLIS = 500;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate; resources of the activity then resolve in the cached language
        // because the base context is the one returned by initAppLanguage.
        super.attachBaseContext(LanguageUtil.initAppLanguage(newBase, SettingSPUtils.getInstance().getMemberChoseLanguageCache()));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /** A screen shown again after the language was chosen elsewhere is built again in it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the language part of the first configured locale, e.g. "en", is compared with the
        // cached string, as an exact match; when they differ, recreate() runs attachBaseContext
        // again with the cached language.
        if (!getResources().getConfiguration().getLocales().get(0).getLanguage().equals(SettingSPUtils.getInstance().getMemberChoseLanguageCache())) {
            recreate();
        }
    }

    public static void setStatusBarTransparent(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // Clear translucent status/navigation flags and draw the system bar backgrounds ourselves
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The call below replaces these flags, so only its value stays in effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Needed before setStatusBarColor takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The status bar is fully transparent while the navigation bar stays opaque white.
        window.setNavigationBarColor(Color.WHITE);
        setAndroidNativeLightStatusBar(activity, lightStatusBar);
    }

    /**
     * Each branch sets the whole flag value, so flags set earlier, such as LAYOUT_HIDE_NAVIGATION,
     * are dropped.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean lightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // Fullscreen layout, with dark status bar icons when a light status bar is requested
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * This overload is static; the String and SpannableString versions are instance methods but
     * still act on the activity passed in, not on this one.
     */
    public static void setToolBarTitle(Activity activity, int titleResId) {
        try {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(titleResId);
        } catch (Exception ignored) {
        }
    }

    public void setToolBarTitle(Activity activity, String title) {
        try {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
        } catch (Exception ignored) {
        }
    }

    public void setToolBarSpannableTitle(Activity activity, SpannableString spannableString) {
        try {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(spannableString);
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: hidden=true, animated=true draws the background fading from 1 to 0 over 500 ms, and
     * it stays drawn at 0 while the view's alpha property is left unchanged.
     */
    public static void setToolBarBackground(Activity activity, boolean hidden, boolean animated) {
        try {
            View backgroundView = activity.findViewById(R.id.toolbar_background_view);
            if (animated) {
                Animation alphaAnimation = hidden ? new AlphaAnimation(1.0f, 0.0f) : new AlphaAnimation(0.0f, 1.0f);
                // The animation only changes drawing, not the view's alpha; fill-after keeps its
                // end state drawn once it ends.
                alphaAnimation.setDuration(DEFAULT_BACKGROUND_ANIMATION_DURATION_MILLIS);
                alphaAnimation.setFillAfter(true);
                backgroundView.startAnimation(alphaAnimation);
                return;
            }
            // Clearing first stops a filled animation from still drawing its old end state on top
            // of the alpha set next.
            backgroundView.clearAnimation();
            backgroundView.setAlpha(hidden ? 0.0f : 1.0f);
        } catch (Exception ignored) {
        }
    }

    /**
     * The same value, expected from 0 to 1, goes to both background and title, e.g. 0.5 makes both
     * half transparent.
     */
    public static void setToolBarBackgroundAlpha(Activity activity, float alpha) {
        try {
            View backgroundView = activity.findViewById(R.id.toolbar_background_view);
            View titleView = activity.findViewById(R.id.toolbar_title);
            backgroundView.setAlpha(alpha);
            titleView.setAlpha(alpha);
        } catch (Exception ignored) {
        }
    }

    public static void setToolBarBackButton(final Activity activity) {
        try {
            activity.findViewById(R.id.toolbar_back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that ClickUtils counts as a fast repeat are ignored, so finish() is not
                    // called again for one quick double tap.
                    if (!ClickUtils.isFastDoubleClick(view)) {
                        activity.finish();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * A view keeps one click listener, so this replaces the one set by setToolBarBackButton.
     */
    public static void customToolBarBackButton(Activity activity, View.OnClickListener onClickListener) {
        try {
            activity.findViewById(R.id.toolbar_back_btn).setOnClickListener(onClickListener);
        } catch (Exception ignored) {
        }
    }
}

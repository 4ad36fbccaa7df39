/*
 * Shows a splash screen and then leaves it for the guide pages or the main screen. onCreate shows
 * the welcome layout, fades it in and posts a delayed message to a main-thread handler; when that
 * message arrives, goApplicationPage picks the next activity from the first-open flag and finishes
 * the splash. onDestroy removes any pending message, so the jump does not happen after the splash
 * has already gone.
 */
package cn.ralvovex.arrrt.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.utils.SettingSPUtils;

import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 应用闪屏页
 */
public class SplashActivity extends BaseActivity {
    /**
     * 默认的启动页
     */
    @BindView(R.id.splash_welcome_layout)
    RelativeLayout mWelcomeLayout;
    /**
     * 广告页 直接进入广告页
     */
    @BindView(R.id.splash_ad_layout)
    LinearLayout mADLayout;
    /**
     * 默认闪屏页展示的时长
     */
    private final static int DEFAULT_ANIMATION_DURATION_MILLIS = 500;
    /**
     * The splash stays for 1000 ms, twice the 500 ms fade, so the fade ends about halfway through
     * the wait.
     */
    private final static int DEFAULT_SPLASH_DURATION_MILLIS = 1000;
    private final static int AD_SPLASH_DURATION_MILLIS = 5000;
    /**
     * 是否需要检查广告页的缓存
     */
    private boolean checkADCache = false;
    /**
     * Any message reaching this handler triggers navigation, whatever its what value; the handler
     * is bound to the main looper, so goApplicationPage runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            goApplicationPage();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // When checkADCache is true, the ad layout is shown in place of the welcome layout and the
        // jump is delayed to 5000 ms, without a fade.
        if (checkADCache) {
            mWelcomeLayout.setVisibility(View.GONE);
            mADLayout.setVisibility(View.VISIBLE);
            // Todo 展示广告页
            handler.sendEmptyMessageDelayed(0, AD_SPLASH_DURATION_MILLIS);
            return;
        }
        //隐藏广告页
        mADLayout.setVisibility(View.GONE);
        //显示启动页
        mWelcomeLayout.setVisibility(View.VISIBLE);
        // The fade runs from 20% to full opacity, so the welcome layout never starts fully
        // transparent.
        startSplashAnim(new AlphaAnimation(0.2f, 1f));
        handler.sendEmptyMessageDelayed(0, DEFAULT_SPLASH_DURATION_MILLIS);
    }

    /**
     * 开始闪屏页的动画
     *
     * @param splashAnim
     */
    private void startSplashAnim(Animation splashAnim) {
        Utils.checkNull(splashAnim, "Splash Animation can not be null");
        splashAnim.setDuration(DEFAULT_ANIMATION_DURATION_MILLIS);
        splashAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mWelcomeLayout.startAnimation(splashAnim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so leaving within the first
        // second does not start another activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 进入app的主页面
     */
    public void goApplicationPage() {
        SettingSPUtils mSettingSPUtils = SettingSPUtils.getInstance();
        // The flag is cleared before the guide opens, so the guide pages appear only on the first
        // launch that reaches this point, even if the user leaves them early.
        if (mSettingSPUtils.isFirstOpen()) {
            //首次打开后标记为非首次打开
            mSettingSPUtils.setIsFirstOpen(false);
            //并且启动引导类
            ActivityUtils.startActivity(WelcomeActivity.class);
        } else {
            ActivityUtils.startActivity(MainActivity.class);
        }
        // The splash finishes after starting the next screen, so pressing back there does not
        // return to it.
        finish();
    }
}

/*
 * Attaches SplashActivity to its welcome and ad layouts by looking each one up by id under a root
 * view, the window's decor view when only the activity is given, and clears both in unbind.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.mWelcomeLayout = Utils.findRequiredViewAsType(source, R.id.splash_welcome_layout, "field 'mWelcomeLayout'", RelativeLayout.class);
        target.mADLayout = Utils.findRequiredViewAsType(source, R.id.splash_ad_layout, "field 'mADLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWelcomeLayout = null;
        target.mADLayout = null;
    }

}

/*
 * Attaches WelcomeActivity to its pager, start button and indicator container by looking each one
 * up by id under a root view, the activity window's decor view in the one-argument constructor,
 * and clears all three fields in unbind.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;
        // Each lookup is required: ButterKnife throws when the id is missing or the view is not of
        // the expected type, naming the field in the message.
        target.goMainView = Utils.findRequiredViewAsType(source, R.id.welcome_go_main, "field 'goMainView'", TextView.class);
        target.welcomePager = Utils.findRequiredViewAsType(source, R.id.welcome_pager, "field 'welcomePager'", ViewPager2.class);
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.welcome_indicator, "field 'indicatorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // unbind may be called only once; a second call throws, because target was set to null on
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.goMainView = null;
        target.welcomePager = null;
        target.indicatorLayout = null;
    }

}

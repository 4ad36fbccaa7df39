/*
 * Exposes the splash layout's two areas, an ad LinearLayout and a welcome RelativeLayout under a
 * ConstraintLayout root. The inflate methods build the tree and forward it to bind. bind checks
 * both lookups before building the object, so a returned binding never holds a null view.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout splashAdLayout;

  @NonNull
  public final RelativeLayout splashWelcomeLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout splashAdLayout, @NonNull RelativeLayout splashWelcomeLayout) {
    this.rootView = rootView;
    this.splashAdLayout = splashAdLayout;
    this.splashWelcomeLayout = splashWelcomeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ad layout is checked first. If both areas are absent, the exception names
      // splash_ad_layout.
      id = R.id.splash_ad_layout;
      LinearLayout splashAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashAdLayout == null) {
        break missingId;
      }

      id = R.id.splash_welcome_layout;
      RelativeLayout splashWelcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashWelcomeLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A view from another layout fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashAdLayout,
          splashWelcomeLayout);
    }
    // id holds whichever lookup broke out of the block, and its resource name completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

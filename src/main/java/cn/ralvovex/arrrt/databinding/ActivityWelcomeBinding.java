/*
 * Binds the welcome layout: a ViewPager2 for pages, a LinearLayout for the indicator and a
 * TextView for moving on, all under a FrameLayout root. inflate creates the tree and calls bind.
 * bind resolves the three views in order, returning the binding only when all three are found and
 * throwing otherwise.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ralvovex.arrrt.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView rather than a button type, so the lookup in bind casts to TextView.
   */
  @NonNull
  public final TextView welcomeGoMain;

  @NonNull
  public final LinearLayout welcomeIndicator;

  @NonNull
  public final ViewPager2 welcomePager;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView welcomeGoMain,
      @NonNull LinearLayout welcomeIndicator, @NonNull ViewPager2 welcomePager) {
    this.rootView = rootView;
    this.welcomeGoMain = welcomeGoMain;
    this.welcomeIndicator = welcomeIndicator;
    this.welcomePager = welcomePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. parent is used only to
    // build layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches below rootView and breaks on null. For example, with only the
    // pager absent, id ends as welcome_pager and the thrown message names it.
    missingId: {
      id = R.id.welcome_go_main;
      TextView welcomeGoMain = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGoMain == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      LinearLayout welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      id = R.id.welcome_pager;
      ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomePager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout root to be a
      // FrameLayout.
      return new ActivityWelcomeBinding((FrameLayout) rootView, welcomeGoMain, welcomeIndicator,
          welcomePager);
    }
    // getResourceName turns the numeric id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the arrrt_widget_big layout, a FrameLayout root holding an ImageView for the background.
 * bind looks up only widget_bg by id and takes the root itself as widgetIcon. Both inflate methods
 * inflate the layout and hand the root to bind. The binding is returned only if widget_bg exists;
 * otherwise bind throws naming that id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ArrrtWidgetBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBg;

  /**
   * Same object as rootView and getRoot(); bind never looks it up by id.
   */
  @NonNull
  public final FrameLayout widgetIcon;

  private ArrrtWidgetBigBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetBg,
      @NonNull FrameLayout widgetIcon) {
    this.rootView = rootView;
    this.widgetBg = widgetBg;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrrtWidgetBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrrtWidgetBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.arrrt_widget_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrrtWidgetBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // widget_bg is the only id looked up, so any exception from this block names widget_bg.
    missingId: {
      id = R.id.widget_bg;
      ImageView widgetBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetBg == null) {
        break missingId;
      }

      // widgetIcon is the root itself, so a root that is not a FrameLayout throws
      // ClassCastException here, after widget_bg was found.
      FrameLayout widgetIcon = (FrameLayout) rootView;

      return new ArrrtWidgetBigBinding((FrameLayout) rootView, widgetBg, widgetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

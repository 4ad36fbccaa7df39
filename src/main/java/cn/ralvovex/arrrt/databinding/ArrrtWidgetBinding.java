/*
 * Binds the arrrt_widget layout, a FrameLayout root with an ImageView background child. Both
 * inflate methods inflate that layout and pass the root to bind. bind looks up only widget_bg by
 * id and uses the root itself as widgetIcon. It returns the binding when widget_bg is found and
 * otherwise throws naming that id.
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

public final class ArrrtWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBg;

  /**
   * Same object as rootView; set from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout widgetIcon;

  private ArrrtWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetBg,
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
  public static ArrrtWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrrtWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the check below. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.arrrt_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrrtWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // Only widget_bg is searched, so the only id the exception can name is widget_bg.
    missingId: {
      id = R.id.widget_bg;
      ImageView widgetBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetBg == null) {
        break missingId;
      }

      // Casting the root makes widgetIcon and rootView one object. A root of another type throws
      // ClassCastException here, after the lookup has passed.
      FrameLayout widgetIcon = (FrameLayout) rootView;

      return new ArrrtWidgetBinding((FrameLayout) rootView, widgetBg, widgetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

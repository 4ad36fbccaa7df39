/*
 * Inflates or wraps the component_swiper_header layout and exposes its logo image and dot
 * container as fields, with a LinearLayout as the root. Inflation hands the new view to bind,
 * which finds both children by ID in turn and throws on the first one that is absent.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ComponentSwiperHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiLogo;

  @NonNull
  public final LinearLayout swiperDotBoxLayout;

  private ComponentSwiperHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiLogo, @NonNull LinearLayout swiperDotBoxLayout) {
    this.rootView = rootView;
    this.aiLogo = aiLogo;
    this.swiperDotBoxLayout = swiperDotBoxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSwiperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSwiperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards, so bind sees the layout root
    // and not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_swiper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSwiperHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ai_logo;
      ImageView aiLogo = ViewBindings.findChildViewById(rootView, id);
      if (aiLogo == null) {
        break missingId;
      }

      id = R.id.swiper_dot_box_layout;
      LinearLayout swiperDotBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperDotBoxLayout == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ComponentSwiperHeaderBinding((LinearLayout) rootView, aiLogo, swiperDotBoxLayout);
    }
    // If ai_logo is missing, the swiper_dot_box_layout lookup never runs, and the message names
    // ai_logo only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

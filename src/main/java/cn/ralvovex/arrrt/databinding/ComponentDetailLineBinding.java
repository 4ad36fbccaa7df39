/*
 * Binds the component_detail_line layout, whose root is a DetailLineView holding two TextViews for
 * a title and an info value. Both inflate methods inflate the layout and pass the root to bind.
 * bind looks up detail_line_info and then detail_line_title. It returns a binding only when both
 * exist and otherwise throws naming the first one that is missing.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.DetailLineView;

public final class ComponentDetailLineBinding implements ViewBinding {
  @NonNull
  private final DetailLineView rootView;

  @NonNull
  public final TextView detailLineInfo;

  @NonNull
  public final TextView detailLineTitle;

  private ComponentDetailLineBinding(@NonNull DetailLineView rootView,
      @NonNull TextView detailLineInfo, @NonNull TextView detailLineTitle) {
    this.rootView = rootView;
    this.detailLineInfo = detailLineInfo;
    this.detailLineTitle = detailLineTitle;
  }

  @Override
  @NonNull
  public DetailLineView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater set layout params, while
    // addView below runs only on request. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.component_detail_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDetailLineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if detail_line_info is found but detail_line_title is not, id holds
    // R.id.detail_line_title at the break, and the message names that id.
    missingId: {
      id = R.id.detail_line_info;
      TextView detailLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailLineInfo == null) {
        break missingId;
      }

      id = R.id.detail_line_title;
      TextView detailLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailLineTitle == null) {
        break missingId;
      }

      // The root must be a DetailLineView. Another root type throws ClassCastException here, after
      // both lookups succeed.
      return new ComponentDetailLineBinding((DetailLineView) rootView, detailLineInfo,
          detailLineTitle);
    }
    // Reached only by a break, so id is the first TextView that was not found, given as a
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

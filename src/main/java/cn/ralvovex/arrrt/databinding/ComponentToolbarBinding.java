/*
 * Inflates or wraps the component_toolbar layout, whose root is an AppCompat Toolbar, and exposes
 * its back button, background view and title as fields. Both inflate paths end in bind. bind
 * resolves the three children by ID in declaration order and either returns the holder or throws
 * NullPointerException naming the first missing ID.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class ComponentToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView toolbarBackBtn;

  /**
   * Typed only as a plain View, so callers get no widget-specific methods on it; the lookup
   * accepts any view carrying that ID.
   */
  @NonNull
  public final View toolbarBackgroundView;

  @NonNull
  public final TextView toolbarTitle;

  private ComponentToolbarBinding(@NonNull Toolbar rootView,
      @NonNull XUIAlphaImageView toolbarBackBtn, @NonNull View toolbarBackgroundView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarBackgroundView = toolbarBackgroundView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so inflate returns the Toolbar itself for
    // bind. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.component_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.toolbar_back_btn;
      // The result is assigned straight to XUIAlphaImageView; if the view with this ID is some
      // other type, the assignment fails with ClassCastException rather than reaching the null
      // check.
      XUIAlphaImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_background_view;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Succeeds only when all three lookups returned non-null and the root is a Toolbar; a root
      // of another type throws ClassCastException here.
      return new ComponentToolbarBinding((Toolbar) rootView, toolbarBackBtn,
          toolbarBackgroundView, toolbarTitle);
    }
    // getResourceName turns the failing int ID back into its "package:id/name" form, so the
    // message reads, for example, "Missing required view with ID: …:id/toolbar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

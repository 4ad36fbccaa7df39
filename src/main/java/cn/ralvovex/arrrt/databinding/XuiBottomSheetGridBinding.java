/*
 * Binds the xui_bottom_sheet_grid layout. It exposes the LinearLayout root, a button container, a
 * close button from the XUI library and two further linear layouts. inflate builds the tree and
 * hands the root to bind, which resolves these four children by id in a fixed order. bind returns
 * a binding only when all four are found; the first absent id is reported in a thrown exception.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class XuiBottomSheetGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetButtonContainer;

  @NonNull
  public final XUIAlphaTextView bottomSheetCloseButton;

  @NonNull
  public final LinearLayout bottomSheetFirstLinearLayout;

  @NonNull
  public final LinearLayout bottomSheetSecondLinearLayout;

  private XuiBottomSheetGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetButtonContainer,
      @NonNull XUIAlphaTextView bottomSheetCloseButton,
      @NonNull LinearLayout bottomSheetFirstLinearLayout,
      @NonNull LinearLayout bottomSheetSecondLinearLayout) {
    this.rootView = rootView;
    this.bottomSheetButtonContainer = bottomSheetButtonContainer;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetFirstLinearLayout = bottomSheetFirstLinearLayout;
    this.bottomSheetSecondLinearLayout = bottomSheetSecondLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuiBottomSheetGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuiBottomSheetGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xui_bottom_sheet_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuiBottomSheetGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind. If the
    // container and close button are found but bottom_sheet_first_linear_layout is not, the
    // message names that id and the second layout is never searched.
    missingId: {
      id = R.id.bottom_sheet_button_container;
      LinearLayout bottomSheetButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_close_button;
      XUIAlphaTextView bottomSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_first_linear_layout;
      LinearLayout bottomSheetFirstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFirstLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_second_linear_layout;
      LinearLayout bottomSheetSecondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSecondLinearLayout == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new XuiBottomSheetGridBinding((LinearLayout) rootView, bottomSheetButtonContainer,
          bottomSheetCloseButton, bottomSheetFirstLinearLayout, bottomSheetSecondLinearLayout);
    }
    // getResourceName maps the numeric id to its resource name, so the exception shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

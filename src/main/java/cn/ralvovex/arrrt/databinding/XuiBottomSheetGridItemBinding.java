/*
 * Binds the xui_bottom_sheet_grid_item layout, whose root is the XUI library's
 * BottomSheetItemView. The root holds an image, a title and a view stub for a subscript. inflate
 * builds the tree and calls bind, which looks up the three children by id in a fixed order. If any
 * child is absent, bind throws, naming the first missing id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;

public final class XuiBottomSheetGridItemBinding implements ViewBinding {
  @NonNull
  private final BottomSheetItemView rootView;

  @NonNull
  public final AppCompatImageView gridItemImage;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so this field keeps pointing at
   * the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub gridItemSubscript;

  @NonNull
  public final TextView gridItemTitle;

  private XuiBottomSheetGridItemBinding(@NonNull BottomSheetItemView rootView,
      @NonNull AppCompatImageView gridItemImage, @NonNull ViewStub gridItemSubscript,
      @NonNull TextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemSubscript = gridItemSubscript;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  @NonNull
  public BottomSheetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static XuiBottomSheetGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuiBottomSheetGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; the addView below does that when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.xui_bottom_sheet_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuiBottomSheetGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.grid_item_image;
      AppCompatImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_subscript;
      // The stub is found only while it is still in the tree. bind has to run before the stub is
      // inflated, or this lookup returns null and bind throws.
      ViewStub gridItemSubscript = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSubscript == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      return new XuiBottomSheetGridItemBinding((BottomSheetItemView) rootView, gridItemImage,
          gridItemSubscript, gridItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the component_share_image layout, a ShareImageView root holding an author TextView, an
 * AppCompatImageView, a LinearLayout, a plain View line and a title TextView. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks up all five children by id in a fixed
 * order. It either returns a binding with every field set or throws naming the first missing id.
 * Unlike the waterfall item binding, itemLayout here is a child found by id, not the root.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.ShareImageView;

public final class ComponentShareImageBinding implements ViewBinding {
  @NonNull
  private final ShareImageView rootView;

  @NonNull
  public final TextView itemAuthor;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * A child LinearLayout found by R.id.item_layout, separate from the ShareImageView root.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Typed as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemTitle;

  private ComponentShareImageBinding(@NonNull ShareImageView rootView,
      @NonNull TextView itemAuthor, @NonNull AppCompatImageView itemImage,
      @NonNull LinearLayout itemLayout, @NonNull View itemLine, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemAuthor = itemAuthor;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemLine = itemLine;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ShareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; the check below does it instead.
    // If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.component_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShareImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if item_author and item_image are found but item_layout is not, id holds
    // R.id.item_layout at the break, so the message names item_layout, and item_line and
    // item_title are never searched.
    missingId: {
      id = R.id.item_author;
      TextView itemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthor == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Unlike the layouts whose itemLayout is the root, this one needs its own item_layout id
      // inside the ShareImageView.
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ShareImageView, or this
      // cast throws ClassCastException.
      return new ComponentShareImageBinding((ShareImageView) rootView, itemAuthor, itemImage,
          itemLayout, itemLine, itemTitle);
    }
    // Only a break reaches this line, so id always names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

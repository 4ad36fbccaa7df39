/*
 * Holds one list item's views: an image, a title and an author in WordEllipsizeTextView, and the
 * LinearLayout that is the item's root. inflate builds the item and passes it to bind. bind looks
 * up the children in order and returns the binding, or throws naming the first one it could not
 * find.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.WordEllipsizeTextView;

public final class AdapterCategoryImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordEllipsizeTextView itemAuthor;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Always the same object as rootView. bind sets it by casting the root, because the child search
   * does not match the root view itself.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final WordEllipsizeTextView itemTitle;

  private AdapterCategoryImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull WordEllipsizeTextView itemAuthor, @NonNull AppCompatImageView itemImage,
      @NonNull LinearLayout itemLayout, @NonNull WordEllipsizeTextView itemTitle) {
    this.rootView = rootView;
    this.itemAuthor = itemAuthor;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Items are inflated unattached so the return value is the item root. Passing the list parent
    // still gives it the parent's layout params.
    View root = inflater.inflate(R.layout.adapter_category_image_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_author;
      WordEllipsizeTextView itemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthor == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Uses no lookup and cannot break out of the block. A root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_title;
      // Checked after the image, so if both are absent the message names item_image.
      WordEllipsizeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new AdapterCategoryImageItemBinding((LinearLayout) rootView, itemAuthor, itemImage,
          itemLayout, itemTitle);
    }
    // id was last set by the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

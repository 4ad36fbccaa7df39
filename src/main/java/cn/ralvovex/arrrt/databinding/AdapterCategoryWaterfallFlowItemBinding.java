/*
 * Binds one waterfall-flow list item: an image, a title and an author in WordEllipsizeTextView,
 * inside a LinearLayout root. Its fields and lookup order match AdapterCategoryImageItemBinding,
 * but it inflates its own layout. inflate creates the item and hands it to bind, which returns a
 * complete binding or throws naming the first view it could not find.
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

public final class AdapterCategoryWaterfallFlowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordEllipsizeTextView itemAuthor;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root, because the child
   * search looks only below the root.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final WordEllipsizeTextView itemTitle;

  private AdapterCategoryWaterfallFlowItemBinding(@NonNull LinearLayout rootView,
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
  public static AdapterCategoryWaterfallFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryWaterfallFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root rather than parent. parent still supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.adapter_category_waterfall_flow_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryWaterfallFlowItemBinding bind(@NonNull View rootView) {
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

      // No lookup happens here, so this step never breaks out. A root of another class fails with
      // ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_title;
      // The title is looked up last. If both image and title are absent, the message names
      // item_image.
      WordEllipsizeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new AdapterCategoryWaterfallFlowItemBinding((LinearLayout) rootView, itemAuthor,
          itemImage, itemLayout, itemTitle);
    }
    // id holds the lookup that broke out, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

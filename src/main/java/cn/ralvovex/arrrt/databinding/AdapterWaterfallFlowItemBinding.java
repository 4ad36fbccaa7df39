/*
 * Binds the adapter_waterfall_flow_item layout: a LinearLayout root with an AppCompatImageView and
 * two WordEllipsizeTextView fields for author and title. Both inflate methods inflate the layout
 * and pass the root to bind. bind looks up author, image and title by id, but takes itemLayout as
 * the root itself instead of a child. It either returns a binding with all fields set or throws
 * naming the first missing id.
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

public final class AdapterWaterfallFlowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordEllipsizeTextView itemAuthor;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Same object as rootView: bind sets it to the root cast to LinearLayout, not to a child found
   * by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final WordEllipsizeTextView itemTitle;

  private AdapterWaterfallFlowItemBinding(@NonNull LinearLayout rootView,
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
  public static AdapterWaterfallFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWaterfallFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the check below does it only on request. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_waterfall_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWaterfallFlowItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if item_author is found but item_image is not, id holds R.id.item_image at the
    // break, so the message names item_image and item_title is never searched.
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

      // This cast runs between lookups, so a non-LinearLayout root throws ClassCastException only
      // after author and image are found, and before title is searched. Because no id is set here,
      // a later break still reports item_title.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_title;
      WordEllipsizeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView and itemLayout are passed as the same LinearLayout object.
      return new AdapterWaterfallFlowItemBinding((LinearLayout) rootView, itemAuthor, itemImage,
          itemLayout, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

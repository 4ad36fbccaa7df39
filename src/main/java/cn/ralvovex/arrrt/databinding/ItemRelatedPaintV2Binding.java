/*
 * Binds the item_related_paint_v2 layout, whose LinearLayout root also serves as the item
 * container, plus image, title, author and vip badge children. inflate creates the tree and
 * delegates to bind. bind checks the four children by id in a fixed order and builds the binding
 * only if all are found. The first missing one causes an exception carrying its resource name.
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

public final class ItemRelatedPaintV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind fills it from the root view itself, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final WordEllipsizeTextView relatedAuthor;

  @NonNull
  public final AppCompatImageView relatedImage;

  @NonNull
  public final WordEllipsizeTextView relatedTitle;

  @NonNull
  public final AppCompatImageView relatedVip;

  private ItemRelatedPaintV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull WordEllipsizeTextView relatedAuthor,
      @NonNull AppCompatImageView relatedImage, @NonNull WordEllipsizeTextView relatedTitle,
      @NonNull AppCompatImageView relatedVip) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.relatedAuthor = relatedAuthor;
    this.relatedImage = relatedImage;
    this.relatedTitle = relatedTitle;
    this.relatedVip = relatedVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedPaintV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedPaintV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the addView below controls attachment. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_related_paint_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedPaintV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as the item layout directly, so it has no id check and cannot trigger
      // the missing-id path. A root that is not a LinearLayout fails here with ClassCastException
      // before any lookup.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.related_author;
      WordEllipsizeTextView relatedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (relatedAuthor == null) {
        break missingId;
      }

      id = R.id.related_image;
      AppCompatImageView relatedImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage == null) {
        break missingId;
      }

      id = R.id.related_title;
      WordEllipsizeTextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.related_vip;
      AppCompatImageView relatedVip = ViewBindings.findChildViewById(rootView, id);
      if (relatedVip == null) {
        break missingId;
      }

      return new ItemRelatedPaintV2Binding((LinearLayout) rootView, itemLayout, relatedAuthor,
          relatedImage, relatedTitle, relatedVip);
    }
    // id holds whichever lookup failed, e.g. related_vip when only the badge is missing.
    // getResourceName converts it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_related_paint layout: a LinearLayout root holding an image, title
 * and author text views, and a separate line view. inflate creates the views and calls bind. bind
 * resolves the four children by id one after another and returns a binding only when every one is
 * present. Otherwise it throws with the resource name of the first absent id.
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

public final class ItemRelatedPaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordEllipsizeTextView relatedAuthor;

  @NonNull
  public final AppCompatImageView relatedImage;

  @NonNull
  public final View relatedLine;

  @NonNull
  public final WordEllipsizeTextView relatedTitle;

  private ItemRelatedPaintBinding(@NonNull LinearLayout rootView,
      @NonNull WordEllipsizeTextView relatedAuthor, @NonNull AppCompatImageView relatedImage,
      @NonNull View relatedLine, @NonNull WordEllipsizeTextView relatedTitle) {
    this.rootView = rootView;
    this.relatedAuthor = relatedAuthor;
    this.relatedImage = relatedImage;
    this.relatedLine = relatedLine;
    this.relatedTitle = relatedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the root is inflated detached and added
    // with addView only when asked. That step fails if parent is null.
    View root = inflater.inflate(R.layout.item_related_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedPaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides which id is reported. With related_author and related_image
    // present and related_line missing, id holds related_line when the block is left, even if
    // related_title is missing too.
    missingId: {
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

      id = R.id.related_line;
      // This child is typed only as View, so it may be any view class in the layout.
      View relatedLine = ViewBindings.findChildViewById(rootView, id);
      if (relatedLine == null) {
        break missingId;
      }

      id = R.id.related_title;
      WordEllipsizeTextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      return new ItemRelatedPaintBinding((LinearLayout) rootView, relatedAuthor, relatedImage,
          relatedLine, relatedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

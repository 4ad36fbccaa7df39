/*
 * Inflates or wraps the dialog_calendar_item row layout and exposes an image and three ellipsizing
 * text views as fields. The root LinearLayout is held twice, as the private root and as the public
 * itemLayout. Both inflate overloads route into bind. bind casts the root, then looks up the four
 * children in order and throws, naming the first missing ID.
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

public final class DialogCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view. bind sets it to the cast root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final WordEllipsizeTextView tvAuthor;

  @NonNull
  public final WordEllipsizeTextView tvDate;

  @NonNull
  public final WordEllipsizeTextView tvName;

  private DialogCalendarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull AppCompatImageView ivImage,
      @NonNull WordEllipsizeTextView tvAuthor, @NonNull WordEllipsizeTextView tvDate,
      @NonNull WordEllipsizeTextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivImage = ivImage;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The item layout is the root itself, so it is cast rather than searched for. It has no null
      // check, but a non-LinearLayout root throws ClassCastException before any lookup runs.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The lookups cover only the four children, in the order iv_image, tv_author, tv_date,
      // tv_name.
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_author;
      WordEllipsizeTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      WordEllipsizeTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      WordEllipsizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and again as itemLayout.
      return new DialogCalendarItemBinding((LinearLayout) rootView, itemLayout, ivImage, tvAuthor,
          tvDate, tvName);
    }
    // id is set only by the four child lookups, so the root cast can never be the ID named here. A
    // missing tv_name, for example, yields "…:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_notice_item layout: a plain View used as a read dot and two
 * WordEllipsizeTextView fields for time and title, under a LinearLayout root. Both inflate methods
 * inflate the layout and pass the result to bind. bind looks up the three children in the order
 * read dot, time, title, and either builds the binding or throws naming the first id it could not
 * find.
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
import cn.ralvovex.arrrt.views.WordEllipsizeTextView;

public final class AdapterNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemReadDot;

  @NonNull
  public final WordEllipsizeTextView itemTime;

  @NonNull
  public final WordEllipsizeTextView itemTitle;

  private AdapterNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull View itemReadDot,
      @NonNull WordEllipsizeTextView itemTime, @NonNull WordEllipsizeTextView itemTitle) {
    this.rootView = rootView;
    this.itemReadDot = itemReadDot;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; the attachToParent check below
    // does that instead. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // If item_time is missing, id holds R.id.item_time when the block is left, so the exception
    // names item_time, and item_title is never searched.
    missingId: {
      id = R.id.item_read_dot;
      // itemReadDot is typed as a plain View, so any view type with this id is accepted.
      View itemReadDot = ViewBindings.findChildViewById(rootView, id);
      if (itemReadDot == null) {
        break missingId;
      }

      id = R.id.item_time;
      WordEllipsizeTextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      WordEllipsizeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new AdapterNoticeItemBinding((LinearLayout) rootView, itemReadDot, itemTime,
          itemTitle);
    }
    // Only runs after a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

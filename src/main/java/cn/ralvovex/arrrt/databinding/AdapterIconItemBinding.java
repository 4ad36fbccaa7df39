/*
 * Holds typed references to the views of the adapter_icon_item layout: three ImageViews and a
 * TextView under a LinearLayout root. Callers either inflate the layout with one of the inflate
 * methods, which always finish by calling bind, or pass an already inflated view straight to bind.
 * bind finds each child by id in a fixed order and either returns a binding with every field set
 * or throws, so a returned binding never holds a null view.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class AdapterIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemPro;

  @NonNull
  public final ImageView itemRadio;

  @NonNull
  public final TextView itemTitle;

  private AdapterIconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull ImageView itemPro, @NonNull ImageView itemRadio, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemPro = itemPro;
    this.itemRadio = itemRadio;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached so attaching happens separately below. With attachToParent true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.adapter_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIconItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if item_image is found but item_pro is not, id still holds R.id.item_pro at the
    // break, so the message names item_pro, and the item_radio and item_title lookups never run.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_pro;
      ImageView itemPro = ViewBindings.findChildViewById(rootView, id);
      if (itemPro == null) {
        break missingId;
      }

      id = R.id.item_radio;
      ImageView itemRadio = ViewBindings.findChildViewById(rootView, id);
      if (itemRadio == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException, and only after all four lookups succeed.
      return new AdapterIconItemBinding((LinearLayout) rootView, itemImage, itemPro, itemRadio,
          itemTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/item_pro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

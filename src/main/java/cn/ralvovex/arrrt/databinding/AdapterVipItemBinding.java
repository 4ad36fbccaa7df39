/*
 * Binds the adapter_vip_item layout, a RoundView root with four TextViews for title, subtitle,
 * price and original price. Both inflate methods inflate the layout and pass the root to bind.
 * bind first takes the root itself as itemLayout, then looks up the four TextViews in a fixed
 * order. It either returns a binding with all fields set or throws naming the first missing id.
 * Because itemLayout is the root, itemLayout and getRoot() are the same object.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.RoundView;

public final class AdapterVipItemBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  /**
   * Same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final RoundView itemLayout;

  @NonNull
  public final TextView itemSub;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView oriPriceText;

  @NonNull
  public final TextView priceText;

  private AdapterVipItemBinding(@NonNull RoundView rootView, @NonNull RoundView itemLayout,
      @NonNull TextView itemSub, @NonNull TextView itemTitle, @NonNull TextView oriPriceText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemSub = itemSub;
    this.itemTitle = itemTitle;
    this.oriPriceText = oriPriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the check below. If attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.adapter_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast to RoundView runs before any lookup, so a root of another type fails with
   * ClassCastException before any missing id is reported.
   */
  @NonNull
  public static AdapterVipItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the item layout.
    RoundView itemLayout = (RoundView) rootView;

    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if item_sub is found but item_title is not, id holds R.id.item_title at the break,
    // so the message names item_title and the two price lookups never run.
    missingId: {
      id = R.id.item_sub;
      TextView itemSub = ViewBindings.findChildViewById(rootView, id);
      if (itemSub == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ori_price_text;
      TextView oriPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oriPriceText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only after all four TextViews are found. rootView and itemLayout are passed as the
      // same object.
      return new AdapterVipItemBinding((RoundView) rootView, itemLayout, itemSub, itemTitle,
          oriPriceText, priceText);
    }
    // Only reachable by a break, so id always names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

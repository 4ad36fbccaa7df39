/*
 * Binds the adapter_vip_item_new layout: a RoundView root, four TextViews for title, subtitle,
 * price and original price, and a second RoundView named vipChoseItemListXsyh. Both inflate
 * methods inflate the layout and pass the root to bind. bind takes the root itself as itemLayout,
 * then resolves the five children in a fixed order. It either returns a binding with every field
 * set or throws naming the first missing id. It matches adapter_vip_item apart from the extra
 * RoundView lookup.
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

public final class AdapterVipItemNewBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  /**
   * Same object as rootView; it is the root cast to RoundView, not looked up by id.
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

  /**
   * A RoundView child found by id, separate from the root RoundView held in itemLayout.
   */
  @NonNull
  public final RoundView vipChoseItemListXsyh;

  private AdapterVipItemNewBinding(@NonNull RoundView rootView, @NonNull RoundView itemLayout,
      @NonNull TextView itemSub, @NonNull TextView itemTitle, @NonNull TextView oriPriceText,
      @NonNull TextView priceText, @NonNull RoundView vipChoseItemListXsyh) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemSub = itemSub;
    this.itemTitle = itemTitle;
    this.oriPriceText = oriPriceText;
    this.priceText = priceText;
    this.vipChoseItemListXsyh = vipChoseItemListXsyh;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater set layout params while addView
    // below stays optional. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.adapter_vip_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast to RoundView happens first, so a root of another type throws ClassCastException
   * before any child lookup runs.
   */
  @NonNull
  public static AdapterVipItemNewBinding bind(@NonNull View rootView) {
    // The root view doubles as the item layout.
    RoundView itemLayout = (RoundView) rootView;

    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Example: if the four TextViews are found but vip_chose_item_list_xsyh is not, id holds
    // R.id.vip_chose_item_list_xsyh at the break, and the message names that id.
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

      // This fifth lookup is the only one not in adapter_vip_item, so a layout without this
      // RoundView fails here after the TextViews pass.
      id = R.id.vip_chose_item_list_xsyh;
      RoundView vipChoseItemListXsyh = ViewBindings.findChildViewById(rootView, id);
      if (vipChoseItemListXsyh == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView and itemLayout are the same object.
      return new AdapterVipItemNewBinding((RoundView) rootView, itemLayout, itemSub, itemTitle,
          oriPriceText, priceText, vipChoseItemListXsyh);
    }
    // Only a break reaches this line, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mine fragment layout: a FitSystemWindowFrameLayout root holding a SmartRefreshLayout,
 * list rows as RelativeLayouts, a notice dot View, and two card LinearLayouts with their
 * TextViews. Callers use inflate, which hands the new tree to bind, or call bind on an existing
 * tree. bind resolves seventeen fields in declaration order and throws NullPointerException with
 * the resource name of the first id not found, so no field of a returned binding is null.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.FitSystemWindowFrameLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FitSystemWindowFrameLayout rootView;

  @NonNull
  public final LinearLayout beVipCard;

  @NonNull
  public final TextView beVipCardTitle;

  @NonNull
  public final TextView beVipTagsDesc;

  @NonNull
  public final TextView beVipTagsDesc1;

  @NonNull
  public final RelativeLayout mineListItemAbout;

  @NonNull
  public final RelativeLayout mineListItemAccount;

  @NonNull
  public final RelativeLayout mineListItemBeauty;

  @NonNull
  public final RelativeLayout mineListItemCollection;

  @NonNull
  public final RelativeLayout mineListItemIcon;

  @NonNull
  public final RelativeLayout mineListItemNotice;

  @NonNull
  public final View mineListItemNoticeDot;

  @NonNull
  public final RelativeLayout mineListItemPraise;

  @NonNull
  public final RelativeLayout mineListItemSetting;

  @NonNull
  public final RelativeLayout mineListItemWidget;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout toBeVipCard;

  @NonNull
  public final TextView toBeVipCardTitle;

  private FragmentMineBinding(@NonNull FitSystemWindowFrameLayout rootView,
      @NonNull LinearLayout beVipCard, @NonNull TextView beVipCardTitle,
      @NonNull TextView beVipTagsDesc, @NonNull TextView beVipTagsDesc1,
      @NonNull RelativeLayout mineListItemAbout, @NonNull RelativeLayout mineListItemAccount,
      @NonNull RelativeLayout mineListItemBeauty, @NonNull RelativeLayout mineListItemCollection,
      @NonNull RelativeLayout mineListItemIcon, @NonNull RelativeLayout mineListItemNotice,
      @NonNull View mineListItemNoticeDot, @NonNull RelativeLayout mineListItemPraise,
      @NonNull RelativeLayout mineListItemSetting, @NonNull RelativeLayout mineListItemWidget,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout toBeVipCard,
      @NonNull TextView toBeVipCardTitle) {
    // Assigns without checks; bind has already rejected every null before calling this.
    this.rootView = rootView;
    this.beVipCard = beVipCard;
    this.beVipCardTitle = beVipCardTitle;
    this.beVipTagsDesc = beVipTagsDesc;
    this.beVipTagsDesc1 = beVipTagsDesc1;
    this.mineListItemAbout = mineListItemAbout;
    this.mineListItemAccount = mineListItemAccount;
    this.mineListItemBeauty = mineListItemBeauty;
    this.mineListItemCollection = mineListItemCollection;
    this.mineListItemIcon = mineListItemIcon;
    this.mineListItemNotice = mineListItemNotice;
    this.mineListItemNoticeDot = mineListItemNoticeDot;
    this.mineListItemPraise = mineListItemPraise;
    this.mineListItemSetting = mineListItemSetting;
    this.mineListItemWidget = mineListItemWidget;
    this.refreshLayout = refreshLayout;
    this.toBeVipCard = toBeVipCard;
    this.toBeVipCardTitle = toBeVipCardTitle;
  }

  @Override
  @NonNull
  public FitSystemWindowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater gives the root no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the parent only supplies
    // layout params; the manual add below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step writes its id before the search, so a break carries the id of the view that was
    // not found. Order decides the message: with mine_list_item_about and to_be_vip_card_title
    // both absent, it names mine_list_item_about.
    missingId: {
      id = R.id.be_vip_card;
      // The search covers the root's descendants but not the root itself. The generic result is
      // cast at this assignment, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout beVipCard = ViewBindings.findChildViewById(rootView, id);
      if (beVipCard == null) {
        break missingId;
      }

      id = R.id.be_vip_card_title;
      TextView beVipCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (beVipCardTitle == null) {
        break missingId;
      }

      id = R.id.be_vip_tags_desc;
      TextView beVipTagsDesc = ViewBindings.findChildViewById(rootView, id);
      if (beVipTagsDesc == null) {
        break missingId;
      }

      id = R.id.be_vip_tags_desc;
      TextView beVipTagsDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (beVipTagsDesc1 == null) {
        break missingId;
      }

      id = R.id.mine_list_item_about;
      RelativeLayout mineListItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemAbout == null) {
        break missingId;
      }

      id = R.id.mine_list_item_account;
      RelativeLayout mineListItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemAccount == null) {
        break missingId;
      }

      id = R.id.mine_list_item_beauty;
      RelativeLayout mineListItemBeauty = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemBeauty == null) {
        break missingId;
      }

      id = R.id.mine_list_item_collection;
      RelativeLayout mineListItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemCollection == null) {
        break missingId;
      }

      id = R.id.mine_list_item_icon;
      RelativeLayout mineListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemIcon == null) {
        break missingId;
      }

      id = R.id.mine_list_item_notice;
      RelativeLayout mineListItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemNotice == null) {
        break missingId;
      }

      id = R.id.mine_list_item_notice_dot;
      // The local is typed as View, so a view of any class under this id passes the lookup.
      View mineListItemNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemNoticeDot == null) {
        break missingId;
      }

      id = R.id.mine_list_item_praise;
      RelativeLayout mineListItemPraise = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemPraise == null) {
        break missingId;
      }

      id = R.id.mine_list_item_setting;
      RelativeLayout mineListItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemSetting == null) {
        break missingId;
      }

      id = R.id.mine_list_item_widget;
      RelativeLayout mineListItemWidget = ViewBindings.findChildViewById(rootView, id);
      if (mineListItemWidget == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.to_be_vip_card;
      LinearLayout toBeVipCard = ViewBindings.findChildViewById(rootView, id);
      if (toBeVipCard == null) {
        break missingId;
      }

      id = R.id.to_be_vip_card_title;
      TextView toBeVipCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toBeVipCardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a
      // FitSystemWindowFrameLayout.
      return new FragmentMineBinding((FitSystemWindowFrameLayout) rootView, beVipCard,
          beVipCardTitle, beVipTagsDesc, beVipTagsDesc1, mineListItemAbout, mineListItemAccount,
          mineListItemBeauty, mineListItemCollection, mineListItemIcon, mineListItemNotice,
          mineListItemNoticeDot, mineListItemPraise, mineListItemSetting, mineListItemWidget,
          refreshLayout, toBeVipCard, toBeVipCardTitle);
    }
    // Reached only by a break; the resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

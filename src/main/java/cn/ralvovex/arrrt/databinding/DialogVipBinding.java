/*
 * Wraps the dialog_vip layout, whose root is a LinearLayout, and exposes its eight required child
 * views as final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * is the only caller of the private constructor and calls it only after every lookup has returned
 * a view, so no field of a returned instance is null. Unlike the 2026 and new variants, this
 * layout binds no redeem-code or share view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.VipDialogView;

public final class DialogVipBinding implements ViewBinding {
  /**
   * Returned through getRoot with its concrete LinearLayout type; it is the view a caller adds to
   * a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final VipDialogView dialogVipMainView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final RecyclerView vipChoseItemList;

  @NonNull
  public final TextView vipDialogPrivacyPolicy;

  @NonNull
  public final TextView vipDialogUserAgreement;

  /**
   * Private so that instances come only from bind, which guarantees that none of these nine
   * references is null.
   */
  private DialogVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreementIcon,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView dialogContent,
      @NonNull VipDialogView dialogVipMainView, @NonNull TextView nextBtn,
      @NonNull RecyclerView vipChoseItemList, @NonNull TextView vipDialogPrivacyPolicy,
      @NonNull TextView vipDialogUserAgreement) {
    this.rootView = rootView;
    this.agreementIcon = agreementIcon;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogVipMainView = dialogVipMainView;
    this.nextBtn = nextBtn;
    this.vipChoseItemList = vipChoseItemList;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    // When attaching is requested, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so that the error message after the block names the
    // exact view that was absent.
    int id;
    missingId: {
      id = R.id.agreement_icon;
      // The lookups run in a fixed order, so when several views are absent, only the first one in
      // this order is reported.
      ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_vip_main_view;
      VipDialogView dialogVipMainView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipMainView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.vip_chose_item_list;
      RecyclerView vipChoseItemList = ViewBindings.findChildViewById(rootView, id);
      if (vipChoseItemList == null) {
        break missingId;
      }

      id = R.id.vip_dialog_privacy_policy;
      TextView vipDialogPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vip_dialog_user_agreement;
      TextView vipDialogUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogUserAgreement == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; a different root class throws
      // ClassCastException here.
      return new DialogVipBinding((LinearLayout) rootView, agreementIcon, dialogClose, dialogContent,
          dialogVipMainView, nextBtn, vipChoseItemList, vipDialogPrivacyPolicy,
          vipDialogUserAgreement);
    }
    // Looks up the resource name of the failing ID so that the NullPointerException message names
    // the view; only IDs that were actually absent reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

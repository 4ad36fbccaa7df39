/*
 * Holds typed references to six required child views of the dialog_vip_info_2026 layout and to its
 * FrameLayout root. Callers obtain an instance from an inflate overload, which inflates the layout
 * and passes the result to bind, or call bind directly on a view they inflated themselves. bind
 * checks the IDs one after another and either builds the instance or throws a NullPointerException
 * that names the first absent ID. Every exposed reference is final and non-null.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.VipDialogView;

public final class DialogVipInfo2026Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final VipDialogView dialogVipMainView;

  @NonNull
  public final LinearLayout vipAi;

  @NonNull
  public final TextView vipDialogPrivacyPolicy;

  @NonNull
  public final TextView vipDialogRedeemCode;

  @NonNull
  public final TextView vipDialogUserAgreement;

  /**
   * Reached only from bind after all six lookups have succeeded; the root is passed in already
   * cast to FrameLayout.
   */
  private DialogVipInfo2026Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull VipDialogView dialogVipMainView,
      @NonNull LinearLayout vipAi, @NonNull TextView vipDialogPrivacyPolicy,
      @NonNull TextView vipDialogRedeemCode, @NonNull TextView vipDialogUserAgreement) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogVipMainView = dialogVipMainView;
    this.vipAi = vipAi;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogRedeemCode = vipDialogRedeemCode;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipInfo2026Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipInfo2026Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned value stays the layout root; a non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_vip_info_2026, parent, false);
    // The manual addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipInfo2026Binding bind(@NonNull View rootView) {
    // Updated before each search so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.dialog_close;
      // Looks only below the root. A match of the wrong class fails with ClassCastException
      // instead of null.
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_vip_main_view;
      VipDialogView dialogVipMainView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipMainView == null) {
        break missingId;
      }

      id = R.id.vip_ai;
      LinearLayout vipAi = ViewBindings.findChildViewById(rootView, id);
      if (vipAi == null) {
        break missingId;
      }

      id = R.id.vip_dialog_privacy_policy;
      TextView vipDialogPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vip_dialog_redeem_code;
      TextView vipDialogRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogRedeemCode == null) {
        break missingId;
      }

      id = R.id.vip_dialog_user_agreement;
      TextView vipDialogUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogUserAgreement == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout.
      return new DialogVipInfo2026Binding((FrameLayout) rootView, dialogClose, dialogVipMainView,
          vipAi, vipDialogPrivacyPolicy, vipDialogRedeemCode, vipDialogUserAgreement);
    }
    // Resolves the absent ID to its full resource name for the exception message, for example one
    // ending in id/vip_ai if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_vip_info_new layout, with its LinearLayout root and five required child views,
 * in final non-null fields. The inflate overloads inflate the layout and hand its root to bind,
 * the only place that calls the private constructor. bind looks up the children in a fixed order
 * and stops at the first absent one, throwing a NullPointerException that carries that view's
 * resource name. A successful bind therefore always yields an instance with every view present.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.VipDialogView;

public final class DialogVipInfoNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, and used by callers to display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final VipDialogView dialogVipMainView;

  @NonNull
  public final TextView vipDialogPrivacyPolicy;

  @NonNull
  public final TextView vipDialogRedeemCode;

  @NonNull
  public final TextView vipDialogUserAgreement;

  private DialogVipInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull VipDialogView dialogVipMainView,
      @NonNull TextView vipDialogPrivacyPolicy, @NonNull TextView vipDialogRedeemCode,
      @NonNull TextView vipDialogUserAgreement) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogVipMainView = dialogVipMainView;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogRedeemCode = vipDialogRedeemCode;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so that the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_vip_info_new, parent, false);
    // Attaching is done manually, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipInfoNewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that the first missing view can be named after
    // the block.
    int id;
    missingId: {
      id = R.id.dialog_close;
      // Only views below the root are searched. A match of another class throws ClassCastException
      // on assignment.
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_vip_main_view;
      VipDialogView dialogVipMainView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipMainView == null) {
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

      // The root must be a LinearLayout; otherwise this cast fails after all the lookups have
      // already succeeded.
      return new DialogVipInfoNewBinding((LinearLayout) rootView, dialogClose, dialogVipMainView,
          vipDialogPrivacyPolicy, vipDialogRedeemCode, vipDialogUserAgreement);
    }
    // Names the absent view in the message; for example, a layout without vip_dialog_redeem_code
    // yields a name ending in id/vip_dialog_redeem_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_vip_info layout, whose root is itself a VipDialogInfoView, and exposes three
 * required child views plus that root. The root is stored twice, as rootView and as
 * dialogVipMainView, so both fields refer to the same object. Inflation leads into bind, which
 * looks up the children, casts the root, and either builds the instance or throws naming the
 * absent ID.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.VipDialogInfoView;

public final class DialogVipInfoBinding implements ViewBinding {
  /**
   * The same instance as dialogVipMainView; getRoot returns it with its custom view type.
   */
  @NonNull
  private final VipDialogInfoView rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final VipDialogInfoView dialogVipMainView;

  @NonNull
  public final TextView vipDialogPrivacyPolicy;

  @NonNull
  public final TextView vipDialogUserAgreement;

  private DialogVipInfoBinding(@NonNull VipDialogInfoView rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull VipDialogInfoView dialogVipMainView,
      @NonNull TextView vipDialogPrivacyPolicy, @NonNull TextView vipDialogUserAgreement) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogVipMainView = dialogVipMainView;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
  }

  @Override
  @NonNull
  public VipDialogInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind receives the VipDialogInfoView root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_vip_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_close;
      // The dialog_close lookup runs before the root is cast, so a missing close view is reported
      // before a wrong root class would be.
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root view itself is the main view of this layout.
      VipDialogInfoView dialogVipMainView = (VipDialogInfoView) rootView;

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

      // The root was already cast above, so a root of another class would have thrown
      // ClassCastException there, before the later lookups ran.
      return new DialogVipInfoBinding((VipDialogInfoView) rootView, dialogClose, dialogVipMainView,
          vipDialogPrivacyPolicy, vipDialogUserAgreement);
    }
    // Reached only through a break, with id set to the first child ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

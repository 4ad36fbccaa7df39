/*
 * Inflates or wraps the dialog_vip_new layout and exposes its LinearLayout root plus ten required
 * child views as final fields. Both inflate overloads pass the inflated root to bind, which
 * searches for each ID in turn and calls the private constructor only once every view has been
 * found. If a view is absent, bind throws a NullPointerException naming the first absent ID. This
 * layout binds the same children as the 2026 variant except vipAi and vipListTitle, and its root
 * is a LinearLayout instead of a FrameLayout.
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
import cn.ralvovex.arrrt.views.RoundView;
import cn.ralvovex.arrrt.views.VipDialogView;

public final class DialogVipNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout.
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
  public final TextView vipDialogRedeemCode;

  @NonNull
  public final RoundView vipDialogShare;

  @NonNull
  public final TextView vipDialogUserAgreement;

  /**
   * Only bind constructs instances, and only after null-checking each of these eleven references.
   */
  private DialogVipNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreementIcon,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView dialogContent,
      @NonNull VipDialogView dialogVipMainView, @NonNull TextView nextBtn,
      @NonNull RecyclerView vipChoseItemList, @NonNull TextView vipDialogPrivacyPolicy,
      @NonNull TextView vipDialogRedeemCode, @NonNull RoundView vipDialogShare,
      @NonNull TextView vipDialogUserAgreement) {
    this.rootView = rootView;
    this.agreementIcon = agreementIcon;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogVipMainView = dialogVipMainView;
    this.nextBtn = nextBtn;
    this.vipChoseItemList = vipChoseItemList;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogRedeemCode = vipDialogRedeemCode;
    this.vipDialogShare = vipDialogShare;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects, while a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_vip_new, parent, false);
    // Attaching happens after inflation, which requires a non-null parent whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipNewBinding bind(@NonNull View rootView) {
    // Assigned before each search, so that on a break it holds the ID of the view that was not
    // found.
    int id;
    // Leaving this block by break is the only way to reach the exception; finding every view ends
    // in the return instead.
    missingId: {
      id = R.id.agreement_icon;
      // Searches below the root in a fixed order, so if several views are absent, agreement_icon
      // is reported first. A view with this ID but another class throws ClassCastException.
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

      id = R.id.vip_dialog_redeem_code;
      TextView vipDialogRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogRedeemCode == null) {
        break missingId;
      }

      id = R.id.vip_dialog_share;
      RoundView vipDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogShare == null) {
        break missingId;
      }

      id = R.id.vip_dialog_user_agreement;
      TextView vipDialogUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogUserAgreement == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root class throws ClassCastException
      // here.
      return new DialogVipNewBinding((LinearLayout) rootView, agreementIcon, dialogClose,
          dialogContent, dialogVipMainView, nextBtn, vipChoseItemList, vipDialogPrivacyPolicy,
          vipDialogRedeemCode, vipDialogShare, vipDialogUserAgreement);
    }
    // Converts the absent ID into its resource name so that the exception message identifies the
    // view, for example one ending in id/vip_dialog_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dialog_vip_2026 layout, or wraps a view tree already inflated from it, and exposes
 * its twelve required child views plus the FrameLayout root as final fields. Both inflate
 * overloads end in bind, which looks up each required ID below the root. If all are found, bind
 * builds the instance through the private constructor; otherwise it throws, naming the first ID it
 * could not find. Because bind is the constructor's only caller, every field of a returned
 * instance is non-null and never changes.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogVip2026Binding implements ViewBinding {
  /**
   * Private and typed as FrameLayout so that getRoot can return the concrete layout class; callers
   * reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final LinearLayout vipAi;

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

  @NonNull
  public final TextView vipListTitle;

  /**
   * Only bind calls this, and only after each argument has been checked for null, so the values
   * are stored without further checks.
   */
  private DialogVip2026Binding(@NonNull FrameLayout rootView, @NonNull ImageView agreementIcon,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView dialogContent,
      @NonNull VipDialogView dialogVipMainView, @NonNull TextView nextBtn,
      @NonNull LinearLayout vipAi, @NonNull RecyclerView vipChoseItemList,
      @NonNull TextView vipDialogPrivacyPolicy, @NonNull TextView vipDialogRedeemCode,
      @NonNull RoundView vipDialogShare, @NonNull TextView vipDialogUserAgreement,
      @NonNull TextView vipListTitle) {
    this.rootView = rootView;
    this.agreementIcon = agreementIcon;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogVipMainView = dialogVipMainView;
    this.nextBtn = nextBtn;
    this.vipAi = vipAi;
    this.vipChoseItemList = vipChoseItemList;
    this.vipDialogPrivacyPolicy = vipDialogPrivacyPolicy;
    this.vipDialogRedeemCode = vipDialogRedeemCode;
    this.vipDialogShare = vipDialogShare;
    this.vipDialogUserAgreement = vipDialogUserAgreement;
    this.vipListTitle = vipListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVip2026Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and its own layout_ attributes get no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVip2026Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, even when the caller asked to attach. Passing
    // true would make inflate return the parent rather than the layout root that bind needs. The
    // parent, when given, is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_vip_2026, parent, false);
    // Attaching happens here by hand, so passing true together with a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVip2026Binding bind(@NonNull View rootView) {
    // Each step assigns the ID before searching for it. When a search fails and control leaves the
    // block, id therefore still holds the ID of the missing view.
    int id;
    // A break out of this labeled block is the only way to reach the error path below; finding
    // every view ends in the return instead.
    missingId: {
      id = R.id.agreement_icon;
      // Searches the views below the root, not the root itself. The result is cast to the declared
      // type on assignment, so a view that has this ID but a different class throws
      // ClassCastException.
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

      id = R.id.vip_ai;
      LinearLayout vipAi = ViewBindings.findChildViewById(rootView, id);
      if (vipAi == null) {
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

      id = R.id.vip_list_title;
      TextView vipListTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipListTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException, even
      // though every child lookup succeeded.
      return new DialogVip2026Binding((FrameLayout) rootView, agreementIcon, dialogClose,
          dialogContent, dialogVipMainView, nextBtn, vipAi, vipChoseItemList, vipDialogPrivacyPolicy,
          vipDialogRedeemCode, vipDialogShare, vipDialogUserAgreement, vipListTitle);
    }
    // Converts the numeric ID into its full resource name. For example, a layout without
    // dialog_content produces a message ending in id/dialog_content rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

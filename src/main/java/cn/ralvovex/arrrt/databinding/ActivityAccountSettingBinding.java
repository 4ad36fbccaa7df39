/*
 * Binds the views of activity_account_setting under a ConstraintLayout root: a nested toolbar, the
 * logout, more, phone and wechat rows, and the phone and wechat text views. inflate builds the
 * tree and passes it to bind. bind resolves the children one by one in a fixed order, then either
 * returns a binding holding all of them or throws NullPointerException for the first one missing.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the toolbar include's binding rather than the raw view, so the toolbar's own children
   * are reachable through it.
   */
  @NonNull
  public final ComponentToolbarBinding accountSettingComponentToolbar;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RelativeLayout wechatLayout;

  @NonNull
  public final TextView wechatText;

  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentToolbarBinding accountSettingComponentToolbar,
      @NonNull RelativeLayout logoutLayout, @NonNull RelativeLayout moreLayout,
      @NonNull RelativeLayout phoneLayout, @NonNull TextView phoneText,
      @NonNull RelativeLayout wechatLayout, @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.accountSettingComponentToolbar = accountSettingComponentToolbar;
    this.logoutLayout = logoutLayout;
    this.moreLayout = moreLayout;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.wechatLayout = wechatLayout;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by parent.addView below rather than by the inflater, so parent
    // must not be null when it is true. When it is false, the root stays detached for the caller
    // to place.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and stop at the first failure. id always holds the last
    // attempted id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.account_setting_component_toolbar;
      View accountSettingComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingComponentToolbar == null) {
        break missingId;
      }
      // The include view found above is wrapped in its own binding before the next lookup.
      ComponentToolbarBinding binding_accountSettingComponentToolbar = ComponentToolbarBinding.bind(accountSettingComponentToolbar);

      id = R.id.logout_layout;
      RelativeLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The text views are checked as well, so a layout lacking phone_text fails here even if
      // every row exists.
      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      RelativeLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechat_text;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      return new ActivityAccountSettingBinding((ConstraintLayout) rootView,
          binding_accountSettingComponentToolbar, logoutLayout, moreLayout, phoneLayout, phoneText,
          wechatLayout, wechatText);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the settings screen's views in typed fields: rows, their value texts, a notice switch, the
 * app version text, and an included toolbar exposed as its own ComponentToolbarBinding. The
 * inflate methods create the tree and pass it to bind. bind looks up each view in a fixed order
 * under one labelled block, and the first lookup that fails ends the block and leads to an
 * exception naming that view. Callers therefore get either a complete binding with every field
 * non-null or no binding at all.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityMoreSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreSettingAppVersion;

  /**
   * A nested binding rather than a raw view. Its toolbar views are reached through this object,
   * built in bind from the included layout's root.
   */
  @NonNull
  public final ComponentToolbarBinding moreSettingComponentToolbar;

  @NonNull
  public final RelativeLayout settingListItemAbout;

  @NonNull
  public final RelativeLayout settingListItemClean;

  @NonNull
  public final TextView settingListItemCleanValue;

  @NonNull
  public final RelativeLayout settingListItemFeedback;

  @NonNull
  public final RelativeLayout settingListItemLanguage;

  @NonNull
  public final TextView settingListItemLanguageValue;

  /**
   * A framework Switch, not a compat widget. Code that changes the lookup type must keep the cast
   * in bind valid.
   */
  @NonNull
  public final Switch settingListItemNoticeSwitch;

  @NonNull
  public final TextView settingListItemNoticeValue;

  @NonNull
  public final RelativeLayout settingListPolicy;

  @NonNull
  public final RelativeLayout settingListUserAgreement;

  private ActivityMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreSettingAppVersion,
      @NonNull ComponentToolbarBinding moreSettingComponentToolbar,
      @NonNull RelativeLayout settingListItemAbout, @NonNull RelativeLayout settingListItemClean,
      @NonNull TextView settingListItemCleanValue,
      @NonNull RelativeLayout settingListItemFeedback,
      @NonNull RelativeLayout settingListItemLanguage,
      @NonNull TextView settingListItemLanguageValue,
      @NonNull Switch settingListItemNoticeSwitch, @NonNull TextView settingListItemNoticeValue,
      @NonNull RelativeLayout settingListPolicy,
      @NonNull RelativeLayout settingListUserAgreement) {
    this.rootView = rootView;
    this.moreSettingAppVersion = moreSettingAppVersion;
    this.moreSettingComponentToolbar = moreSettingComponentToolbar;
    this.settingListItemAbout = settingListItemAbout;
    this.settingListItemClean = settingListItemClean;
    this.settingListItemCleanValue = settingListItemCleanValue;
    this.settingListItemFeedback = settingListItemFeedback;
    this.settingListItemLanguage = settingListItemLanguage;
    this.settingListItemLanguageValue = settingListItemLanguageValue;
    this.settingListItemNoticeSwitch = settingListItemNoticeSwitch;
    this.settingListItemNoticeValue = settingListItemNoticeValue;
    this.settingListPolicy = settingListPolicy;
    this.settingListUserAgreement = settingListUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the layout root. Attaching here
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and can be used in
    // the error message.
    int id;
    missingId: {
      id = R.id.more_setting_app_version;
      TextView moreSettingAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingAppVersion == null) {
        break missingId;
      }

      id = R.id.more_setting_component_toolbar;
      // Looked up as a plain View because only its position in this tree matters here. The typed
      // wrapping happens on the next line.
      View moreSettingComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingComponentToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown while binding the toolbar comes
      // out of bind before later rows are checked.
      ComponentToolbarBinding binding_moreSettingComponentToolbar = ComponentToolbarBinding.bind(moreSettingComponentToolbar);

      // The rows that follow are checked in the same order as the constructor arguments. When
      // several views are absent, only the first in this order is reported.
      id = R.id.setting_list_item_about;
      RelativeLayout settingListItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemAbout == null) {
        break missingId;
      }

      id = R.id.setting_list_item_clean;
      RelativeLayout settingListItemClean = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemClean == null) {
        break missingId;
      }

      id = R.id.setting_list_item_clean_value;
      TextView settingListItemCleanValue = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemCleanValue == null) {
        break missingId;
      }

      id = R.id.setting_list_item_feedback;
      RelativeLayout settingListItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemFeedback == null) {
        break missingId;
      }

      id = R.id.setting_list_item_language;
      RelativeLayout settingListItemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemLanguage == null) {
        break missingId;
      }

      id = R.id.setting_list_item_language_value;
      TextView settingListItemLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemLanguageValue == null) {
        break missingId;
      }

      id = R.id.setting_list_item_notice_switch;
      // The generic findChildViewById infers Switch from the variable type. A view of another
      // class under this id fails with ClassCastException here rather than with the missing-view
      // error.
      Switch settingListItemNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.setting_list_item_notice_value;
      TextView settingListItemNoticeValue = ViewBindings.findChildViewById(rootView, id);
      if (settingListItemNoticeValue == null) {
        break missingId;
      }

      id = R.id.setting_list_policy;
      RelativeLayout settingListPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingListPolicy == null) {
        break missingId;
      }

      id = R.id.setting_list_user_agreement;
      RelativeLayout settingListUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingListUserAgreement == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded, so no null reaches the constructor.
      return new ActivityMoreSettingBinding((ConstraintLayout) rootView, moreSettingAppVersion,
          binding_moreSettingComponentToolbar, settingListItemAbout, settingListItemClean,
          settingListItemCleanValue, settingListItemFeedback, settingListItemLanguage,
          settingListItemLanguageValue, settingListItemNoticeSwitch, settingListItemNoticeValue,
          settingListPolicy, settingListUserAgreement);
    }
    // For example, if only the clean value text is absent from the layout, id was last set to
    // setting_list_item_clean_value, so the message ends with that resource's full name. Views
    // found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

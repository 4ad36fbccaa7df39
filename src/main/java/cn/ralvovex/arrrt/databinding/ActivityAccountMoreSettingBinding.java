/*
 * Binds the views of activity_account_more_setting, a nested toolbar and the cancellation row,
 * under a ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks up
 * each required child by id and builds the binding, or throws NullPointerException naming the
 * first id it could not find.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityAccountMoreSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentToolbarBinding accountMoreSettingComponentToolbar;

  @NonNull
  public final RelativeLayout cancellationLayout;

  private ActivityAccountMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentToolbarBinding accountMoreSettingComponentToolbar,
      @NonNull RelativeLayout cancellationLayout) {
    this.rootView = rootView;
    this.accountMoreSettingComponentToolbar = accountMoreSettingComponentToolbar;
    this.cancellationLayout = cancellationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are created from it; attaching is done by hand
    // afterwards. That requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMoreSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, a missing cancellation_layout leaves id = R.id.cancellation_layout, and the message
    // names it in package:type/entry form.
    missingId: {
      id = R.id.account_more_setting_component_toolbar;
      View accountMoreSettingComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountMoreSettingComponentToolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_accountMoreSettingComponentToolbar = ComponentToolbarBinding.bind(accountMoreSettingComponentToolbar);

      id = R.id.cancellation_layout;
      RelativeLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityAccountMoreSettingBinding((ConstraintLayout) rootView,
          binding_accountMoreSettingComponentToolbar, cancellationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

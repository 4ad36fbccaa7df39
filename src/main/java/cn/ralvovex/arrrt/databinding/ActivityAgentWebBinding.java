/*
 * Binds activity_agent_web, a LinearLayout with id agent_linear_layout and a nested toolbar, under
 * a ConstraintLayout root. inflate produces the view tree, and bind fetches both children by id,
 * wrapping the toolbar in ComponentToolbarBinding. bind then returns the binding or throws
 * NullPointerException for the first id not found.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agentLinearLayout;

  @NonNull
  public final ComponentToolbarBinding agentWebComponentToolbar;

  private ActivityAgentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agentLinearLayout,
      @NonNull ComponentToolbarBinding agentWebComponentToolbar) {
    this.rootView = rootView;
    this.agentLinearLayout = agentLinearLayout;
    this.agentWebComponentToolbar = agentWebComponentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; the branch below does, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The linear layout is checked before the toolbar, so if both are absent the error names
    // agent_linear_layout.
    missingId: {
      id = R.id.agent_linear_layout;
      LinearLayout agentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentLinearLayout == null) {
        break missingId;
      }

      id = R.id.agent_web_component_toolbar;
      View agentWebComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agentWebComponentToolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_agentWebComponentToolbar = ComponentToolbarBinding.bind(agentWebComponentToolbar);

      // If the root is not a ConstraintLayout, this fails with ClassCastException rather than
      // NullPointerException.
      return new ActivityAgentWebBinding((ConstraintLayout) rootView, agentLinearLayout,
          binding_agentWebComponentToolbar);
    }
    // Only reached through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

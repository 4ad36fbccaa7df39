/*
 * Binds activity_cancellation: the cancellation button, a bottom bar LinearLayout and a nested
 * toolbar, all under a ConstraintLayout root. The two inflate overloads create the tree and
 * delegate to bind. bind checks the three children in field order and either builds the binding or
 * throws NullPointerException naming the first missing id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancellationBtn;

  @NonNull
  public final LinearLayout cancellationComponentBottombar;

  @NonNull
  public final ComponentToolbarBinding cancellationComponentToolbar;

  private ActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationBtn, @NonNull LinearLayout cancellationComponentBottombar,
      @NonNull ComponentToolbarBinding cancellationComponentToolbar) {
    this.rootView = rootView;
    this.cancellationBtn = cancellationBtn;
    this.cancellationComponentBottombar = cancellationComponentBottombar;
    this.cancellationComponentToolbar = cancellationComponentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but adding the root to it happens only
    // through the attachToParent branch.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result at any step jumps past the return, leaving id at the failed lookup. For
    // example, a layout without the bottom bar yields id = R.id.cancellation_component_bottombar.
    missingId: {
      id = R.id.cancellation_btn;
      // The result is cast to TextView on assignment, so a view of an unrelated type with this id
      // fails with ClassCastException.
      TextView cancellationBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancellationBtn == null) {
        break missingId;
      }

      id = R.id.cancellation_component_bottombar;
      LinearLayout cancellationComponentBottombar = ViewBindings.findChildViewById(rootView, id);
      if (cancellationComponentBottombar == null) {
        break missingId;
      }

      id = R.id.cancellation_component_toolbar;
      View cancellationComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cancellationComponentToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped in its own binding.
      ComponentToolbarBinding binding_cancellationComponentToolbar = ComponentToolbarBinding.bind(cancellationComponentToolbar);

      return new ActivityCancellationBinding((ConstraintLayout) rootView, cancellationBtn,
          cancellationComponentBottombar, binding_cancellationComponentToolbar);
    }
    // The resource name is resolved only on failure, so a successful bind skips this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

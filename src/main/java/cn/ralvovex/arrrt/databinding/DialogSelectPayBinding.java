/*
 * Binds the dialog_select_pay layout, whose LinearLayout root holds two LinearLayouts with the ids
 * btn_alipay and btn_wxpay. inflate builds the tree and hands its root to bind. closeView is not
 * looked up at all: it is the root itself, so closeView and getRoot() return the same object. Only
 * the two button lookups can fail and raise the NullPointerException.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class DialogSelectPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAlipay;

  @NonNull
  public final LinearLayout btnWxpay;

  /**
   * Same object as rootView, so anything set on it, such as a click listener, is set on the whole
   * root.
   */
  @NonNull
  public final LinearLayout closeView;

  private DialogSelectPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAlipay,
      @NonNull LinearLayout btnWxpay, @NonNull LinearLayout closeView) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWxpay = btnWxpay;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent-derived layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root, which bind also uses as closeView.
    View root = inflater.inflate(R.layout.dialog_select_pay, parent, false);
    // attachToParent true needs a non-null parent, or addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // btn_alipay is checked before btn_wxpay, so if both are missing the message names
      // btn_alipay.
      id = R.id.btn_alipay;
      LinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_wxpay;
      LinearLayout btnWxpay = ViewBindings.findChildViewById(rootView, id);
      if (btnWxpay == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail for a missing view; the cast only fails
      // if the root is not a LinearLayout.
      LinearLayout closeView = (LinearLayout) rootView;

      // rootView is passed twice, once as the root and once as closeView.
      return new DialogSelectPayBinding((LinearLayout) rootView, btnAlipay, btnWxpay, closeView);
    }
    // For example, a missing btn_wxpay gives a message ending in package:id/btn_wxpay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

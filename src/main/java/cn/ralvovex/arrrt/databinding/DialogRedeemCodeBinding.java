/*
 * Binds the dialog_redeem_code layout: a LinearLayout root holding an AppCompatImageView at
 * dialog_close, a LinearLayout at dialog_part1, TextViews at dialog_title and next_btn, and an
 * EditText at input_phone. inflate builds the tree and passes its root to bind. bind looks up the
 * five ids in order and either returns a binding or throws NullPointerException naming the first
 * one missing. All fields are final and set only through the private constructor.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

public final class DialogRedeemCodeBinding implements ViewBinding {
  /**
   * Layout root handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final LinearLayout dialogPart1;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The EditText found at input_phone; the layout must put an EditText or a subclass there, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final TextView nextBtn;

  private DialogRedeemCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull LinearLayout dialogPart1,
      @NonNull TextView dialogTitle, @NonNull EditText inputPhone, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogPart1 = dialogPart1;
    this.dialogTitle = dialogTitle;
    this.inputPhone = inputPhone;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go close, part1, title, input_phone, next_btn; when several views are missing,
      // only the first in this order is reported.
      id = R.id.dialog_close;
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_part1;
      LinearLayout dialogPart1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPart1 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRedeemCodeBinding((LinearLayout) rootView, dialogClose, dialogPart1,
          dialogTitle, inputPhone, nextBtn);
    }
    // For example, a missing next_btn makes the message end in package:id/next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

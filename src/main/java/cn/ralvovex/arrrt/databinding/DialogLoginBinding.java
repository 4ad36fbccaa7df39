/*
 * Binds the views of the dialog_login layout to typed public fields so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each of the fifteen child views by id and creates the binding only once all of them are
 * found; the first absent one ends the search with an exception. The root must be a LinearLayout.
 * Every field is set once in the private constructor and never changes.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

/**
 * Instances come only from bind, because the constructor is private, so each one holds non-null
 * references into a single inflated tree.
 */
public final class DialogLoginBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot hands it out typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final TextView agreementText1;

  @NonNull
  public final TextView agreementText2;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final LinearLayout dialogPart1;

  @NonNull
  public final LinearLayout dialogPart2;

  @NonNull
  public final LinearLayout dialogPartWx;

  @NonNull
  public final TextView dialogSubTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout loginWxBtn;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final TextView reBtn;

  /**
   * The layout must put a VerifyCodeEditText, or a subclass, at vcet_input; any other widget there
   * fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final VerifyCodeEditText vcetInput;

  /**
   * Stores the views exactly as bind found them and checks none of them, since bind has already
   * rejected every null.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreementIcon,
      @NonNull TextView agreementText1, @NonNull TextView agreementText2,
      @NonNull AppCompatImageView dialogClose, @NonNull LinearLayout dialogPart1,
      @NonNull LinearLayout dialogPart2, @NonNull LinearLayout dialogPartWx,
      @NonNull TextView dialogSubTitle, @NonNull TextView dialogTitle,
      @NonNull EditText inputPhone, @NonNull LinearLayout loginWxBtn, @NonNull TextView nextBtn,
      @NonNull TextView phoneCode, @NonNull TextView reBtn,
      @NonNull VerifyCodeEditText vcetInput) {
    this.rootView = rootView;
    this.agreementIcon = agreementIcon;
    this.agreementText1 = agreementText1;
    this.agreementText2 = agreementText2;
    this.dialogClose = dialogClose;
    this.dialogPart1 = dialogPart1;
    this.dialogPart2 = dialogPart2;
    this.dialogPartWx = dialogPartWx;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.inputPhone = inputPhone;
    this.loginWxBtn = loginWxBtn;
    this.nextBtn = nextBtn;
    this.phoneCode = phoneCode;
    this.reBtn = reBtn;
    this.vcetInput = vcetInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root and not parent; attaching,
    // when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView in field order and returns a binding, or throws
   * NullPointerException naming the first id that was not found.
   */
  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so that after a break id still holds the id of the
      // view that was missing.
      id = R.id.agreement_icon;
      ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = R.id.agreement_text1;
      TextView agreementText1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementText1 == null) {
        break missingId;
      }

      id = R.id.agreement_text2;
      TextView agreementText2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementText2 == null) {
        break missingId;
      }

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

      id = R.id.dialog_part2;
      LinearLayout dialogPart2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPart2 == null) {
        break missingId;
      }

      id = R.id.dialog_part_wx;
      LinearLayout dialogPartWx = ViewBindings.findChildViewById(rootView, id);
      if (dialogPartWx == null) {
        break missingId;
      }

      id = R.id.dialog_sub_title;
      TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle == null) {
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

      id = R.id.login_wx_btn;
      LinearLayout loginWxBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWxBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.re_btn;
      TextView reBtn = ViewBindings.findChildViewById(rootView, id);
      if (reBtn == null) {
        break missingId;
      }

      id = R.id.vcet_input;
      VerifyCodeEditText vcetInput = ViewBindings.findChildViewById(rootView, id);
      if (vcetInput == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout, even if every child was
      // found.
      return new DialogLoginBinding((LinearLayout) rootView, agreementIcon, agreementText1,
          agreementText2, dialogClose, dialogPart1, dialogPart2, dialogPartWx, dialogSubTitle,
          dialogTitle, inputPhone, loginWxBtn, nextBtn, phoneCode, reBtn, vcetInput);
    }
    // getResourceName gives the full resource name: for example, a missing dialog_part2 puts
    // package:id/dialog_part2 into the message, which shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

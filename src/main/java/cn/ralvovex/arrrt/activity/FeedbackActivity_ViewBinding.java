/*
 * Binds FeedbackActivity's six view fields to views found by id under a root view, and clears them
 * again on unbind.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, which holds the content set by setContentView, so
    // binding has to come after it.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given type; the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'editText'", EditText.class);
    target.editContactText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_contact, "field 'editContactText'", EditText.class);
    // submitButton is bound as a plain View, so no type check is made on it.
    target.submitButton = Utils.findRequiredView(source, R.id.feedback_submit_button, "field 'submitButton'");
    target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mLoadingIcon'", ImageView.class);
    target.mSubmitText = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'mSubmitText'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than passing quietly, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.editContactText = null;
    target.submitButton = null;
    target.mLoadingIcon = null;
    target.mSubmitText = null;
  }
}

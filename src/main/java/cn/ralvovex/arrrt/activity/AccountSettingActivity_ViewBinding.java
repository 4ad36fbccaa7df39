/*
 * Connects AccountSettingActivity's six annotated view fields to views under a given root, and
 * releases them again. The one-argument constructor uses the activity window's decor view as root.
 * Each lookup requires the id to exist with the field's type and fails otherwise with a message
 * naming the field. unbind may run once: it clears target first, so a second call throws, and then
 * it nulls every field.
 */
package cn.ralvovex.arrrt.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvovex.arrrt.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Delegates with the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
    this.target = target;

    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    target.mWechatText = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'mWechatText'", TextView.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'mMoreLayout'", RelativeLayout.class);
    target.mLogoutLayout = Utils.findRequiredViewAsType(source, R.id.logout_layout, "field 'mLogoutLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLayout = null;
    target.mPhoneText = null;
    target.mWechatLayout = null;
    target.mWechatText = null;
    target.mMoreLayout = null;
    target.mLogoutLayout = null;
  }
}

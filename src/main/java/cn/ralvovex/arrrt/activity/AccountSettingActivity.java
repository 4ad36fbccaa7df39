/*
 * Lets a logged-in user view and change the bound phone and WeChat accounts, open more settings,
 * and log out. onCreate registers the WeChat API handle and fetches user info. getInfo fills the
 * phoneBind/phoneInfo and wxBind/wxInfo fields and their text views, and the click listener reads
 * those fields to choose between binding and unbinding. A WeChat bind runs in stages: the click
 * shows the loading dialog, registers wechatLoginListener with MonitorUtil and sends an auth
 * request; the listener then passes the returned code to bindWxAccount. Bind, unbind and phone
 * changes all end by calling getInfo again.
 */
package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.ModalDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ListenerResultDto;
import cn.ralvovex.arrrt.enums.WechatEnums;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Created in initView. It is shown before unbind, logout and the WeChat auth request, and
     * every callback path of those requests dismisses it.
     */
    MiniLoadingDialog mMiniLoadingDialog;


    /**
     * Set from the server's wx.bind flag in getInfo. It decides whether a tap on the WeChat row
     * asks to unbind or starts a new bind.
     */
    private boolean wxBind = false;

    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;

    @BindView(R.id.phone_text)
    TextView mPhoneText;


    @BindView(R.id.wechat_layout)
    RelativeLayout mWechatLayout;

    @BindView(R.id.wechat_text)
    TextView mWechatText;


    @BindView(R.id.more_layout)
    RelativeLayout mMoreLayout;

    @BindView(R.id.logout_layout)
    RelativeLayout mLogoutLayout;


    /**
     * Created lazily and shared between the unbind confirmation and the already-bound alert, so
     * each use sets isAlert, content and its listeners again before show.
     */
    ModalDialog mModalDialog;

    /**
     * Returned by WxUtil.regToWx in onCreate and used both for the installed check and to send the
     * auth request.
     */
    IWXAPI api;

    private String wxInfo;

    /**
     * Set together with phoneInfo in getInfo. The phone row passes phoneInfo to LoginDialog only
     * when this is true, and null otherwise.
     */
    private boolean phoneBind = false;

    private String phoneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarTransparent(this,true);

        setContentView(R.layout.activity_account_setting);

        setToolBarTitle(this, R.string.str_account_settings);
        setToolBarBackground(this, false, false);
        setToolBarBackButton(this);


        ButterKnife.bind(this);

        // Must be assigned before any tap on the WeChat row, because that branch uses api without
        // a null check.
        api = WxUtil.regToWx(this);

        initView();

        // Called again after bind, unbind and an updating phone dialog, so the rows follow the
        // server's latest answer.
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserStatusUtil.checkLogin(new UserStatusUtil.CheckCallBackMessage() {
            @Override
            public void onCallBack() {

                if (!UserStatusUtil.getInstance().isLogin()) {
                    UserStatusUtil.logoutGoHome(AccountSettingActivity.this);
                }

            }
        });
    }


    private void initView() {
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        mMiniLoadingDialog.updateMessage(R.string.str_loading);

        ClickListener listener = new ClickListener();
        mPhoneLayout.setOnClickListener(listener);
        mWechatLayout.setOnClickListener(listener);
        mMoreLayout.setOnClickListener(listener);
        mLogoutLayout.setOnClickListener(listener);

    }

    private void getInfo() {

        // Posts with no parameters. onFailure does nothing, so a network error leaves the rows
        // with whatever text the layout or an earlier call set.
        BrinTechHttpUtil.postAsync("userInfo", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> body) {
                if (body.isSuccess()) {
                    // Any exception, such as a missing wx or account object, is printed and
                    // swallowed. Fields assigned before the throw keep their new values and the
                    // rest keep their previous ones, and the rows below are still refreshed from
                    // them.
                    try {
                        JSONObject userInfo = JSON.parseObject(body.getData());
                        JSONObject wx = userInfo.getJSONObject("wx");
                        JSONObject account = userInfo.getJSONObject("account");

                        wxBind = wx.getBoolean("bind");
                        wxInfo = wx.getString("name");

                        phoneBind = account.getBoolean("bind");
                        phoneInfo = account.getString("name");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // A row shows the bound name only when the bind flag is true and the name is
                    // non-empty; every other case shows the not-bound text. For example, bind true
                    // with name "" shows not bound.
                    if (phoneBind) {
                        if (!TextUtils.isEmpty(phoneInfo)) {
                            mPhoneText.setText(phoneInfo);
                        } else {
                            mPhoneText.setText(R.string.str_not_bind);
                        }
                    } else {
                        mPhoneText.setText(R.string.str_not_bind);
                    }

                    if (wxBind) {
                        if (!TextUtils.isEmpty(wxInfo)) {
                            mWechatText.setText(wxInfo);
                        } else {
                            mWechatText.setText(R.string.str_not_bind);
                        }
                    } else {
                        mWechatText.setText(R.string.str_not_bind);
                    }


                }
            }

            @Override
            public void onFailure(Exception ex) {

            }
        }, null);

    }

    /**
     * The loading dialog is already showing here, because the WeChat row click showed it before
     * the auth request. Each path of this request dismisses it.
     */
    private void bindWxAccount(String code) {

        Map<String, Object> map = new HashMap<>();
        map.put("code", code);

        BrinTechHttpUtil.postAsync("wx/bind", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> body) {

                mMiniLoadingDialog.dismiss();

                if (body.isSuccess()) {
                    ToastUtil.toast(R.string.str_bind_success);
                } else {

                    // The server reports that this WeChat account already belongs to another user
                    // with a message containing this phrase. That case gets a modal alert instead
                    // of a toast; any other failure shows the server message or a default failure
                    // text.
                    if (body.getMessage() != null && body.getMessage().contains("已经注册")) {
                        if (mModalDialog == null) {
                            mModalDialog = new ModalDialog(AccountSettingActivity.this, R.style.CUSTOM_DIALOG);
                        }

                        // Alert mode shows only the know button. The shared dialog may still hold
                        // listeners from the unbind confirmation, so the know listener is set
                        // again here.
                        mModalDialog.isAlert(true);
                        mModalDialog.setContent(R.string.str_already_bind_other);

                        mModalDialog.setKnowOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastDoubleClick(v)) {
                                    return;
                                }

                                mModalDialog.dismiss();
                            }
                        });

                        mModalDialog.show();
                    } else {
                        ToastUtil.toast(body.getMessage() != null ? body.getMessage() : "绑定失败");
                    }

                }

                // Runs after success and failure alike, so the WeChat row matches the server state
                // either way.
                getInfo();

            }

            @Override
            public void onFailure(Exception ex) {
                mMiniLoadingDialog.dismiss();
                ToastUtil.toast(ex.getMessage());
            }
        }, map);
    }

    /**
     * Called only from the confirmation dialog's OK button, after that dialog is dismissed.
     */
    private void unbindWxAccount() {

        mMiniLoadingDialog.show();

        BrinTechHttpUtil.postAsync("wx/unbind", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> body) {
                mMiniLoadingDialog.dismiss();
                if (body.isSuccess()) {
                    ToastUtil.toast(R.string.str_unbind_success);
                } else {
                    ToastUtil.toast(body.getMessage());
                }
                getInfo();
            }

            @Override
            public void onFailure(Exception ex) {
                mMiniLoadingDialog.dismiss();
                ToastUtil.toast(ex.getMessage());
            }
        }, null);
    }


    private void logout() {

        mMiniLoadingDialog.show();

        BrinTechHttpUtil.postAsync("logout", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> body) {

                mMiniLoadingDialog.dismiss();
                // On success the local login and VIP flags are cleared before the broadcast so
                // receivers see a logged-out state, and then the screen closes. On failure the
                // session stays as it was.
                if (body.isSuccess()) {

                    UserStatusUtil.getInstance().setLogin(false);
                    UserStatusUtil.getInstance().setVip(false);

                    Intent intent = new Intent();
                    // Receivers match on this exact action string, which CancellationActivity also
                    // sends, so both places must keep it identical.
                    intent.setAction("cn.ralvovex.arrrt.LOGOUT_USER");
                    sendBroadcast(intent);

                    finish();


                } else {
                    ToastUtil.toast(body.getMessage());
                }
            }

            @Override
            public void onFailure(Exception ex) {
                mMiniLoadingDialog.dismiss();
                ToastUtil.toast(ex.getMessage());
            }
        }, null);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            // Ignores a second tap on the same view within ClickUtils' short interval, so one tap
            // cannot open two dialogs or send two requests.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            switch (v.getId()) {
                case R.id.phone_layout:

                    LoginDialog loginDialog = new LoginDialog(AccountSettingActivity.this, R.style.CUSTOM_DIALOG);
                    loginDialog.setLogin(false);
                    // The current phone is passed only when bound, and setLogin(false) keeps the
                    // dialog out of login mode.
                    loginDialog.setAccount(phoneBind ? phoneInfo : null);

                    loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
                        @Override
                        public void onDismiss(boolean isUpdate) {
                            // isUpdate true means the dialog changed something, so the rows are
                            // reloaded; a plain close sends no request.
                            if (isUpdate) {
                                getInfo();
                            }

                        }
                    });

                    loginDialog.show();

                    break;


                case R.id.wechat_layout:
                    if (wxBind) {

                        if (mModalDialog == null) {
                            mModalDialog = new ModalDialog(AccountSettingActivity.this, R.style.CUSTOM_DIALOG);
                        }
                        // Confirmation mode has OK and cancel buttons. OK dismisses the dialog
                        // first and then starts the unbind request.
                        mModalDialog.isAlert(false);
                        mModalDialog.setContent(R.string.str_sure_to_unbind_wechat);

                        mModalDialog.setOkOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastDoubleClick(v)) {
                                    return;
                                }

                                mModalDialog.dismiss();
                                unbindWxAccount();
                            }
                        });

                        mModalDialog.setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mModalDialog.dismiss();
                            }
                        });

                        mModalDialog.show();
                    } else {

                        // When the installed check fails, this branch shows nothing and sends
                        // nothing further.
                        if (WxUtil.checkWechatInstalled(api)) {
                            mMiniLoadingDialog.show();
                            // The listener must be registered before sendReq so that the auth
                            // result, delivered later through MonitorUtil, reaches this screen.
                            MonitorUtil.getInstance().setWechatLoginListener(wechatLoginListener);


                            //微信授权绑定
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            // The state value tags this request as an account bind, and the scope
                            // asks for user info access.
                            req.state = "account_bind";
                            api.sendReq(req);
                        }
                    }


                    break;


                case R.id.more_layout:

                    Intent moreIntent = new Intent(AccountSettingActivity.this, AccountMoreSettingActivity.class);
                    startActivity(moreIntent);
                    break;

                case R.id.logout_layout:

                    logout();

                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Receives the WeChat auth outcome. Error code 0 means success, and its code goes to
     * bindWxAccount, which keeps the loading dialog up until the server answers. Any other code
     * dismisses the dialog and shows the bind-specific message for that code.
     */
    private MonitorUtil.WechatLoginListener wechatLoginListener = new MonitorUtil.WechatLoginListener() {
        @Override
        public void onResult(ListenerResultDto resultDto) {

            if (resultDto.getErrCode() == 0) {
                bindWxAccount(resultDto.getCode());
            } else {

                mMiniLoadingDialog.dismiss();
                ToastUtil.toast(WechatEnums.getErrCodeBindMessage(resultDto.getErrCode()));
            }

        }
    };

}

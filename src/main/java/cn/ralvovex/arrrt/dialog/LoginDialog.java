/*
 * Runs a two-step phone verification dialog that logs in, binds a phone number or changes the
 * bound number, and also offers a WeChat login. In step one the user enters a phone number and
 * ticks the agreement box. The dialog then fetches captcha parameters from the server, shows an
 * AliyunCaptchaDialog and, once the captcha passes, requests an SMS code and switches to step two
 * with a 60-second resend countdown. When the code is fully entered, the login flag and account
 * set before showing decide whether the login, bind or change request is sent. Successful requests
 * end in dismissResult(true), and logins also store the user data and send the LOGIN_USER
 * broadcast.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ListenerResultDto;
import cn.ralvovex.arrrt.entity.dto.LoginBackDto;
import cn.ralvovex.arrrt.enums.WechatEnums;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Both constructors cast the given context to Activity, so it must be an Activity: it sends the
 * broadcast and hosts the captcha dialog. The application context is kept separately and is used
 * for colors, drawables and strings.
 */
public class LoginDialog extends Dialog {

    private final static int LAYOUT_ID = R.layout.dialog_login;

    private Context mContext;
    private Activity mActivity;

    /**
     * When true the dialog runs in login mode; when false it binds or changes the phone, depending
     * on account. initData reads it on each start and onComplete reads it again, so it should be
     * set before show().
     */
    private boolean login = true;
    /**
     * Toggled by the agreement icon and required before WeChat login, sending a code or resending
     * one. initData does not reset it, so it keeps its value between showings.
     */
    private boolean isAgree = false;
    /**
     * Only null selects binding a new phone; any other value, including this empty default,
     * selects changing the bound phone.
     */
    private String account = "";

    public LoginDialog(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
        this.mActivity = (Activity) context;
        setContentView(LAYOUT_ID);
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context.getApplicationContext();
        this.mActivity = (Activity) context;
        setContentView(LAYOUT_ID);
    }

    /**
     * Takes effect at the next onStart, when initData rebuilds the titles from it.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * onCreate runs once per dialog instance and wires the views, while onStart runs on every show
     * and resets the content. This order guarantees the cached views exist before initData uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false); // 禁止点击外部
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Caches the views that initData, the SMS callback and the timer later touch. One shared click
     * listener serves the close, WeChat, next, resend and agreement views.
     */
    private void initView() {
        // 关闭按钮
        findViewById(R.id.dialog_close).setOnClickListener(listener);
        // 微信登录
        initWechatLogin();
        // 下一步
        findViewById(R.id.next_btn).setOnClickListener(listener);
        // 登录、绑定、更换账号
        title = findViewById(R.id.dialog_title);
        // 重发验证码
        reBtn = findViewById(R.id.re_btn);
        reBtn.setOnClickListener(listener);
        // 登录副标题
        subView = findViewById(R.id.dialog_sub_title);
        // 第一部分
        part1 = findViewById(R.id.dialog_part1);
        // 第二部分
        part2 = findViewById(R.id.dialog_part2);
        // 登录手机号输入框
        phoneText = findViewById(R.id.input_phone);
        // 验证码输入框
        codeText = findViewById(R.id.vcet_input);
        // The code input's listener fires the login, bind or change request as soon as the code is
        // complete; there is no separate submit button.
        codeText.setOnInputListener(vListener);
        // 协议勾选
        agreementIcon = findViewById(R.id.agreement_icon);
        agreementText1 = findViewById(R.id.agreement_text1);
        agreementText2 = findViewById(R.id.agreement_text2);
        agreementIcon.setOnClickListener(listener);
        agreementText1.setOnClickListener(listener);
        agreementText2.setOnClickListener(listener);
    }

    /**
     * Puts the dialog back on step one each time it starts: the phone panel is shown, the code
     * panel is hidden and both inputs are cleared. The countdown and the agreement state are not
     * touched here.
     */
    private void initData() {
        part1.setVisibility(View.VISIBLE);
        part2.setVisibility(View.GONE);
        phoneText.setText(null);
        codeText.clearInputValue();
        // Only login mode shows the phone-login subtitle and the WeChat section. Bind and change
        // modes hide both and differ only in title.
        if (login) {
            ((TextView)findViewById(R.id.dialog_title)).setText(R.string.login_dialog_login);
            TextView subTitleView = findViewById(R.id.dialog_sub_title);
            subTitleView.setText(R.string.login_dialog_phone_login);
            subTitleView.setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_part_wx).setVisibility(View.VISIBLE);
        } else {
            TextView titleView = findViewById(R.id.dialog_title);
            if (account == null) {
                // 绑定手机号
                titleView.setText(R.string.login_dialog_bind);
            } else {
                // 更换绑定手机号
                titleView.setText(R.string.login_dialog_change);
            }
            subView.setVisibility(View.GONE);
            findViewById(R.id.dialog_part_wx).setVisibility(View.GONE);
        }
    }

    /**
     * Tells the host whether the dialog closed after a successful login, bind or change (true) or
     * through the close button (false). Dismissals that do not go through dismissResult never
     * reach it.
     */
    public interface DialogDismissMessage {
        void onDismiss(boolean isSuccess);
    }

    private DialogDismissMessage mDialogDismissMessage;
    /**
     * WeChat API handle supplied through setWxApi. While it is null, the WeChat button passes the
     * agreement check and then does nothing more.
     */
    IWXAPI api;
    LinearLayout part1;
    LinearLayout part2;
    TextView title;
    TextView subView;
    TextView reBtn;
    ImageView agreementIcon;
    TextView agreementText1;
    TextView agreementText2;
    EditText phoneText;
    VerifyCodeEditText codeText;

    public void setWxApi(IWXAPI api) {
        this.api = api;
    }

    private void initWechatLogin() {
        this.findViewById(R.id.login_wx_btn).setOnClickListener(listener);
    }

    /**
     * Registered with MonitorUtil just before the WeChat auth request is sent. An errCode of 0
     * forwards the auth code to the server login; any other code is shown as the message
     * WechatEnums maps it to.
     */
    private MonitorUtil.WechatLoginListener wechatLoginListener = new MonitorUtil.WechatLoginListener() {
        @Override
        public void onResult(ListenerResultDto resultDto) {
            if (resultDto.getErrCode() == 0) {
                loginWxAccount(resultDto.getCode());
            } else {
                ToastUtil.toast(WechatEnums.getErrCodeBindMessage(resultDto.getErrCode()));
            }
        }
    };

    /**
     * Exchanges the WeChat auth code for a session at wx/login. Its success handling matches
     * phoneLogin: toast, store the user data, dismiss with true, then broadcast.
     */
    private void loginWxAccount(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        BrinTechHttpUtil.postAsync("wx/login",
                new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
                    @Override
                    public void onSuccess(ResultBody<LoginBackDto> body) {
                        if (body.isSuccess()) {
                            ToastUtil.toast(R.string.login_dialog_login_success);
                            UserStatusUtil.getInstance().setLoginBackDto(body.getData());
                            // The user data is stored before dismissResult, so a dismiss callback
                            // can already read it. The broadcast goes out after the dialog is
                            // dismissed, through the still-held Activity.
                            dismissResult(true);
                            // 通知更新
                            Intent intent = new Intent();
                            intent.setAction("cn.ralvovex.arrrt.LOGIN_USER");
                            mActivity.sendBroadcast(intent);
                        } else {
                            ToastUtil.toast(body.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, map
        );
    }

    /**
     * Notifies the optional callback first and then dismisses. With no callback registered, it
     * only dismisses.
     */
    private void dismissResult(boolean isSuccess) {
        if (mDialogDismissMessage != null) {
            mDialogDismissMessage.onDismiss(isSuccess);
        }
        dismiss();
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogDismissMessage) {
        this.mDialogDismissMessage = dialogDismissMessage;
    }

    /**
     * A single listener dispatches on the view id. Repeated fast taps on the same view are dropped
     * before any branch runs.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick(v)) return;
            int id = v.getId();
            if (id == R.id.dialog_close) {
                dismissResult(false);
            } else if (id == R.id.login_wx_btn) {
                if (!isAgree) {
                    ToastUtil.toast("请先同意协议");
                    return;
                }
                // WeChat login only continues when an API handle was set and WeChat reports as
                // installed; otherwise nothing further happens in this method.
                if (null != api && WxUtil.checkWechatInstalled(api)) {
                    // The result listener must be registered before sendReq, so that the auth
                    // response arriving through MonitorUtil finds it.
                    MonitorUtil.getInstance().setWechatLoginListener(wechatLoginListener);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The SDK echoes the state value back in the auth response, which lets the
                    // response be matched to this request.
                    req.state = "wechat_login";
                    api.sendReq(req);
                }
            } else if (id == R.id.next_btn) {
                if (!isAgree) {
                    ToastUtil.toast("请先同意协议");
                    return;
                }
                sendSmsCode();
            } else if (id == R.id.re_btn) {
                if (!isAgree) {
                    ToastUtil.toast("请先同意协议");
                    return;
                }
                // canReSendCode is false from a successful send until the countdown finishes, so
                // taps on the resend button during the countdown are ignored.
                if (canReSendCode) sendSmsCode();
            } else if (id == R.id.agreement_icon) {
                isAgree = !isAgree;
                // The icon image is switched together with the flag so that it always shows the
                // current agreement state.
                agreementIcon.setImageResource(isAgree ? R.drawable.checkbox_selected_icon : R.drawable.checkbox_normal_icon);
            } else if (id == R.id.agreement_text1) {
                WebUtil.goWeb(getContext(), "https://www.company.example/blog/useragreement");
            } else if (id == R.id.agreement_text2) {
                WebUtil.goWeb(getContext(), "https://www.company.example/blog/privacypolicy");
            }
        }
    };

    /**
     * Only checks that the phone field is non-empty; there is no format check. The SMS request
     * itself is the two-argument overload, which is reached only after the captcha passes.
     */
    private void sendSmsCode() {
        String phone = phoneText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(R.string.login_dialog_phone_not_null);
            return;
        }
        hideKeyboard(phoneText);
        fetchAliyunCaptchaParams(phone);
    }

    /**
     * Posts an empty body to get the captcha setup. The scene id and encrypted scene id are
     * required, and so is the prefix; each missing case shows its own toast and stops the flow.
     * Region and language are optional.
     */
    private void fetchAliyunCaptchaParams(String phone) {
        BrinTechHttpUtil.postAsync("notcheck/captcha/encryptedSceneId",
                new BrinTechHttpUtil.ResultCallback<ResultBody<Object>>() {
                    @Override
                    public void onSuccess(ResultBody<Object> body) {
                        if (!body.isSuccess()) {
                            ToastUtil.toast(body.getMessage());
                            return;
                        }
                        Object captchaData = normalizeCaptchaData(body.getData());
                        // Each parameter may arrive under several spellings. The first key in the
                        // list with a non-empty value wins, so SceneId takes priority over
                        // captchaAppId when both are present.
                        String sceneId = getCaptchaValue(captchaData, "SceneId", "sceneId", "scene_id", "CaptchaAppId", "captchaAppId", "CaptchaAppid", "captchaAppid");
                        String encryptedSceneId = getCaptchaValue(captchaData, "EncryptedSceneId", "encryptedSceneId", "encrypted_scene_id");
                        String prefix = getCaptchaValue(captchaData, "prefix", "captchaPrefix", "captcha_prefix", "Prefix");
                        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(encryptedSceneId)) {
                            ToastUtil.toast("验证码初始化失败");
                            return;
                        }
                        if (TextUtils.isEmpty(prefix)) {
                            ToastUtil.toast("验证码初始化参数缺失");
                            return;
                        }
                        showAliyunCaptcha(phone, sceneId, encryptedSceneId, prefix,
                                getCaptchaValue(captchaData, "region", "Region"),
                                getCaptchaValue(captchaData, "language", "Language"));
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, new HashMap<>()
        );
    }

    /**
     * An empty region or language falls back to "cn". A passed captcha sends the SMS request with
     * the phone captured in step one. A failed captcha only logs and toasts, leaving the dialog on
     * step one so the user can try again.
     */
    private void showAliyunCaptcha(String phone, String sceneId, String encryptedSceneId, String prefix, String region, String language) {
        AliyunCaptchaDialog aliyunCaptchaDialog = new AliyunCaptchaDialog(mActivity, sceneId, encryptedSceneId, prefix, TextUtils.isEmpty(region) ? "cn" : region, TextUtils.isEmpty(language) ? "cn" : language);
        aliyunCaptchaDialog.setOnVerifyListener(new AliyunCaptchaDialog.OnVerifyListener() {
            @Override
            public void onVerify(String captchaVerifyParam) {
                sendSmsCode(phone, captchaVerifyParam);
            }

            @Override
            public void onFailure(String msg) {
                Log.d("onFailure", msg);
                ToastUtil.toast("人机验证失败，请重试");
            }
        });
        aliyunCaptchaDialog.show();
    }

    /**
     * Data that is not a String is returned unchanged. A String is trimmed, and if it is wrapped
     * in braces it is parsed into a JSONObject. A parse failure or any other text returns the
     * trimmed string, in which getCaptchaValue then finds no keys and returns an empty value.
     */
    private Object normalizeCaptchaData(Object data) {
        if (!(data instanceof String)) {
            return data;
        }
        String text = ((String) data).trim();
        if (text.startsWith("{") && text.endsWith("}")) {
            try {
                return JSON.parseObject(text);
            } catch (Exception ignored) {
                return text;
            }
        }
        return text;
    }

    /**
     * Searches depth-first. At each level it first tries every key in order and returns the first
     * value whose text is non-empty. Only when no key matches does it recurse into each nested
     * value in iteration order and return the first non-empty result. Anything that is not a map
     * yields "". For example, {"data":{"sceneId":"x"}} with key sceneId misses at the top level,
     * recurses into data and returns "x".
     */
    private String getCaptchaValue(Object data, String... keys) {
        if (data == null || keys == null) {
            return "";
        }
        for (String key : keys) {
            Object value = null;
            if (data instanceof JSONObject) {
                value = ((JSONObject) data).get(key);
            } else if (data instanceof Map) {
                value = ((Map<?, ?>) data).get(key);
            }
            // Values are converted to their text, so numbers are returned as strings. An empty
            // value is skipped so that later keys still get a chance.
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                return value.toString();
            }
        }
        if (data instanceof JSONObject) {
            for (Object value : ((JSONObject) data).values()) {
                String nestedValue = getCaptchaValue(value, keys);
                if (!TextUtils.isEmpty(nestedValue)) {
                    return nestedValue;
                }
            }
        } else if (data instanceof Map) {
            for (Object value : ((Map<?, ?>) data).values()) {
                String nestedValue = getCaptchaValue(value, keys);
                if (!TextUtils.isEmpty(nestedValue)) {
                    return nestedValue;
                }
            }
        }
        return "";
    }

    /**
     * Sends the phone and the captcha verify parameter as a GET to notcheck/sms/code. On success
     * it switches to step two, shows the resend button greyed out as "(60s)" and starts the
     * countdown.
     */
    private void sendSmsCode(String phone, String captchaVerifyParam) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("captchaVerifyParam", captchaVerifyParam);
        BrinTechHttpUtil.getAsync("notcheck/sms/code",
                new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
                    @Override
                    public void onSuccess(ResultBody<String> body) {
                        if (body.isSuccess()) {
                            // Blocks resending until the timer's onFinish sets this back to true.
                            canReSendCode = false;
                            title.setText(R.string.login_dialog_code_send_title);
                            part1.setVisibility(View.GONE);
                            part2.setVisibility(View.VISIBLE);
                            subView.setText(R.string.login_dialog_code_send);
                            subView.setVisibility(View.VISIBLE);
                            reBtn.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
                            reBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.arrrt_button_bg));
                            reBtn.setText(mContext.getString(R.string.login_dialog_resend) + "(60s)");
                            // The timer is created once and reused. Each start restarts the full
                            // 60 seconds at 1-second ticks, even if a previous countdown was
                            // running.
                            if (mCountDownTimer == null) {
                                // 初始化倒计时，也可每次重新初始化
                                mCountDownTimer = new CountDownTimer(60000, 1000) {
                                    // Integer division truncates the remaining time, so 59,500 ms
                                    // shows as "59s".
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // 获取剩余时间并在TextView上显示
                                        reBtn.setText(mContext.getString(R.string.login_dialog_resend) + "(" + millisUntilFinished/1000 + "s)");
                                    }
                                    @Override
                                    public void onFinish() {
                                        // 倒计时完成时的操作
                                        canReSendCode = true;
                                        reBtn.setText(R.string.login_dialog_resend);
                                        reBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
                                        reBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.arrrt_submit_button_bg));
                                    }
                                };
                            }
                            mCountDownTimer.start();

                        } else {
                            ToastUtil.toast(body.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, map
        );
    }

    /**
     * onComplete fires once the whole code has been entered. It uses the same login and account
     * tests as initData, so the request sent matches the title the user saw.
     */
    private VerifyCodeEditText.OnInputListener vListener = new VerifyCodeEditText.OnInputListener() {
        @Override
        public void onChange(String input) {

        }
        @Override
        public void onComplete(String input) {
            hideKeyboard(codeText);
            if (login) {
                phoneLogin(input);
            } else {
                if (account == null) {
                    // 绑定手机号
                    phoneBind(input);
                } else {
                    // 更换绑定手机号
                    phoneChange(input);
                }
            }
        }
        @Override
        public void onClear() {
        }
    };

    /**
     * False from a successful code send until the countdown ends or the dialog stops.
     */
    private boolean canReSendCode = true;
    private CountDownTimer mCountDownTimer;
    /**
     * Cancelling in onStop keeps ticks from updating the resend button after the dialog has
     * closed. Resending is re-enabled so the next showing can send again at once.
     */
    @Override
    protected void onStop() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            canReSendCode = true;
        }
        super.onStop();
    }

    /**
     * The phone number is read from the input field again when the code is complete, and is sent
     * with the code to sms/login. Success is handled the same way as the WeChat login.
     */
    private void phoneLogin(String code) {
        String phone = phoneText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("code", code);
        BrinTechHttpUtil.postAsync("sms/login",
                new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
                    @Override
                    public void onSuccess(ResultBody<LoginBackDto> body) {
                        if (body.isSuccess()) {
                            ToastUtil.toast(R.string.login_dialog_login_success);
                            UserStatusUtil.getInstance().setLoginBackDto(body.getData());
                            dismissResult(true);
                            // 通知更新
                            Intent intent = new Intent();
                            intent.setAction("cn.ralvovex.arrrt.LOGIN_USER");
                            mActivity.sendBroadcast(intent);
                        } else {
                            ToastUtil.toast(body.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, map
        );
    }

    /**
     * Bind and change use only a different path and success toast than login. Neither stores user
     * data nor sends the broadcast.
     */
    private void phoneBind(String code) {
        String phone = phoneText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("code", code);
        BrinTechHttpUtil.postAsync("sms/bind",
                new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
                    @Override
                    public void onSuccess(ResultBody<String> body) {
                        if (body.isSuccess()) {
                            ToastUtil.toast(R.string.str_bind_success);
                            dismissResult(true);
                        } else {
                            ToastUtil.toast(body.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, map);
    }

    private void phoneChange(String code) {
        String phone = phoneText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("code", code);
        BrinTechHttpUtil.postAsync("sms/change",
                new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
                    @Override
                    public void onSuccess(ResultBody<String> body) {
                        if (body.isSuccess()) {
                            ToastUtil.toast(R.string.str_change_success);
                            dismissResult(true);
                        } else {
                            ToastUtil.toast(body.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.toast(e.getMessage());
                    }
                }, map);
    }
    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open. The view's window token
     * directs the hide request to this dialog's window.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

/*
 * A LinearLayout that runs a VIP purchase screen: once inflated, it wires its buttons, a
 * horizontal plan list and a consent toggle. Submitting requires consent and a login, then asks
 * the server for a version string to decide whether a notice appears before the pay-type dialog.
 * The chosen type comes back through onDialogCallBack, which has PayModel create an Alipay or
 * WeChat order for the selected plan; Alipay results return through MonitorUtil. WeChat outcomes
 * are found later by polling the server when the receiver gets a foreground or WX_PAY_CHECK
 * broadcast. Every closing outcome reaches the host through VipPayMessage, and setActivity must be
 * called before login is offered.
 */
package cn.ralvovex.arrrt.views;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.VipItemRecyclerAdapter;
import cn.ralvovex.arrrt.dialog.BaseDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.PayNoticeDialog;
import cn.ralvovex.arrrt.dialog.RedeemCodeDialog;
import cn.ralvovex.arrrt.dialog.SelectPayDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.SpecialTypeDto;
import cn.ralvovex.arrrt.entity.dto.VipItemDto;
import cn.ralvovex.arrrt.entity.dto.WxPayInfoDto;
import cn.ralvovex.arrrt.enums.WebUrlEnums;
import cn.ralvovex.arrrt.model.PayModel;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class VipDialogView extends LinearLayout implements PayModel.IPayModel, BaseDialog.IDialogCallBack {

    /**
     * Its default listener reports true through dismissResult; onCloseClickListener swaps that
     * listener out.
     */
    AppCompatImageView closeView;
    /**
     * URL opened by the share button; it stays null until setVipShareTarget is called.
     */
    String shareTarget;
    TextView userAgreementView;
    TextView privacyPolicyView;
    RecyclerView vipRecyclerView;
    /**
     * Created only in onFinishInflate when the list exists; setVipItemList ignores calls while it
     * is null, and the pay methods read the selected plan from it.
     */
    VipItemRecyclerAdapter mAdapter;
    TextView submitView;
    SpecialTypeDto specialTypeDto;
    ImageView agreementIcon;

    TextView vipRedeemCode;
    RoundView shareView;

    /**
     * Consent state flipped by agreementIcon; the submit button stops with a toast while it is
     * false, and it starts false for each new view.
     */
    private boolean isAgree = false;
    /**
     * Also acts as a guard: non-null while a VIP status check is pending, so a second broadcast
     * does not start another check; cleared when the check ends or the view is not on screen.
     */
    MiniLoadingDialog mMiniLoadingDialog = null;
    private Context mContext;
    /**
     * Used by onWxSuccess for the install check and for sending both kinds of WeChat request.
     */
    IWXAPI mWxApi;

    /**
     * Set by setActivity; the login dialog is built on it and its package name, and
     * startAlipayAppPay prefers it over mContext.
     */
    private Activity mActivity;
    private VipPayMessage mVipPayMessage;
    /**
     * Null between a detach and the next attach; onAttachedToWindow uses that null to know it must
     * register again.
     */
    private ApplicationStatusReceiver mReceiver;

    /**
     * Each of the four constructors does the same setup after super: it keeps the context,
     * registers a WeChat API and registers the status receiver on that context.
     */
    public VipDialogView(Context context) {
        super(context);
        mContext = context;
        mWxApi = WxUtil.regToWx(mContext);
        registerBroadcast();
    }

    public VipDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mWxApi = WxUtil.regToWx(mContext);
        registerBroadcast();
    }

    public VipDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mWxApi = WxUtil.regToWx(mContext);
        registerBroadcast();
    }

    public VipDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mWxApi = WxUtil.regToWx(mContext);
        registerBroadcast();
    }

    /**
     * The two agreement text views are used without a null check, so the layout must contain them;
     * every other child is optional and skipped when absent.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeView = findViewById(R.id.dialog_close);
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close counts as a positive result for the host, the same value a successful
                    // payment sends.
                    dismissResult(true);
                }
            });
        }
        userAgreementView = findViewById(R.id.vip_dialog_user_agreement);
        userAgreementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops a quick repeat tap, so one press opens one page.
                if (!ClickUtils.isFastDoubleClick(v)) {
                    WebUtil.goWeb(mContext, "https://www.vendor.example/blog/user-agreement");
                }
            }
        });
        privacyPolicyView = findViewById(R.id.vip_dialog_privacy_policy);
        privacyPolicyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick(v)) {
                    WebUtil.goWeb(mContext, "https://www.vendor.example/blog/privacy-policy");
                }
            }
        });

        vipRecyclerView = findViewById(R.id.vip_chose_item_list);
        if (vipRecyclerView != null) {
            // Horizontal and not reversed, so plans scroll left to right.
            final XLinearLayoutManager layoutManager = new XLinearLayoutManager(vipRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            vipRecyclerView.setLayoutManager(layoutManager);
            vipRecyclerView.setNestedScrollingEnabled(true);
            mAdapter = new VipItemRecyclerAdapter();
            vipRecyclerView.setAdapter(mAdapter);
            // Only the tapped position is handed to the adapter; startAliPay and startWxPay later
            // read the choice back through getSelectedItem.
            mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VipItemDto>() {
                @Override
                public void onItemClick(View itemView, VipItemDto itemData, int position) {
                    // 点击item
                    mAdapter.setClickNum(position);
                }
            });
        }

        submitView = findViewById(R.id.next_btn);
        if (submitView != null) {
            submitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastDoubleClick(v)) {
                        // Consent is checked before login, so a user who has not agreed never sees
                        // the login dialog. Logging in does not continue on to payment: the user
                        // has to tap submit again unless the account is already VIP.
                        if (!isAgree) {
                            ToastUtil.toast("请先同意协议");
                            return;
                        }

                        if (!UserStatusUtil.getInstance().isLogin()) {
                            showLoginDialog();
                            return;
                        }
                        checkReview();
                    }
                }
            });
        }

        TextView contentView = findViewById(R.id.dialog_content);
        if (contentView != null) {
            // LinkMovementMethod is what lets the ClickableSpans built by addClickPart receive
            // taps; the transparent highlight hides the tap background.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);
            contentView.setText(addClickPart(R.string.str_vip_service), TextView.BufferType.SPANNABLE);
            contentView.setTextColor(Color.WHITE);
        }

        agreementIcon = findViewById(R.id.agreement_icon);
        if (agreementIcon != null) {
            // Each tap toggles consent and swaps the icon so it always shows the current state.
            agreementIcon.setOnClickListener(v -> {
                isAgree = !isAgree;
                agreementIcon.setImageResource(isAgree ? R.drawable.checkbox_selected_icon : R.drawable.vip_checkbox_normal_icon);
            });
        }

        vipRedeemCode = findViewById(R.id.vip_dialog_redeem_code);
        if (vipRedeemCode != null) {
            // No double-tap filter here; showRedeemCodeDialog does its own login check.
            vipRedeemCode.setOnClickListener(v ->
                    showRedeemCodeDialog()
            );
        }

        // vip_dialog_share
        shareView = findViewById(R.id.vip_dialog_share);
        if (shareView != null) {
            shareView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastDoubleClick(v)) {
                        WebUtil.goWeb(getContext(), shareTarget);
                    }
                }
            });
        }

        FitSystemWindowFrameLayout indexFragmentBackground = findViewById(R.id.index_fragment_background);
        if (indexFragmentBackground != null) {
            // The alpha byte of this ARGB color is zero, so the background draws nothing visible.
            indexFragmentBackground.setBackground(new ColorDrawable(0x001A1A1A));
        }
    }

    /**
     * Every path ends at showSelectPayType. Only a successful response whose version equals the
     * local version name shows PayNoticeDialog first. For example, local "2.1" against server
     * "2.1.0" compares as 0 and shows the notice, while server "2.2" gives -1 and opens the pay
     * choice directly. A failed request or an unsuccessful body also opens the pay choice.
     */
    private void checkReview() {
        BrinTechHttpUtil.getAsync("notcheck/version/android", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {
                if (response.isSuccess()) {
                    String version = response.getData();
                    // 版本号比较
                    String localVersion = AppUtils.getAppVersionName();
                    boolean isReview;
                    try {
                        isReview = compareVersion(localVersion, version) == 0;
                    } catch (RuntimeException e) {
                        // A missing version, or one with a part that is not a number, opens the
                        // payment choice directly.
                        isReview = false;
                    }
                    if (isReview) {
                        // 显示审核提示
                        PayNoticeDialog payNoticeDialog = new PayNoticeDialog(mContext);
                        // On this path the pay choice opens only from the notice's OK button.
                        payNoticeDialog.setOkOnClickListener(v -> {
                            showSelectPayType();
                        });
                        payNoticeDialog.show();
                    } else {
                        showSelectPayType();
                    }
                } else {
                    showSelectPayType();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showSelectPayType();
            }
        }, null);
    }

    /**
     * Splits both strings on dots and compares part by part as integers, treating missing parts as
     * 0, and returns 1, -1 or 0 for local greater, smaller or equal. "1.10" against "1.9" gives 1
     * because 10 > 9, not by string order; "1.0" against "1" gives 0. A part such as "0-beta"
     * makes parseInt throw NumberFormatException, and a null string throws on split, which is why
     * the caller catches RuntimeException.
     */
    public int compareVersion(String localVersion, String remoteVersion) {
        System.out.println("compareVersion " + localVersion + " " + remoteVersion);
        String[] v1Arr = localVersion.split("\\.");
        String[] v2Arr = remoteVersion.split("\\.");

        int length = Math.max(v1Arr.length, v2Arr.length);

        for (int i = 0; i < length; i++) {
            int v1 = (i < v1Arr.length) ? Integer.parseInt(v1Arr[i]) : 0;
            int v2 = (i < v2Arr.length) ? Integer.parseInt(v2Arr[i]) : 0;

            if (v1 > v2) {
                return 1; // localVersion 大于 remoteVersion
            } else if (v1 < v2) {
                return -1; // localVersion 小于 remoteVersion
            }
        }

        return 0; // 版本号相等
    }

    /**
     * This view is the dialog callback, so the user's choice comes back through onDialogCallBack.
     */
    private void showSelectPayType() {
        SelectPayDialog selectPayDialog = new SelectPayDialog(mContext);
        selectPayDialog.setCallBack(this).show();
    }

    /**
     * If no plan is selected nothing happens and no message is shown. A new PayModel is made for
     * each attempt, with this view registered as its callback.
     */
    private void startAliPay() {
        // 获取选中的 商品
        VipItemDto selectedItem = mAdapter.getSelectedItem();
        if (selectedItem != null) {
            PayModel payModel = new PayModel();
            payModel.setCallBack(this);
            payModel.createAliPay(selectedItem.getId());
        }
    }

    private void startWxPay() {
        // 获取选中的 商品
        VipItemDto selectedItem = mAdapter.getSelectedItem();
        if (selectedItem != null) {
            PayModel payModel = new PayModel();
            payModel.setCallBack(this);
            payModel.createWxPay(selectedItem.getId());
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Has no effect before inflation has found the close view.
     */
    public void setCloseViewVisibility(boolean visibility) {
        if (closeView != null) {
            closeView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setVipItemList(Collection<VipItemDto> vipItemList) {
        if (mAdapter != null) {
            mAdapter.refresh(vipItemList);
        }
    }

    /**
     * Replaces the default close listener, so dismissResult(true) no longer runs on close unless
     * the new listener does it.
     */
    public void onCloseClickListener(OnClickListener onClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(onClickListener);
        }
    }


    public void setVipShareTarget(String target) {
        shareTarget = target;
    }


    /**
     * The single route to the host. It sends true from close, a VIP login, a redeem dismissal and
     * a successful Alipay result, and false only for a failed Alipay result; nothing happens if no
     * listener is set.
     */
    private void dismissResult(boolean result) {
        if (mVipPayMessage != null) {
            mVipPayMessage.onPayResult(result);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setVipPayMessage(VipPayMessage vipPayMessage) {
        this.mVipPayMessage = vipPayMessage;

    }

    /**
     * Builds a VIEW intent for an alipays URI and reports whether any installed activity would
     * handle it.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Checks run before anything is launched: Alipay must be installed and payInfo must not be
     * empty. An order-parameter string goes to the SDK. A URL is opened with ACTION_VIEW, and if
     * that throws, the same string is handed to the SDK.
     */
    @Override
    public void onAliPaySuccess(String payInfo) {
        if (!checkAliPayInstalled(mContext)) {
            ToastUtil.toast("尚未安装支付宝，请下载后重试");
            return;
        }
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtil.toast(R.string.str_error_pay);
            return;
        }

        // Registered before either launch, so the result that startAlipayAppPay pushes through
        // MonitorUtil reaches this listener, which shows a toast and closes with that result.
        MonitorUtil.getInstance().setAliPayListener(new MonitorUtil.AliPayListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    ToastUtil.toast("支付成功", 2000);
                } else {
                    ToastUtil.toast("支付失败", 2000);
                }
                dismissResult(result);

            }
        });
        if (isAlipayTradeAppPayOrderInfo(payInfo)) {
            startAlipayAppPay(payInfo);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
            // NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            startAlipayAppPay(payInfo);
        }
    }

    private boolean isAlipayTradeAppPayOrderInfo(String payInfo) {
        if (payInfo.contains("method=alipay.trade.app.pay")) {
            return true;
        }
        String lower = payInfo.toLowerCase();
        return !lower.startsWith("alipays://")
                && !lower.startsWith("alipay://")
                && !lower.startsWith("http://")
                && !lower.startsWith("https://");
    }

    /**
     * PayTask needs an Activity, so mActivity is used, then mContext if it is one; with neither,
     * only an error toast is shown. The loading dialog is shown here on the calling thread and
     * hidden on the UI thread on both the success and the exception path.
     */
    private void startAlipayAppPay(String payInfo) {
        Activity activity = mActivity;
        if (activity == null && mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity == null) {
            ToastUtil.toast(R.string.str_error_pay);
            return;
        }

        MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
        miniLoadingDialog.updateMessage(R.string.str_loading);
        miniLoadingDialog.show();

        Activity payActivity = activity;
        // 支付宝 SDK 是同步接口，放在子线程中调用，避免阻塞主线程。
        new Thread(() -> {
            try {
                PayTask alipay = new PayTask(payActivity);
                // payV2 blocks until the payment flow returns its result map.
                Map<String, String> result = alipay.payV2(payInfo, true);
                payActivity.runOnUiThread(() -> {
                    miniLoadingDialog.hide();
                    // A null map gives an empty status, and only "9000" counts as success; any
                    // other status pushes false.
                    String resultStatus = result != null ? result.get("resultStatus") : "";
                    boolean payResult = "9000".equals(resultStatus);
                    MonitorUtil.getInstance().pushAliPayListener(payResult);
                });
            } catch (Exception e) {
                payActivity.runOnUiThread(() -> {
                    miniLoadingDialog.hide();
                    MonitorUtil.getInstance().pushAliPayListener(false);
                });
            }
        }).start();
    }

    /**
     * If WeChat is not installed it returns without a message. Type "0" opens a mini program, and
     * both its username and path must be non-empty. Type "1" sends an app payment request, and all
     * five fields must be non-empty. A null DTO, a missing field or any other type shows an error
     * toast. No result comes back here; VIP status is polled later through checkVipState.
     */
    @Override
    public void onWxSuccess(WxPayInfoDto wxPayInfoDto) {
        if (WxUtil.checkWechatInstalled(mWxApi)) {
            if (wxPayInfoDto == null) {
                ToastUtil.toast(R.string.str_error_pay);
                return;
            }
            if ("0".equals(wxPayInfoDto.getType())) {
                if (TextUtils.isEmpty(wxPayInfoDto.getMiniprogramPath()) || TextUtils.isEmpty(wxPayInfoDto.getMiniprogramUsername())) {
                    ToastUtil.toast(R.string.str_error_pay);
                    return;
                }
                // 小程序跳转
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxPayInfoDto.getMiniprogramUsername(); // 填写小程序原始id
                req.path = wxPayInfoDto.getMiniprogramPath();
                // Opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                mWxApi.sendReq(req);
            } else if ("1".equals(wxPayInfoDto.getType())) {
                if (TextUtils.isEmpty(wxPayInfoDto.getPrepayId()) ||
                        TextUtils.isEmpty(wxPayInfoDto.getPackageStr()) ||
                        TextUtils.isEmpty(wxPayInfoDto.getNonceStr()) ||
                        TextUtils.isEmpty(wxPayInfoDto.getTimeStamp()) ||
                        TextUtils.isEmpty(wxPayInfoDto.getPaySign())) {
                    ToastUtil.toast(R.string.str_error_pay);
                    return;
                }
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = "YOUR_WX_PARTNER_ID";
                request.prepayId = wxPayInfoDto.getPrepayId();
                request.packageValue = wxPayInfoDto.getPackageStr();
                request.nonceStr = wxPayInfoDto.getNonceStr();
                request.timeStamp = wxPayInfoDto.getTimeStamp();
                request.sign = wxPayInfoDto.getPaySign();
                mWxApi.sendReq(request);
            } else {
                ToastUtil.toast(R.string.str_error_pay);
            }
        }
    }

    /**
     * 1 starts Alipay and 2 starts WeChat; any other type is ignored, and data is not read.
     */
    @Override
    public void onDialogCallBack(int type, Object data) {
        if (type == 1) {
            startAliPay();
        } else if (type == 2) {
            startWxPay();
        }
    }

    /**
     * Built on mActivity with its own IWXAPI from regToWxNoReceiver. On dismiss, only a successful
     * login by an account that is already VIP shows a toast, broadcasts LOGIN_USER and closes with
     * true; in every other case the purchase screen stays open.
     */
    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(mActivity, R.style.CUSTOM_DIALOG);
        loginDialog.setWxApi(WxUtil.regToWxNoReceiver(mContext));
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isSuccess) {
                if (isSuccess && UserStatusUtil.getInstance().isVip()) {
                    ToastUtil.toast(R.string.str_already_be_vip);
                    Intent intent = new Intent();
                    intent.setAction("cn.ralvovex.arrrt.LOGIN_USER");
                    // setPackage limits delivery of the broadcast to this app's own receivers.
                    intent.setPackage(mActivity.getPackageName());
                    mActivity.sendBroadcast(intent);
                    dismissResult(true);
                }
            }
        });
        loginDialog.show();

    }

    private void sendWechatPay(String prePayId) {
        IWXAPI wxapi = WxUtil.regToWxNoReceiver(mContext);
        if (!wxapi.isWXAppInstalled()) {
            return;
        }
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", prePayId);
        req.queryInfo = queryInfo;
        wxapi.sendReq(req);

    }

    /**
     * Each of the two link labels, if found in the text, turns its first occurrence into a bold,
     * white, non-underlined link that opens its URL. A label that is missing adds no span. For
     * example, a label starting at index 9 with length 4 covers characters 9 to 12.
     */
    private SpannableStringBuilder addClickPart(int resId) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String text = mContext.getString(resId);
        String url3 = mContext.getString(WebUrlEnums.URL3.getStrId());
        String url4 = mContext.getString(WebUrlEnums.URL4.getStrId());
        spannable.append(text);
        if (text.contains(url3)) {
            int startIndex = text.indexOf(url3);
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebUtil.goWeb(mContext, WebUrlEnums.URL3.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.white));
                    ds.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(click, startIndex, startIndex + url3.length(), 0);
        }
        if (text.contains(url4)) {
            int startIndex = text.indexOf(url4);
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebUtil.goWeb(mContext, WebUrlEnums.URL4.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.white));
                    ds.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(click, startIndex, startIndex + url4.length(), 0);
        }
        return spannable;
    }

    /**
     * Requires a login first. Any dismissal reports true to the host, because isSuccess is not
     * read.
     */
    private void showRedeemCodeDialog() {
        if (!UserStatusUtil.getInstance().isLogin()) {
            showLoginDialog();
            return;
        }

        RedeemCodeDialog redeemCodeDialog = new RedeemCodeDialog(getContext(), R.style.CUSTOM_DIALOG);
        redeemCodeDialog.setDialogDismissMessage(new RedeemCodeDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isSuccess) {
                dismissResult(true);
            }
        });
        redeemCodeDialog.show();
    }

    /**
     * The constructor already set mReceiver, so the first attach does not register again; only an
     * attach after a detach registers a new receiver.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mReceiver == null) {
            registerBroadcast();
        }
    }

    /**
     * Clearing the field after unregistering is what makes the next attach register again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext.unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    /**
     * The receiver is registered in every constructor, on the context passed in, and again when
     * the view is attached after a detach, which unregisters it. From Android 13 (TIRAMISU) it is
     * marked not exported, so only broadcasts from inside the app reach it.
     */
    private void registerBroadcast() {
        mReceiver = new ApplicationStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.ralvovex.arrrt.APPLICATION_FOREGROUNDED");
        intentFilter.addAction("cn.ralvovex.arrrt.WX_PAY_CHECK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Runs only when no check is pending. The posted runnable runs later on the UI thread. If the
     * view is visible at that point, it shows the loading dialog and calls checkVip after 1500 ms;
     * if not, it clears the guard so a later broadcast can try again.
     */
    private void checkVipState() {
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
            mMiniLoadingDialog.updateMessage(R.string.str_loading);
            post(new Runnable() {
                @Override
                public void run() {
                    boolean visibleOnScreen = isViewVisibleOnScreen();
                    if (visibleOnScreen) {
                        mMiniLoadingDialog.show();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkVip();
                            }
                        }, 1500);
                    } else {
                        mMiniLoadingDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Reads the top activity of the most recent task and returns false when its short class name
     * contains one of the three payment entry names, so a foreground broadcast is ignored while
     * such a screen is on top.
     */
    private boolean isActiveManager() {
        Context context = mContext;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = mActivityManager.getRunningTasks(1).get(0);
        ComponentName topActivity = info.topActivity;
        String shortClassName = topActivity.getShortClassName();
        if (shortClassName.contains("AliPayActivity") || shortClassName.contains("WXEntryActivity") ||
                shortClassName.contains("WXPayEntryActivity")) {
            return false;
        }
        return true;
    }

    /**
     * isShown requires this view and all its ancestors to be visible and attached;
     * getGlobalVisibleRect is then true when some part of the view is on screen.
     */
    private boolean isViewVisibleOnScreen() {
        if (!this.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        return this.getGlobalVisibleRect(rect);
    }

    /**
     * Only a successful response whose data is the string "true" marks the local user as VIP,
     * broadcasts the purchase and pushes a WeChat success through MonitorUtil; it does not call
     * dismissResult. The loading dialog is hidden and the guard is cleared after every response
     * and failure.
     */
    private void checkVip() {
        BrinTechHttpUtil.getAsync("checkVip", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {
                mMiniLoadingDialog.hide();
                if (response.isSuccess()) {
                    String result = response.getData();
                    if ("true".equals(result)) {
                        // 充值成功
                        UserStatusUtil.getInstance().setVip(true);
                        onPaySuccess();
                        MonitorUtil.getInstance().pushWechatPayResult(true);
                    }
                }
                mMiniLoadingDialog = null;
            }

            @Override
            public void onFailure(Exception e) {
                mMiniLoadingDialog.hide();
                mMiniLoadingDialog = null;
            }
        }, null);
    }

    /**
     * Broadcast limited to this app's own package.
     */
    private void onPaySuccess() {
        Intent intent = new Intent();
        intent.setAction("cn.ralvovex.arrrt.SUCCESS_BUY_VIP");
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Host callback that receives each closing result from dismissResult.
     */
    public interface VipPayMessage {
        void onPayResult(boolean result);
    }

    /**
     * A foreground broadcast checks VIP status only when no payment screen is on top, while
     * WX_PAY_CHECK always asks; both go through the checkVipState guard.
     */
    private class ApplicationStatusReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.ralvovex.arrrt.APPLICATION_FOREGROUNDED")) {
                boolean mIsActiveManager = isActiveManager();
                if (mIsActiveManager) {
                    checkVipState();
                }
            } else if (intent.getAction().equals("cn.ralvovex.arrrt.WX_PAY_CHECK")) {
                checkVipState();
            }

        }
    }
}

/*
 * Body of a membership dialog: a close button, links to the user agreement and privacy policy
 * pages, and an optional redeem-code entry. Link taps open web pages through WebUtil, with quick
 * repeated taps dropped. A redeem tap first checks login: a logged-out user gets the login dialog,
 * and a logged-in one gets the redeem-code dialog, whose dismissal reports true to the
 * VipPayMessage listener. The host supplies the close handler, the close visibility, the Activity
 * used by the login flow and the listener.
 */
package cn.ralvovex.arrrt.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.RedeemCodeDialog;
import cn.ralvovex.arrrt.entity.dto.SpecialTypeDto;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WebUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.xuexiang.xutil.common.ClickUtils;

public class VipDialogInfoView extends LinearLayout {

    /**
     * Public so the host can reach it; the setters below null-check it because findViewById yields
     * null when the layout lacks the id.
     */
    public AppCompatImageView closeView;

    TextView userAgreementView;

    TextView privacyPolicyView;

    TextView vipRedeemCode;

    private Context mContext;

    private Activity mActivity;

    /**
     * Listener told the result of the redeem flow; it may stay null.
     */
    private VipPayMessage mVipPayMessage;

    private SpecialTypeDto specialTypeDto;

    public VipDialogInfoView(Context context) {
        super(context);
        this.mContext = context;
    }

    public VipDialogInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public VipDialogInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public VipDialogInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeView = findViewById(R.id.dialog_close);
        userAgreementView = findViewById(R.id.vip_dialog_user_agreement);
        userAgreementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are dropped so the page opens once.
                if (!ClickUtils.isFastDoubleClick(v)) {
                    // 用户协议
                    WebUtil.goWeb(mContext, "https://www.vendor.example/blog/user-agreement");
                }
            }
        });
        privacyPolicyView = findViewById(R.id.vip_dialog_privacy_policy);
        privacyPolicyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick(v)) {
                    // 隐私政策
                    WebUtil.goWeb(mContext, "https://www.vendor.example/blog/privacy-policy");
                }
            }
        });
        vipRedeemCode = findViewById(R.id.vip_dialog_redeem_code);
        // The redeem entry is optional in the layout, so its listener is only attached when the
        // view is found.
        if (vipRedeemCode != null) {
            vipRedeemCode.setOnClickListener(v -> {
                // 兑换码逻辑
                showRedeemCodeDialog();
            });
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * true shows the button; false uses GONE so that it takes no space in the layout.
     */
    public void setCloseViewVisibility(boolean isVisible) {
        if (closeView != null) {
            closeView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Replaces the close button's click listener; it does nothing when the layout has no close
     * button.
     */
    public void onCloseClickListener(OnClickListener onClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Reports whether a membership was obtained; in this view only the redeem dialog's dismissal
     * calls it, always with true.
     */
    public interface VipPayMessage {

        void onPayResult(boolean isPay);
    }

    /**
     * Null-safe relay to mVipPayMessage.
     */
    private void dismissResult(boolean result) {
        if (mVipPayMessage != null) {
            mVipPayMessage.onPayResult(result);
        }
    }

    public void setVipPayMessage(VipPayMessage vipPayMessage) {
        this.mVipPayMessage = vipPayMessage;
    }

    private void showRedeemCodeDialog() {
        // A logged-out user gets the login dialog instead and has to tap redeem again after
        // logging in.
        if (!UserStatusUtil.getInstance().isLogin()) {
            showLoginDialog();
            return;
        }
        RedeemCodeDialog dialog = new RedeemCodeDialog(getContext(), R.style.CUSTOM_DIALOG);
        dialog.setDialogDismissMessage(new RedeemCodeDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean result) {
                // Passes true whatever result the dialog reports, so the listener fires on every
                // dismissal.
                dismissResult(true);
            }
        });
        dialog.show();
    }

    /*
     * 登录对话框
     */
    private void showLoginDialog() {
        // mActivity must be set through setActivity first; the dismiss callback also uses it to
        // send the broadcast.
        LoginDialog dialog = new LoginDialog(mActivity, R.style.CUSTOM_DIALOG);
        // The API handle comes from WxUtil using mContext, while the dialog itself is built on
        // mActivity.
        dialog.setWxApi(WxUtil.regToWxNoReceiver(mContext));

        dialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean result) {
                // Only a successful login by a user who is already a member gets the toast and the
                // LOGIN_USER broadcast; any other result does nothing.
                if (result && UserStatusUtil.getInstance().isVip()) {
                    ToastUtil.toast(R.string.str_already_be_vip);
                    Intent intent = new Intent();
                    intent.setAction("cn.ralvovex.arrrt.LOGIN_USER");
                    mActivity.sendBroadcast(intent);
                }
            }
        });
        dialog.show();
    }
}

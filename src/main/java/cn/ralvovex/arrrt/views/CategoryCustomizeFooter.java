/*
 * Footer layout that, once inflated, shows a plain text line to VIP users and a VIP prompt with a
 * button to everyone else. The button opens the login dialog when UserStatusUtil says the user is
 * not logged in, and the VIP dialog when they are. After a successful login or payment, it posts a
 * RefreshEvent on the default EventBus so subscribers can reload. The visibility choice is made
 * once, at inflation.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.event.RefreshEvent;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class CategoryCustomizeFooter extends LinearLayout {

    /**
     * Kept from the constructor and passed to both dialogs.
     */
    private Context context;

    TextView footerText;
    TextView footerVipText;
    Button footerVipButton;
    /**
     * Cached by getWxApi so that the WeChat client, and the refresh receiver regToWx registers
     * with it, are set up at most once per footer.
     */
    IWXAPI api;

    public CategoryCustomizeFooter(Context context) {
        super(context);
        this.context = context;
    }

    public CategoryCustomizeFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CategoryCustomizeFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CategoryCustomizeFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Needs the children with the three footer ids, so it runs only from onFinishInflate; a footer
     * built in code without them would fail at setOnClickListener.
     */
    private void initViews() {
        footerText = findViewById(R.id.footer_text);
        footerVipText = findViewById(R.id.footer_vip_text);
        footerVipButton = findViewById(R.id.footer_vip_button);
        footerVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at click time, so a login completed elsewhere since
                // inflation leads straight to the VIP dialog.
                if (UserStatusUtil.getInstance().isLogin()) {
                    // 开通会员
                    showVipDialog();
                } else {
                    // 登录弹框
                    showLoginDialog();
                }
            }
        });

        if (UserStatusUtil.getInstance().isVip()) {
            footerText.setVisibility(View.VISIBLE);
            footerVipText.setVisibility(View.GONE);
            footerVipButton.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.GONE);
            footerVipText.setVisibility(View.VISIBLE);
            footerVipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public IWXAPI getWxApi() {
        if (api == null)
            api = WxUtil.regToWx(getContext());
        return api;
    }

    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(context, R.style.CUSTOM_DIALOG);
        loginDialog.setWxApi(getWxApi());
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isLogin) {
                // A dismissal without a login posts nothing.
                if (isLogin)
                    EventBus.getDefault().post(new RefreshEvent());
            }
        });
        loginDialog.show();
    }

    private void showVipDialog() {
        VipDialog vipDialog = new VipDialog(context, R.style.DarkDialogTheme);
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isPaySuccess) {
                if (isPaySuccess)
                    EventBus.getDefault().post(new RefreshEvent());
            }
        });
        vipDialog.show();
    }
}

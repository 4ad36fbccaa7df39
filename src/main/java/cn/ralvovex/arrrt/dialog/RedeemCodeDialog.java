/*
 * Takes a redeem code, posts it to the "redeem" endpoint and, on success, marks the user as VIP,
 * broadcasts the VIP purchase action and reports success to the caller through
 * DialogDismissMessage. onCreate wires the close and submit buttons and registers a receiver. When
 * that receiver gets a SUCCESS_REDEEM_VIP broadcast, it also reports success and closes the
 * dialog. Errors from the server or the request are shown as toasts and leave the dialog open for
 * another try. A DialogDismissMessage set before the result arrives is the only way the caller
 * learns of it.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultVipListBody;
import cn.ralvovex.arrrt.entity.dto.VipItemDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

import java.util.HashMap;
import java.util.Map;

public class RedeemCodeDialog extends Dialog {

    private static final int LAYOUT_ID = R.layout.dialog_redeem_code;

    private Context mContext;
    private boolean hasFreeBtn = false;
    private UserStatusReceiver mUserStatusReceiver;

    AppCompatImageView closeView;
    EditText inputCode;
    TextView nextBtn;

    /**
     * Optional; dismissResult skips it when it is null.
     */
    private DialogDismissMessage mDialogDismissMessage;


    public RedeemCodeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.setContentView(R.layout.dialog_redeem_code);
    }

    public RedeemCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.setContentView(R.layout.dialog_redeem_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不能通过点击外部使之消失
        this.setCanceledOnTouchOutside(false);
        initView();
        // onCreate runs on the first show, so the receiver is registered then, with mContext
        // rather than the dialog's own context.
        registerBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        closeView = findViewById(R.id.dialog_close);
        // These null checks let the code run even if the layout lacks one of these buttons.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        inputCode = findViewById(R.id.input_phone);

        nextBtn = findViewById(R.id.next_btn);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any non-empty text, including spaces, is sent as typed. An empty field shows
                    // a prompt toast instead of calling the server.
                    if (inputCode.getText().length() > 0) {
                        redeemVip(String.valueOf(inputCode.getText()));
                    } else {
                        ToastUtil.toast("请输入兑换码", 2000);
                    }
                }
            });
        }

    }

    private void redeemVip(String code) {
        Map<String, Object> map = new HashMap<>();
        // Along with the code, the request carries the cached number of the current app language.
        map.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        map.put("code", code);
        BrinTechHttpUtil.postAsync("redeem", new BrinTechHttpUtil.ResultCallback<ResultBody<ResultVipListBody<VipItemDto>>>() {
            @Override
            public void onSuccess(ResultBody<ResultVipListBody<VipItemDto>> response) {
                // isSuccess reflects the server's own result. Exceptions from the request arrive
                // in onFailure instead.
                if (response.isSuccess()) {
                    ToastUtil.toast("兑换成功", 2000);
                    UserStatusUtil.getInstance().setVip(true);
                    // As after a purchase, screens that depend on VIP (the feed) reload.
                    mContext.sendBroadcast(new Intent("cn.ralvovex.arrrt.SUCCESS_BUY_VIP").setPackage(mContext.getPackageName()));
                    // The dialog is dismissed first, then dismissResult passes true to the
                    // caller's listener.
                    dismiss();
                    dismissResult(true);
                } else {
                    //不成功，保持原状
                    hasFreeBtn = false;
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The dialog stays open after showing the exception's message, so the user can try
                // again.
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, map);
    }

    //动态注册广播
    private void registerBroadcast() {
        mUserStatusReceiver = new UserStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvovex.arrrt.SUCCESS_REDEEM_VIP");
        // On API 33 and above, the framework overload takes RECEIVER_NOT_EXPORTED directly. Below
        // that, ContextCompat applies the same flag, so in both cases broadcasts from other apps
        // do not reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mUserStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(mContext, mUserStatusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private class UserStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.ralvovex.arrrt.SUCCESS_REDEEM_VIP")) {
                //兑换码兑换成功
                dismissResult(true);
            }
        }
    }


    // dismiss到调用层,刷新调用
    private void dismissResult(boolean isSuccess) {
        // The caller is notified before the dismiss. With no listener set, this only dismisses the
        // dialog.
        if (mDialogDismissMessage != null) {
            mDialogDismissMessage.onDismiss(isSuccess);
        }
        dismiss();
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogDismissMessage) {
        this.mDialogDismissMessage = dialogDismissMessage;
    }

    /**
     * In the calls shown, isSuccess is always true.
     */
    public interface DialogDismissMessage {
        void onDismiss(boolean isSuccess);
    }
}

/*
 * Shows only a loading dialog, waits one second, then asks the server through BrinTechHttpUtil
 * whether the user is a VIP. A true answer marks the user as VIP in UserStatusUtil, broadcasts the
 * SUCCESS_BUY_VIP action and reports the result to MonitorUtil. Every outcome, success or failure,
 * dismisses the dialog and finishes the activity.
 */
package cn.ralvovex.arrrt.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class AliPayActivity extends BaseActivity {

    MiniLoadingDialog mMiniLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(AliPayActivity.this);
        mMiniLoadingDialog.updateMessage(R.string.str_loading);
        mMiniLoadingDialog.show();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVip();
            }
        }, 1000);

    }

    private void checkVip() {
        String url = "checkVip";
        BrinTechHttpUtil.getAsync(url, new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> response) {

                // 隐藏弹窗
                mMiniLoadingDialog.dismiss();

                // Both the server's success flag and the data must hold. Comparing with the
                // literal "true" first means a null data value does not throw and counts as not
                // VIP.
                if (response.isSuccess() && "true".equals(response.getData())) {

                    UserStatusUtil.getInstance().setVip(true);

                    onPaySuccess();

                    // 调用统计
                    MonitorUtil.getInstance().pushAliPayListener(true);
                }

                // Also reached for a false answer, so the activity never stays open after a
                // response arrives.
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                // 隐藏弹窗
                mMiniLoadingDialog.dismiss();

                finish();
            }
        }, null);
    }

    private void onPaySuccess() {
        Intent intent = new Intent();
        intent.setAction("cn.ralvovex.arrrt.SUCCESS_BUY_VIP");
        sendBroadcast(intent);
    }


}

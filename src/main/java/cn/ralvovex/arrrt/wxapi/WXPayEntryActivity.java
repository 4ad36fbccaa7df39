package cn.ralvovex.arrrt.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's pay answer screen. Whatever WeChat reports, the VIP dialog is asked to check the
 * payment with the server (WX_PAY_CHECK), which alone decides whether the user became VIP.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // resp is ignored, errCode included; the broadcast reaches only this package.
        sendBroadcast(new Intent("cn.ralvovex.arrrt.WX_PAY_CHECK").setPackage(getPackageName()));
        finish();
    }
}

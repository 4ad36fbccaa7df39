package cn.ralvovex.arrrt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import cn.ralvovex.arrrt.entity.dto.ListenerResultDto;
import cn.ralvovex.arrrt.utils.MonitorUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

/**
 * WeChat's answer screen: the SDK hands the result of a SendAuth (login, bind), a share or a
 * mini-program payment back here. Auth and share results go on to MonitorUtil's listeners, a
 * mini-program return asks the VIP dialog to check the payment; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused, so getIntent must return the latest answer.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that is not a WeChat answer closes the screen at once.
        if (!WxUtil.regToWxNoReceiver(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // SendAuth and mini-program responses are matched first; any other response counts as a
        // share result and carries no code.
        if (resp instanceof SendAuth.Resp) {
            MonitorUtil.getInstance().pushWechatLoginResult(new ListenerResultDto(resp.errCode, ((SendAuth.Resp) resp).code));
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            // Limited to this app's package. The server, not errCode, decides the payment.
            sendBroadcast(new Intent("cn.ralvovex.arrrt.WX_PAY_CHECK").setPackage(getPackageName()));
        } else {
            MonitorUtil.getInstance().pushWechatShareResult(new ListenerResultDto(resp.errCode, null));
        }
        // Every answer closes the screen.
        finish();
    }
}

/*
 * Asks the server to create a payment order for a VIP product and passes the result to one
 * registered listener. createAliPay yields an order string and createWxPay a WxPayInfoDto. Both
 * calls are asynchronous, so setCallBack must be called before a response arrives, or the result
 * is dropped. Server errors and request failures show a toast and never reach the listener.
 */
package cn.ralvovex.arrrt.model;

import android.util.Log;

import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.WxPayInfoDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.ToastUtil;

public class PayModel {
    private String TAG = "PayModel";
    /**
     * Only one listener is held; a later setCallBack replaces it, and while it is null successful
     * results are dropped.
     */
    private IPayModel mCallBack;

    public interface IPayModel {
        void onAliPaySuccess(String orderString);

        void onWxSuccess(WxPayInfoDto data);
    }

    public void setCallBack(IPayModel payModel) {
        this.mCallBack = payModel;
    }

    public void createAliPay(String productId) {
        Log.d(TAG, "createAliPay:" + productId);
        // productId is put into the query string of the path, not into the params map.
        BrinTechHttpUtil.getAsync("contract/zfb/v2?vipProductId=" + productId, new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> body) {
                Log.d(TAG, "createAliPay:" + body.toString());

                if (body.isSuccess()) {
                    if (mCallBack != null) {
                        mCallBack.onAliPaySuccess(body.getData());
                    }
                } else {
                    ToastUtil.toast(body.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, null);
    }

    public void createWxPay(String productId) {
        Log.d(TAG, "createWxPay:" + productId);
        // Same flow as createAliPay, but the success payload is the structured WxPayInfoDto.
        BrinTechHttpUtil.getAsync("contract/wx/v2?vipProductId=" + productId, new BrinTechHttpUtil.ResultCallback<ResultBody<WxPayInfoDto>>() {
            @Override
            public void onSuccess(ResultBody<WxPayInfoDto> body) {
                Log.d(TAG, "createWxPay:" + body.toString());

                if (body.isSuccess()) {
                    if (mCallBack != null) {
                        mCallBack.onWxSuccess(body.getData());
                    }
                } else {
                    ToastUtil.toast(body.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, null);
    }
}

/*
 * A payment-method picker built on BaseDialog with the dialog_select_pay layout. A tap on
 * mBtnAlipay reports code 1 to the inherited mCallback, and a tap on mBtnWxpay reports code 2,
 * then the dialog closes. Every click, including on the close view, first goes to
 * BaseDialog.onClick.
 */
package cn.ralvovex.arrrt.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.ralvovex.arrrt.R;

public class SelectPayDialog extends BaseDialog {

    private View mBtnAlipay;
    private View mBtnWxpay;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SelectPayDialog(@NonNull Context context) {
        super(context, R.layout.dialog_select_pay);

        mBtnAlipay = findViewById(R.id.btn_alipay);
        // The dialog itself listens to all three views, so onClick tells them apart by identity.
        mBtnAlipay.setOnClickListener(this);

        mBtnWxpay = findViewById(R.id.btn_wxpay);
        mBtnWxpay.setOnClickListener(this);

        mCloseView = findViewById(R.id.close_view);
        mCloseView.setOnClickListener(this);

    }

    /**
     * On click.
     *
     * @param v the view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mBtnAlipay) {//ali
            // With no callback set, the tap does nothing more here and the dialog stays open,
            // apart from anything BaseDialog.onClick did. The second argument is always null.
            if (mCallback != null) {
                mCallback.onDialogCallBack(1, null);
                dismiss();
            }
        } else if (v == mBtnWxpay) {//wx
            if (mCallback != null) {
                mCallback.onDialogCallBack(2, null);
                dismiss();
            }
        }
    }

}

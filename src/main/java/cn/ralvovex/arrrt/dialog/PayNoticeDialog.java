/*
 * A notice dialog in the CUSTOM_DIALOG style. Its cancel button only closes it, and its OK button
 * closes it and then runs the caller's listener.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralvovex.arrrt.R;

public class PayNoticeDialog extends Dialog {
    private static final int LAYOUT_ID = R.layout.dialog_pay_notice;
    private Context mContext;

    public PayNoticeDialog(@NonNull Context context) {
        super(context, R.style.CUSTOM_DIALOG);
        this.mContext = context;
        this.setContentView(R.layout.dialog_pay_notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so cancel is wired then. The OK setter can be called
        // any time after construction, because the constructor inflates the layout.
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener((v) -> {
            dismiss();
        });
    }

    /**
     * 设置确定按钮的点击事件
     */
    public void setOkOnClickListener(View.OnClickListener listener) {
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setOnClickListener((view) -> {
            // dismiss comes first, so the caller's listener runs after the dialog has been told to
            // close.
            dismiss();
            listener.onClick(view);
        });
    }
}

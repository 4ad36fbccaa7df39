/*
 * Full-screen, read-only variant of the VIP dialog: it shows the same VipDialogView with its close
 * control visible, but loads no products and registers no receiver. The layout is set in the
 * constructors and the view is wired in onCreate. A tap on the view reports false to the optional
 * DialogDismissMessage listener through dismissResult, while both close controls dismiss without
 * notifying it.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.views.VipDialogView;

public class VipInfoDialog extends Dialog {

    private static final int LAYOUT_ID = R.layout.dialog_vip_info_2026;
    VipDialogView vipDialogView;
    private Context mContext;
    private boolean hasFreeBtn = false;
    private DialogDismissMessage mDialogDismissMessage;

    public VipInfoDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(LAYOUT_ID);

    }

    /**
     * Only this constructor hooks up the dialog_close icon. A dialog built with the one-argument
     * constructor relies on the view's own close control.
     */
    public VipInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(LAYOUT_ID);

        AppCompatImageView dialog_close = findViewById(R.id.dialog_close);
        if (dialog_close != null) {
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close it. Back press still dismisses it through the default Dialog
        // path, without calling the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //更改周边区域的背景颜色
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF1a1a1a);

            window.setNavigationBarColor(0xFF1a1a1a);
            // The dialog covers the whole screen, and the status and navigation bars are tinted to
            // the dark background colour.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void initView() {
        vipDialogView = findViewById(R.id.dialog_vip_main_view);
        vipDialogView.setCloseViewVisibility(true);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        vipDialogView.setActivity((Activity) mContext);

        // A click on the view that no child consumes closes the dialog and reports false.
        vipDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissResult(false);
            }
        });

        vipDialogView.onCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain dismiss, so the close control never calls the listener.
                dismiss();
            }
        });

        if (CommonConfig.AI_SHOW) {
            LinearLayout vip_ai = findViewById(R.id.vip_ai);
            vip_ai.setVisibility(View.VISIBLE);
        }
    }

    private void dismissResult(boolean isBuy) {
        if (mDialogDismissMessage != null) {
            mDialogDismissMessage.onDismiss(isBuy);
        }
        dismiss();
    }

    public interface DialogDismissMessage {
        void onDismiss(boolean isBuy);
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogMessage) {
        this.mDialogDismissMessage = dialogMessage;
    }
}

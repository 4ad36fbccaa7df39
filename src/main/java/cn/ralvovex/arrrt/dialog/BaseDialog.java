/*
 * Base for dialogs that fill their inflated layout to at least the size of the default display,
 * using the CUSTOM_DIALOG theme. The constructor sets the content itself, so subclasses can look
 * up views right after super returns. A click on mCloseView dismisses, and a callback stored
 * through setCallBack is kept for subclasses to call.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.ralvovex.arrrt.R;

public class BaseDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Clicks here dismiss only if its click listener has been set to this dialog.
     */
    public View mCloseView;
    protected Context mContext;
    public Display mDisplay;
    public IDialogCallBack mCallback;


    public BaseDialog(Context context, int layoutResId) {
        super(context, R.style.CUSTOM_DIALOG);
        this.mContext = context;
        // The display is read once here, before setContentView below uses it for the minimum size.
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The dialog listens for its own dismissal; the hook is empty here and subclasses can
        // override it.
        setOnDismissListener(this);
        setContentView(layoutResId);
    }

    @Override
    public void setContentView(int layoutResId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        // 设置弹窗最小高度以及宽高
        view.setMinimumWidth(mDisplay.getWidth());
        view.setMinimumHeight(mDisplay.getHeight());
        setContentView(view);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    /**
     * @Description dialog 's button callback
     */
    public interface IDialogCallBack {
        void onDialogCallBack(int type, Object data);
    }


    @Override
    public void onClick(View v) {
        if (v == mCloseView) {
            dismiss();
        }
    }

    /**
     * Returns this dialog so calls can be chained.
     */
    public BaseDialog setCallBack(IDialogCallBack callBack) {
        this.mCallback = callBack;
        return this;
    }

}

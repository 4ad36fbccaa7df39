/*
 * A centred dialog built on one fixed layout, whose title, body text and button handlers the
 * caller sets after construction. Each constructor inflates the layout, so the setters, which look
 * their views up by id, work as soon as the dialog exists, even before show(). onCreate only turns
 * off cancelling by an outside tap and centres the window. isAlert switches between an OK/cancel
 * pair and a single acknowledge button, each wired through its own setter.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralvovex.arrrt.R;

public class ModalDialog extends Dialog {
    private static final int LAYOUT_ID = R.layout.dialog_modal;
    private Context mContext;

    public ModalDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // The layout is set here rather than in onCreate because the setters below need its views
        // to exist right after construction.
        this.setContentView(R.layout.dialog_modal);
    }

    public ModalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.setContentView(R.layout.dialog_modal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不能通过点击外部使之消失
        this.setCanceledOnTouchOutside(false);
        // 居中
        Window window = this.getWindow();
        // getWindow is called after super.onCreate, and the gravity set here replaces the window's
        // default placement.
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 设置取消按钮的点击事件
     */
    public void setCancelOnClickListener(View.OnClickListener listener) {
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(listener);
    }

    /**
     * 设置确定按钮的点击事件
     */
    public void setOkOnClickListener(View.OnClickListener listener) {
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setOnClickListener(listener);
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String text) {
        TextView title = findViewById(R.id.dialog_title);
        title.setText(text);
    }

    /**
     * 根据id，设置标题文字
     */
    @Override
    public void setTitle(int id) {
        TextView title = findViewById(R.id.dialog_title);
        title.setText(id);
    }

    /**
     * 设置内容文字
     */
    public void setContent(String text) {
        TextView content = findViewById(R.id.dialog_content);
        content.setText(text);
    }

    /**
     * 根据id，设置内容文字
     */
    public void setContent(int id) {
        TextView content = findViewById(R.id.dialog_content);
        content.setText(id);
    }

    /**
     * With true, only the acknowledge button is shown; with false, only OK and cancel. GONE rather
     * than INVISIBLE means the hidden buttons take up no room in the layout.
     */
    public void isAlert(boolean isAlert) {
        if (isAlert) {
            findViewById(R.id.dialog_know).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dialog_know).setVisibility(View.GONE);
            findViewById(R.id.dialog_ok).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_cancel).setVisibility(View.VISIBLE);
        }
    }

    public void setKnowOnClickListener(View.OnClickListener listener) {
        TextView know = findViewById(R.id.dialog_know);
        know.setOnClickListener(listener);
    }
}

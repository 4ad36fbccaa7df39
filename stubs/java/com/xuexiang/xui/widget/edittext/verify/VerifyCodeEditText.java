// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for XUI's VerifyCodeEditText: a row of digit boxes over an invisible numeric EditText.
 * Reports every change, the complete code once all six boxes are filled (the server's SMS
 * codes have six digits), and clearing.
 */
public class VerifyCodeEditText extends FrameLayout {
    /**
     * The number of boxes is fixed at six, and their size, colours and spacing are hard-coded,
     * with the AttributeSet only passed on to FrameLayout; XUI's VerifyCodeEditText takes its box
     * count and their look from its own XML attributes.
     */
    private static final int COUNT = 6;
    private final LinearLayout mBoxes;
    private final EditText mInput;
    private OnInputListener mListener;

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mBoxes = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke((int) dp, Color.GRAY);
            bg.setCornerRadius(4 * dp);
            box.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * dp), 1f);
            lp.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
            mBoxes.addView(box, lp);
        }
        addView(mBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        mInput.setCursorVisible(false);
        mInput.setBackground(null);
        mInput.setTextColor(Color.TRANSPARENT);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < mBoxes.getChildCount(); i++) {
                    ((TextView) mBoxes.getChildAt(i)).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mListener != null) {
                    mListener.onChange(code);
                    if (code.isEmpty()) {
                        mListener.onClear();
                    } else if (code.length() == COUNT) {
                        mListener.onComplete(code);
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public void clearInputValue() {
        mInput.setText("");
    }

    public interface OnInputListener {
        void onChange(String input);

        void onComplete(String input);

        void onClear();
    }
}

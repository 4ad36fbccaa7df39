/*
 * A privacy-policy prompt. Its body text comes from a string resource, and two link phrases in it
 * become blue tappable spans that open web pages through WebUtil. onCreate turns off cancelling by
 * an outside tap and sets the spanned body. The agree and cancel actions are left to the caller
 * through the two setters. addClickPart looks up each phrase from its WebUrlEnums entry inside the
 * body and attaches a span that opens that entry's URL.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.enums.WebUrlEnums;
import cn.ralvovex.arrrt.utils.WebUtil;

public class PrivacyPolicyDialog extends Dialog {

    private static final int LAYOUT_ID = R.layout.dialog_privacy_policy;

    private Context mContext;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.setContentView(R.layout.dialog_privacy_policy);
    }

    public PrivacyPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.setContentView(R.layout.dialog_privacy_policy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不能通过点击外部使之消失
        this.setCanceledOnTouchOutside(false);
        // LinkMovementMethod is needed for ClickableSpan taps to fire; a transparent highlight
        // hides the press highlight.
        TextView contentView = findViewById(R.id.dialog_content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        // Setting the text as SPANNABLE keeps the spans from addClickPart attached, so
        // LinkMovementMethod can deliver taps to them.
        contentView.setText(addClickPart(R.string.privacy_policy_dialog_content), TextView.BufferType.SPANNABLE);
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


    // 为协议文字添加点击事件，蓝色且无下划线
    private SpannableStringBuilder addClickPart(int stringId) {
        SpannableStringBuilder spannableInfo = new SpannableStringBuilder();
        String content = mContext.getString(stringId);
        String link1Text = mContext.getString(WebUrlEnums.URL1.getStrId());
        String link2Text = mContext.getString(WebUrlEnums.URL2.getStrId());
        spannableInfo.append(content);
        // The contains check keeps indexOf from ever returning -1 here, which would give setSpan
        // an invalid range.
        if (content.contains(link1Text)) {
            int start = content.indexOf(link1Text);
            spannableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebUtil.goWeb(mContext, WebUrlEnums.URL1.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // super sets the default link colour and an underline. Both are then replaced:
                    // the colour comes from the text_blue resource, and the underline is turned
                    // off.
                    ds.setColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, start, start + link1Text.length(), 0);
        }
        // Each phrase is checked independently, so both, one or neither of them can be linked.
        if (content.contains(link2Text)) {
            int start = content.indexOf(link2Text);
            spannableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebUtil.goWeb(mContext, WebUrlEnums.URL2.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    ds.setUnderlineText(false);
                }
            }, start, start + link2Text.length(), 0);
        }
        return spannableInfo;
    }
}

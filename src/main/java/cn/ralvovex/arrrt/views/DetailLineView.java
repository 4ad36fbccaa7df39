/*
 * Row holding a title and an info text, both found among its inflated children and filled together
 * by setInfo.
 */
package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvovex.arrrt.R;

public class DetailLineView extends LinearLayout {

    TextView titleView;
    TextView infoView;

    public DetailLineView(Context context) {
        super(context);
    }

    public DetailLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.detail_line_title);
        infoView = findViewById(R.id.detail_line_info);
    }

    /**
     * title is a string resource id, passed to TextView.setText(int). Both TextViews stay null
     * until onFinishInflate has run, so call this only after inflation.
     */
    public void setInfo(int title, String info) {
        titleView.setText(title);
        infoView.setText(info);
    }
}

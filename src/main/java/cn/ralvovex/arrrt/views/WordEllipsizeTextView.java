package cn.ralvovex.arrrt.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that wraps at word boundaries (as TextView does) and, when the text needs more than
 * maxLines, ends the last line with an ellipsis. An ellipsize set in XML is kept.
 */
public class WordEllipsizeTextView extends AppCompatTextView {

    public WordEllipsizeTextView(Context context) {
        this(context, null);
    }

    public WordEllipsizeTextView(Context context, AttributeSet attrs) {
        // Passes the standard textViewStyle so the theme styles it like a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public WordEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // END is filled in only when neither XML nor a style set an ellipsize; it shows only when
        // maxLines cuts the text.
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}

// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.layout.linkage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for XUI's LinkageLinearLayout: a plain LinearLayout, usable as a header child of
 * LinkageScrollLayout.
 */
public class LinkageLinearLayout extends LinearLayout {
    public LinkageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

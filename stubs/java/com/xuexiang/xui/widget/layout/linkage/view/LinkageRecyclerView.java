// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.layout.linkage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XUI's LinkageRecyclerView: a RecyclerView that does not scroll on its own, so
 * inside a LinkageScrollLayout it lays out all rows and scrolls with its siblings.
 */
public class LinkageRecyclerView extends RecyclerView {
    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}

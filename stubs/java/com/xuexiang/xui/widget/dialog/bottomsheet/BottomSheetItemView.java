// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for XUI's BottomSheetItemView: the root of one grid cell (layout xui_bottom_sheet_grid_item).
 */
public class BottomSheetItemView extends LinearLayout {
    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

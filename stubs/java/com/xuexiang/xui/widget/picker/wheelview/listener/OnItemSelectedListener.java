// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.picker.wheelview.listener;

/**
 * Stand-in for XUI's WheelView selection listener.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

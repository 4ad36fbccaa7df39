// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.picker.widget.adapter;

import java.util.List;

/**
 * Stand-in for XUI's ArrayWheelAdapter: the list of items a WheelView shows.
 */
public class ArrayWheelAdapter {
    private final List<?> mItems;

    public ArrayWheelAdapter(List<?> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int index) {
        return mItems.get(index);
    }
}

// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XUI's BottomSheet: a dialog docked at the bottom of the screen. The grid builder
 * inflates the app's own xui_bottom_sheet_grid / xui_bottom_sheet_grid_item layouts (looked up by
 * name, as this stand-in has no R of its own).
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomGridSheetBuilder {
        private final Context mContext;
        private final List<Object[]> mItems = new ArrayList<>();
        private boolean mShowButton = true;
        private Typeface mTypeface;
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomGridSheetBuilder setIsShowButton(boolean show) {
            mShowButton = show;
            return this;
        }

        public BottomGridSheetBuilder setItemTextTypeFace(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /** style 0 puts the item in the first row, 1 in the second. */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            mItems.add(new Object[]{imageRes, text, tag, style});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View root = inflater.inflate(res("xui_bottom_sheet_grid", "layout"), null);
            ViewGroup first = root.findViewById(res("bottom_sheet_first_linear_layout", "id"));
            ViewGroup second = root.findViewById(res("bottom_sheet_second_linear_layout", "id"));
            for (Object[] item : mItems) {
                ViewGroup row = (Integer) item[3] == 1 ? second : first;
                View cell = inflater.inflate(res("xui_bottom_sheet_grid_item", "layout"), row, false);
                ((ImageView) cell.findViewById(res("grid_item_image", "id"))).setImageResource((Integer) item[0]);
                TextView title = cell.findViewById(res("grid_item_title", "id"));
                title.setText((CharSequence) item[1]);
                if (mTypeface != null) {
                    title.setTypeface(mTypeface);
                }
                cell.setTag(item[2]);
                cell.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, (BottomSheetItemView) v);
                    }
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            second.setVisibility(second.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            root.findViewById(res("bottom_sheet_button_container", "id")).setVisibility(mShowButton ? View.VISIBLE : View.GONE);
            root.findViewById(res("bottom_sheet_close_button", "id")).setOnClickListener(v -> sheet.dismiss());
            sheet.setContentView(root);
            Window window = sheet.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }

        private int res(String name, String type) {
            return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
        }

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, BottomSheetItemView itemView);
        }
    }
}

/*
 * Shows SpecialDto names as a row of category labels in which one position is highlighted.
 * clickNum holds that position. bindData gives the highlighted label a background drawable and
 * white text, and every other label a transparent background and secondary text. setClickNum moves
 * the highlight and rebinds all rows.
 */
package cn.ralvovex.arrrt.adapters;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.dto.SpecialDto;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.Collection;

public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<SpecialDto> {

    /**
     * This is a list position, not an item id, and it starts at 0, so the first label is
     * highlighted before any click. A value outside the list highlights nothing.
     */
    private int clickNum = 0;

    /**
     * 构造方法
     */
    public CategoryRecyclerAdapter() {
    }

    /**
     * 构造方法
     *
     * @param items
     */
    public CategoryRecyclerAdapter(Collection<SpecialDto> items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_category_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, SpecialDto item) {
        TextView textView = holder.getTextView(R.id.item_title);
        // Only the first and last items get margins; middle items are reset to none, because a
        // recycled end row would otherwise keep its margin when reused in the middle.
        if (position == 0) {
            // The cast requires the title view's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.setMargins(DensityUtils.dp2px(22), 0, 0, 0);
            textView.setLayoutParams(params);
        } else if (getItemCount() - 1 == position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.setMargins(0, 0, DensityUtils.dp2px(22), 0);
            textView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(params);
        }
        // 判断点击状态
        if (position == clickNum) {
            textView.setBackgroundResource(R.drawable.arrrt_category_item_bg);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_white));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_secondary));
        }
        textView.setText(item.getName());
    }

    // 点击事件通知 CategoryRecyclerAdapter 更新 ui
    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
        notifyDataSetChanged();
    }
}

/*
 * Binds NoticeDto entries into rows with a title, a dotted publish date and an unread dot.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.dto.NoticeDto;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.Optional;

public class NoticeRecyclerAdapter extends BaseRecyclerAdapter<NoticeDto> {

    /**
     * 构造方法
     */
    public NoticeRecyclerAdapter() {
    }

    /**
     * 构造方法
     *
     * @param items
     */
    public NoticeRecyclerAdapter(Collection<NoticeDto> items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_notice_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, NoticeDto item) {
        holder.text(R.id.item_title, item.getTitle());
        // A null time becomes empty. Dashes turn into dots, and only the text before the first
        // space is kept, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd". A lone space splits into
        // an empty array, so indexing it throws, and the catch shows the value whole.
        String value = Optional.ofNullable(item.getPublishTime()).orElse("");
        value = value.replaceAll("-", ".");
        try {
            holder.text(R.id.item_time, value.split(" ")[0]);
        } catch (Exception e) {
            holder.text(R.id.item_time, value);
        }

        // A null or "0" read flag shows the unread dot; any other value hides it.
        if (item.getIsRead() == null || "0".equals(item.getIsRead())) {
            holder.getView(R.id.item_read_dot).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_read_dot).setVisibility(View.GONE);
        }
    }
}

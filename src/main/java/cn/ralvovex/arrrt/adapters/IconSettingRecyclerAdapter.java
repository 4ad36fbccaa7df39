/*
 * Lists IconEnums entries with a title, an image, a pro badge and a radio icon. The radio icon
 * follows each entry's own isSelected flag. isVip hides every pro badge; setVip stores the flag
 * and rebinds all rows.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.enums.IconEnums;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;

public class IconSettingRecyclerAdapter extends BaseRecyclerAdapter<IconEnums> {

    private boolean isVip = false;

    /**
     * 构造方法
     */
    public IconSettingRecyclerAdapter() {
    }

    /**
     * 构造方法
     *
     * @param items
     */
    public IconSettingRecyclerAdapter(Collection<IconEnums> items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_icon_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, IconEnums item) {
        holder.text(R.id.item_title, item.getTitle());
        holder.getImageView(R.id.item_image).setImageResource(item.getImage());
        // The badge is visible only when the entry is pro and the user is not VIP. Both branches
        // set visibility, so recycled rows stay correct.
        if (!item.isPro() || isVip) {
            holder.getView(R.id.item_pro).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_pro).setVisibility(View.VISIBLE);
        }
        // The selection lives on the enum entries themselves, so changing it means updating their
        // flags and then notifying this adapter.
        if (item.isSelected()) {
            holder.getImageView(R.id.item_radio).setImageResource(R.drawable.ic_radio_circle_selected);
        } else {
            holder.getImageView(R.id.item_radio).setImageResource(R.drawable.ic_radio_circle_unselect);
        }
    }

    public void setVip(boolean vip) {
        isVip = vip;
        notifyDataSetChanged();
    }
}

/*
 * Shows ImageOpusDto items as cards whose image width follows the image's aspect ratio at the
 * fixed height set in the layout. bindData first sets edge padding on the card container, then
 * sizes the image, then widens the container, title and author to match. loadMore appends a page
 * and also rebinds the previous last card so that its end padding is recomputed.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.Collection;

public class CategoryImageAdapter extends BaseRecyclerAdapter<ImageOpusDto> {

    /**
     * 构造方法
     */
    public CategoryImageAdapter() {

    }

    /**
     * 构造方法
     *
     * @param images
     */
    public CategoryImageAdapter(Collection<ImageOpusDto> images) {
        super(images);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_category_image_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, ImageOpusDto item) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_layout);
        // The first card gets 22dp on the left and the last card 9dp on the right; every other
        // card is reset to zero, because holders are recycled between positions. A one-item list
        // matches only the first branch, so it gets left padding only.
        if (position == 0) {
            linearLayout.setPadding(DensityUtils.dp2px(22), 0, 0, 0);
        } else if (getItemCount() - 1 == position) {
            linearLayout.setPadding(0, 0, DensityUtils.dp2px(9), 0);
        } else {
            linearLayout.setPadding(0, 0, 0, 0);
        }
        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.item_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The width is derived from the layout height, which must be a concrete pixel size. For
        // example, a 300px height and an 800x600 image give 300 * 800 / 600 = 400px.
        float height = params.height;
        int width = (int) (height * item.getWidth() / item.getHeight());
        params.width = width;
        imageView.setLayoutParams(params);

        // The container width adds the padding set above, so an end card is 22dp or 9dp wider than
        // its image.
        int layoutWidth = linearLayout.getPaddingLeft() + width + linearLayout.getPaddingRight();

        setViewWidth(linearLayout, layoutWidth);
        setViewWidth(holder.getView(R.id.item_author), width);
        setViewWidth(holder.getView(R.id.item_title), width);

        holder.text(R.id.item_title, item.getTitle());
        holder.text(R.id.item_author, item.getAuthor());


        GlideEngine.createGlideEngine().loadImage(imageView.getContext(), BrinTechHttpUtil.toMediaUrl(item.getImg()), imageView);


    }

    /**
     * Returns early when the width already matches, so a rebind that changes nothing does not call
     * setLayoutParams.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width == width) {
            return;
        }
        params.width = width;
        view.setLayoutParams(params);
    }


    @Override
    public CategoryImageAdapter loadMore(Collection<ImageOpusDto> items) {
        if (items != null) {
            // Notifies the appended range, and the former last row so it loses its end padding.
            int start = mData.size();
            mData.addAll(items);
            notifyItemRangeInserted(start, items.size());
            if (start > 0) {
                notifyItemChanged(start - 1);
            }
        }
        return this;
    }
}

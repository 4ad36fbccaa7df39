/*
 * Supplies a StaggeredGridLayoutManager with image cards sized to half the screen width less 61dp,
 * plus an optional loading footer after the data. When showFooter is set, getItemCount adds one
 * row and getItemViewType marks that last position as the footer. onCreateViewHolder inflates a
 * CategoryCustomizeFooter for the footer, onBindViewHolder skips binding it, and
 * onViewAttachedToWindow makes it span every column. Callers toggle the footer with setShowFooter
 * and append pages with loadMore.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.views.CategoryCustomizeFooter;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;

import java.util.Collection;

public class CategoryWaterfallFlowRecyclerAdapter extends BaseRecyclerAdapter<ImageOpusDto> {
    /**
     * Data rows use this type; it reaches the base onCreateViewHolder, which gets the layout from
     * getItemLayoutId.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * footer 是否显示标志
     */
    private boolean showFooter = false;

    /**
     * 构造方法
     */
    public CategoryWaterfallFlowRecyclerAdapter() {
    }

    /**
     * 构造方法
     *
     * @param items
     */
    public CategoryWaterfallFlowRecyclerAdapter(Collection<ImageOpusDto> items) {
        super(items);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            // The flag is set on every attach, so a data holder is returned to a single column
            // even when its layout params were full span before.
            layoutParams.setFullSpan(holder.getItemViewType() == TYPE_FOOTER);
        }
    }

    /**
     * Returns early when the value is unchanged, so the footer is never inserted or removed twice.
     * The footer always sits at mData.size(); for example, with 20 items it is at position 20.
     */
    public void setShowFooter(boolean showFooter) {
        if (this.showFooter == showFooter) {
            return;
        }
        int start = this.mData.size();
        this.showFooter = showFooter;
        if (showFooter) {
            notifyItemInserted(start);
        } else {
            notifyItemRemoved(start);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // This depends on getItemCount already including the footer: with 20 items and the footer
        // shown, position 20 is the footer.
        if (showFooter && position == getItemCount() - 1) {
            return CategoryWaterfallFlowRecyclerAdapter.TYPE_FOOTER;
        }
        return CategoryWaterfallFlowRecyclerAdapter.TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) { // 若当前 item view 是 footer view,则返回footer view
            // The root view of item_footer_updating must be a CategoryCustomizeFooter, or this
            // cast throws.
            CategoryCustomizeFooter footer = (CategoryCustomizeFooter) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_updating, parent, false);
            return new FooterViewHolder(footer);
        } else {    // 非 footer view 直接调用父类方法
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The footer has no entry in mData, so it is never passed to the base binding. As a
        // result, bindData is only reached for data rows.
        if (getItemViewType(position) != TYPE_FOOTER) {    // 非 footer view 直接调用父类方法
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // This branch is only reached if the base class asks for the footer layout; footer holders
        // are normally built in onCreateViewHolder above.
        if (viewType == TYPE_FOOTER) {
            return R.layout.item_footer_updating;
        }
        return R.layout.adapter_category_waterfall_flow_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, ImageOpusDto item) {

        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        holder.text(R.id.item_title, item.getTitle());
        holder.text(R.id.item_author, item.getAuthor());

        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.item_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image height keeps the aspect ratio at the computed card width. For example, on a
        // 1080px screen at 3x density, 61dp is 183px, so the width is (1080 - 183) / 2 = 448.5. A
        // 600x900 image then gets 900 * 448.5 / 600 = 672px.
        float width = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(61f)) / 2f;
        float height = item.getHeight();
        params.height = (int) (height * width / item.getWidth());
        imageView.setLayoutParams(params);

        GlideEngine.createGlideEngine().loadImage(imageView.getContext(), BrinTechHttpUtil.toMediaUrl(item.getImg()), imageView);
    }

    @Override
    public CategoryWaterfallFlowRecyclerAdapter loadMore(Collection<ImageOpusDto> items) {
        // A null or empty page returns without notifying. New rows go in at mData.size(), which is
        // ahead of a shown footer, so the footer simply moves down.
        if (items == null || items.isEmpty()) {
            return this;
        }
        int start = mData.size();
        int count = items.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, count);

        return this;
    }

    class FooterViewHolder extends RecyclerViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

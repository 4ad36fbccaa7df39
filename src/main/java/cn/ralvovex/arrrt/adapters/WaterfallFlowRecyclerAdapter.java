/*
 * Feeds a two-column waterfall grid of artworks and sets each image's height from its aspect ratio
 * before loading it. loadMore appends a page and deleteOne removes one artwork by id. Both edit
 * the base class's mData and notify only the changed range, so existing cells are not rebound.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;

import java.util.Collection;
import java.util.Objects;

public class WaterfallFlowRecyclerAdapter extends BaseRecyclerAdapter<ImageOpusDto> {
    public WaterfallFlowRecyclerAdapter(){
    }

    public WaterfallFlowRecyclerAdapter(Collection<ImageOpusDto> dataSource) {
        super(dataSource);
    }


    @Override
    protected void bindData(RecyclerViewHolder holder, int position, ImageOpusDto item) {

        holder.text(R.id.item_title, item.getTitle());
        holder.text(R.id.item_author, item.getAuthor());


        // two columns: scale the image height to the column width, keeping the aspect ratio
        AppCompatImageView itemImage = (AppCompatImageView)holder.getView(R.id.item_image);
        ViewGroup.LayoutParams layoutParams = itemImage.getLayoutParams();
        // Column width is half of (screen width minus 61dp). With a 1080px screen at density 3
        // that is (1080 - 183) / 2 = 448.5, and a 600x900 image then gets a height of 448.5 * 900
        // / 600 = 672 after truncation.
        float width = ((float) ScreenUtils.getScreenWidth() - DensityUtils.dip2px(61)) / 2;
        layoutParams.height = (int)(width * item.getHeight() / item.getWidth());
        itemImage.setLayoutParams(layoutParams);

        GlideEngine.createGlideEngine()
                .loadImage(itemImage.getContext(), BrinTechHttpUtil.toMediaUrl(item.getImg()), itemImage);

    }


    @Override
    public WaterfallFlowRecyclerAdapter loadMore(Collection<ImageOpusDto> dataSource) {
        // A null page is ignored, an empty one inserts nothing, and new rows start at the old
        // size.
        if (dataSource != null) {
            int start = mData.size();
            mData.addAll(dataSource);
            notifyItemRangeInserted(start, dataSource.size());
        }
        return this;
    }

    public WaterfallFlowRecyclerAdapter deleteOne(Long id) {
        //需要找到该元素的索引位置
        if (id != null && id > 0L){
            for (int i = 0; i < mData.size(); i++) {
                ImageOpusDto imageOpusDto = mData.get(i);
                if (Objects.equals(imageOpusDto.getId(), id)){
                    mData.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
        return this;
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_waterfall_flow_item;
    }

}

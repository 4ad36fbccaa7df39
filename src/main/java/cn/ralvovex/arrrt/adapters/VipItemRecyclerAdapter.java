/*
 * Lists VIP plans as selectable cards. The plan at index clickNum gets a thicker highlighted
 * border and a background, and the rest use a plain style. setClickNum moves the selection and
 * rebinds every row, and getSelectedItem returns the plan at that index, so the first plan counts
 * as selected until setClickNum is called. Prices arrive as strings in hundredths and are
 * formatted by getPrice. The struck-through original price and the badge show only when a raw
 * price exists.
 */
package cn.ralvovex.arrrt.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.dto.VipItemDto;
import cn.ralvovex.arrrt.views.RoundView;

import com.luck.picture.lib.utils.DensityUtil;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.Collection;

public class VipItemRecyclerAdapter extends BaseRecyclerAdapter<VipItemDto> {


    private int clickNum = 0;
    private RoundView roundView;

    public VipItemRecyclerAdapter(){
    }

    public VipItemRecyclerAdapter(Collection<VipItemDto> dataSource) {
        super(dataSource);
    }


    /**
     * MONTH and YEAR map to their own unit labels, and every other value, unknown ones included,
     * falls through to the third label; a null type throws NullPointerException.
     */
    String getTypeStr(String type){
        if (type.equals("MONTH")){
            return "月";
        }else if (type.equals("YEAR")){
            return "年";
        }
        return "天";
    }

    /**
     * Divides the amount by 100, rounds half-up to two decimals and drops trailing zeros: 1990
     * becomes 19.9, and 2000 becomes 20 rather than 20.00, with toPlainString avoiding the 2E+1
     * form. A non-numeric string throws NumberFormatException.
     */
    public static String getPrice(String price){
        //元
        float priceByYuan = Float.parseFloat(price) / 100;
        return new BigDecimal(Float.toString(priceByYuan)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }


    @Override
    protected void bindData(RecyclerViewHolder holder, int position, VipItemDto item) {
        Context context = holder.itemView.getContext();
        RoundView itemLayout = (RoundView) holder.getView(R.id.item_layout);
        TextView titleTx = holder.getTextView(R.id.item_title);
        TextView subTitleTx = holder.getTextView(R.id.item_sub);
        TextView priceTx = holder.getTextView(R.id.price_text);
        TextView priceOriTx = holder.getTextView(R.id.ori_price_text);
        priceOriTx.setPaintFlags(priceOriTx.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int radius = DensityUtil.dip2px(context, 20);
        String typeStr = getTypeStr(item.getUnit());

        // Only the first and last cards get a 26dp outer margin; a single card gets both.
        if (position == 0 || position == getItemCount()-1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemLayout.getLayoutParams();
            if (position == 0){
                layoutParams.leftMargin = DensityUtil.dip2px(context, 26);
            }
            if (position == getItemCount()-1){
                layoutParams.rightMargin = DensityUtil.dip2px(context, 26);
            }
            itemLayout.setLayoutParams(layoutParams);
        }

        if (position == clickNum){

            itemLayout.setStrokeData(DensityUtil.dip2px(context, 3), ContextCompat.getColor(context, R.color.vip_type_sub_title_color));
            itemLayout.setRadius(radius);
            itemLayout.setBgColor(ContextCompat.getColor(context, R.color.vip_type_bg_color));
            subTitleTx.setTextColor(ContextCompat.getColor(context, R.color.vip_type_sub_title_color));
        }else {
            itemLayout.setStrokeData(DensityUtil.dip2px(context, 2), ContextCompat.getColor(context, R.color.vip_0dff));
            itemLayout.setRadius(radius);
            itemLayout.setBgColor(ContextCompat.getColor(context, R.color.color_transparent));
            subTitleTx.setTextColor(ContextCompat.getColor(context, R.color.text_price_secondary));
        }
        // The current and original price lines both end with the unit label from getTypeStr.
        priceTx.setText("¥" + getPrice(item.getPrice()) + "/" + typeStr);

        roundView = (RoundView) holder.getView(R.id.vip_chose_item_list_xsyh);


        String rawPrice = item.getRawPrice();
        // Without a raw price, the original price text and the badge are both cleared, so a
        // recycled row never shows another plan's discount.
        if (rawPrice == null || rawPrice.isEmpty()){
            priceOriTx.setText("");
            roundView.setVisibility(View.GONE);
        }else {
            priceOriTx.setText("原价 ¥" + getPrice(rawPrice) + "/" + typeStr);
            roundView.setVisibility(View.VISIBLE);
        }
        titleTx.setText(item.getName());
        subTitleTx.setText(item.getContent());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_vip_item_new;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
        notifyDataSetChanged();
    }

    public VipItemDto getSelectedItem() {
        return getItem(clickNum);
    }

}

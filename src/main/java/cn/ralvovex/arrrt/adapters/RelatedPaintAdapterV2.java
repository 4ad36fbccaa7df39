/*
 * Shows related artworks as horizontal cards whose width follows each image's aspect ratio. Any
 * logged-in user can open the first two cards, and the rest are kept for VIP users. bindData
 * badges locked cards, gives the image, card and both text views one computed width, and sets a
 * click handler that goes to jumpDetailPage, the VIP dialog or the login dialog. Both dialogs are
 * built on first use, reused afterwards and read pendingItem when dismissed, so they act on the
 * latest tap.
 */
package cn.ralvovex.arrrt.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.DetailActivity;
import cn.ralvovex.arrrt.activity.DetailV2Activity;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alibaba.fastjson2.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.List;

public class RelatedPaintAdapterV2 extends BaseRecyclerAdapter<ImageOpusDto> {

    private Context mContext;
    IWXAPI api;
    private LoginDialog loginDialog;
    private VipDialog vipDialog;
    /** The card tapped last; the dialogs, built once, open it after login or purchase. */
    private ImageOpusDto pendingItem;


    public RelatedPaintAdapterV2(Context context, List<ImageOpusDto> dataSource) {
        super(dataSource);
        this.mContext = context;
        api = WxUtil.regToWx(context);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, ImageOpusDto item) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.getView(R.id.related_image);
        AppCompatImageView vipImageView = (AppCompatImageView) holder.getView(R.id.related_vip);
        TextView titleTx = holder.getTextView(R.id.related_title);
        TextView authorTx = holder.getTextView(R.id.related_author);

        // Positions 0 and 1 are free; from position 2 on, the badge shows unless the user is VIP.
        // It is hidden explicitly in the other case because a recycled holder may still show it.
        if (position > 1 && !UserStatusUtil.getInstance().isVip()){
            vipImageView.setVisibility(View.VISIBLE);
        }else {
            vipImageView.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;

        // The last card gets a 9dp right margin; because of the else-if, a single card in a
        // one-item list takes only the left margin.
        if (position == 0){
            layoutParams.leftMargin = DensityUtils.dip2px(mContext, 22);
        }else if (position == getItemCount() - 1){
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 9);
        }

        // scale the image width to the fixed image height, keeping the aspect ratio
        ViewGroup.LayoutParams lps = appCompatImageView.getLayoutParams();
        // The height is taken straight from the layout, so it must be a pixel size; a negative
        // value such as WRAP_CONTENT would give a negative width.
        int height = lps.height;
        // Float division, then truncation: a 300px height with an 800x600 image gives 300 * 800 /
        // 600 = 400px.
        int width = (int) ((float)height * item.getWidth() / item.getHeight());
        lps.width = width;
        appCompatImageView.setLayoutParams(lps);

        layoutParams.width = width;
        holder.itemView.setLayoutParams(layoutParams);
        setViewWidth(authorTx, width);
        setViewWidth(titleTx, width);

        GlideEngine.createGlideEngine()
                .loadImage(mContext, BrinTechHttpUtil.toMediaUrl(item.getImg()), appCompatImageView);
        titleTx.setText(item.getTitle());
        authorTx.setText(item.getAuthor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserStatusUtil.getInstance().isLogin()){
                    // Same free-position rule as the badge, using the position captured at bind
                    // time and the VIP status at tap time.
                    if (UserStatusUtil.getInstance().isVip() || position <= 1){
                        jumpDetailPage(item);
                    }else {
                        showVipDialog(item);
                    }
                }else {
                    showLoginDialog(item);
                }
            }
        });
    }

    /**
     * Skips setLayoutParams when the width already matches, so rebinding does not request a
     * needless layout.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width == width){
            return;
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Starts a fresh copy of the hosting detail activity with the item serialized by fastjson
     * under imageOpusDto; any other host context makes the tap do nothing.
     */
    private void jumpDetailPage(ImageOpusDto item) {
        if (mContext instanceof DetailActivity){
            Intent intent = new Intent(mContext, DetailActivity.class);
            intent.putExtra("imageOpusDto", JSON.toJSONString(item));
            mContext.startActivity(intent);
        }else if (mContext instanceof DetailV2Activity){
            Intent intent = new Intent(mContext, DetailV2Activity.class);
            intent.putExtra("imageOpusDto", JSON.toJSONString(item));
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_related_paint_v2;
    }

    /**
     * Built on first use and shown again afterwards; its listener reads pendingItem on dismiss. A
     * login that leaves the user without VIP ends the flow without offering the VIP dialog.
     */
    private void showLoginDialog(ImageOpusDto item) {
        pendingItem = item;
        if (loginDialog != null){
            loginDialog.show();
        }else {
            loginDialog = new LoginDialog(mContext, R.style.CUSTOM_DIALOG);
            loginDialog.setWxApi(api);
            loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
                @Override
                public void onDismiss(boolean isLogin) {
                    if (isLogin){
                        boolean vip = UserStatusUtil.getInstance().isVip();
                        if (vip){
                            jumpDetailPage(pendingItem);
                        }
                    }
                }
            });
            loginDialog.show();
        }
    }

    /**
     * A dismiss that reports a purchase opens pendingItem; any other dismiss leaves the user on
     * the list.
     */
    private void showVipDialog(ImageOpusDto item) {
        pendingItem = item;
        //开通会员
        if (vipDialog != null){
            vipDialog.show();
        }else {
            vipDialog = new VipDialog(mContext, R.style.DarkDialogTheme);
            vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
                @Override
                public void onDismiss(boolean isVip) {
                    if (isVip){
                        jumpDetailPage(pendingItem);
                    }
                }
            });
            vipDialog.show();
        }
    }

}

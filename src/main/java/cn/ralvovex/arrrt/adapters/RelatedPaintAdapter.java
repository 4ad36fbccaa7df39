/*
 * Shows related artworks as fixed-width horizontal cards, and a tap opens the artwork's detail
 * page only for a logged-in VIP user. bindData sizes and fills each card, then sets a click
 * handler that goes to jumpDetailPage, the VIP dialog or the login dialog, depending on
 * UserStatusUtil. Both dialogs are created on first use and kept for the adapter's lifetime. They
 * share pendingItem, which each tap overwrites before a dialog opens, so their dismiss callbacks
 * act on the card tapped most recently. The WeChat API registered in the constructor is handed to
 * the login dialog.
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
import com.xuexiang.xutil.display.ScreenUtils;

import java.util.List;

public class RelatedPaintAdapter extends BaseRecyclerAdapter<ImageOpusDto> {

    private Context mContext;
    IWXAPI api;
    private LoginDialog loginDialog;
    private VipDialog vipDialog;
    /** The card tapped last; the dialogs, built once, open it after login or purchase. */
    private ImageOpusDto pendingItem;


    public RelatedPaintAdapter(Context context, List<ImageOpusDto> dataSource) {
        super(dataSource);
        this.mContext = context;
        // Registered once per adapter and passed to the login dialog when that dialog is first
        // created.
        api = WxUtil.regToWx(context);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, ImageOpusDto item) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.getView(R.id.related_image);
        TextView titleTx = holder.getTextView(R.id.related_title);
        TextView authorTx = holder.getTextView(R.id.related_author);
        View lineView = holder.getView(R.id.related_line);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        // Only the first card gets the 22dp left margin and only the last gets the 41dp right
        // margin and a hidden divider. Margins and divider are reset first, because recycled
        // holders would otherwise keep those of the first or last position.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        lineView.setVisibility(View.VISIBLE);
        // In a one-item list position 0 is also the last, but the else-if gives it only the left
        // margin, and its divider stays visible.
        if (position == 0){
            layoutParams.leftMargin = DensityUtils.dip2px(mContext, 22);
        }else if (position == getItemCount() - 1){
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 41);
            lineView.setVisibility(View.GONE);
        }
        // Each card is the screen width minus 85dp, whatever the image size: a 1080px screen at
        // density 3 gives 1080 - 255 = 825px.
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 85);
        holder.itemView.setLayoutParams(layoutParams);

        GlideEngine.createGlideEngine()
                .loadImage(mContext, BrinTechHttpUtil.toMediaUrl(item.getImg()), appCompatImageView);
        titleTx.setText(item.getTitle());
        authorTx.setText(item.getAuthor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and VIP status are read at tap time, not bind time, so a change after
                // binding takes effect without rebinding.
                if (UserStatusUtil.getInstance().isLogin()){
                    if (UserStatusUtil.getInstance().isVip()){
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
     * Opens a new instance of whichever detail activity hosts this adapter, passing the item as a
     * fastjson string under the imageOpusDto extra; in any other context the tap does nothing.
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
        return R.layout.item_related_paint;
    }

    /**
     * The dialog is built once and then reused; after login it opens the card tapped last.
     */
    private void showLoginDialog(ImageOpusDto item) {
        pendingItem = item;
        if (loginDialog != null){
            loginDialog.show();
        }else {
            // The listener is created once, so it reads pendingItem when the dialog is dismissed
            // instead of capturing the item from this first call.
            loginDialog = new LoginDialog(mContext, R.style.CUSTOM_DIALOG);
            loginDialog.setWxApi(api);
            loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
                @Override
                public void onDismiss(boolean isLogin) {
                    // If the user logs in but is not VIP, the flow ends here: the VIP dialog is
                    // not opened, so the user must tap again.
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
     * The same single-instance rule applies here: after a purchase it opens the card tapped last.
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
                    // A dismiss without a purchase does nothing, and pendingItem stays set until
                    // the next tap replaces it.
                    if (isVip){
                        jumpDetailPage(pendingItem);
                    }
                }
            });
            vipDialog.show();
        }
    }

}

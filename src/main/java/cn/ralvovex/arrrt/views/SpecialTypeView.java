/*
 * Shows one special category: a title, a "more" link and a horizontal list of image opuses.
 * onFinishInflate binds the views, creates the adapter and installs the click handlers;
 * setSpecialTypeDto then fills the title and list and stores the DTO that the "more" handler
 * reads. Tapping "more" opens CategoryActivity with the category id. Tapping an item opens
 * DetailActivity with the item as JSON, using a shared-element transition when an Activity was
 * given through setActivity.
 */
package cn.ralvovex.arrrt.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.CategoryActivity;
import cn.ralvovex.arrrt.activity.DetailActivity;
import cn.ralvovex.arrrt.adapters.CategoryImageAdapter;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.entity.dto.SpecialTypeDto;

import com.alibaba.fastjson2.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xutil.common.ClickUtils;

public class SpecialTypeView extends LinearLayout {

    TextView titleView;

    TextView moreView;

    RecyclerViewAtViewPager2 categoryChildRecyclerView;

    /**
     * Context from the constructor, used to start activities when no Activity has been set.
     */
    private Context mContext;
    /**
     * Optional; when set, item taps use it to run the shared-element transition.
     */
    private Activity mActivity;
    /**
     * Set by setSpecialTypeDto; the "more" click reads its id, so it has to be set before the link
     * is tapped.
     */
    private SpecialTypeDto specialTypeDto;
    CategoryImageAdapter mAdapter;
    IWXAPI api;

    public SpecialTypeView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SpecialTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public SpecialTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public SpecialTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.special_title);

        moreView = findViewById(R.id.special_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are ignored, so a burst of taps starts only one
                // CategoryActivity.
                if (!ClickUtils.isFastDoubleClick(v)) {
                    Intent intent = new Intent(mContext, CategoryActivity.class);
                    intent.putExtra("specialTypeId", specialTypeDto.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        categoryChildRecyclerView = findViewById(R.id.special_child_recycler);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(categoryChildRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryChildRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the horizontal row does not take part in the parent's
        // nested scrolling.
        categoryChildRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CategoryImageAdapter();
        categoryChildRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ImageOpusDto>() {
            @Override
            public void onItemClick(View itemView, ImageOpusDto item, int position) {
                if (mActivity != null) {
                    // Pairs the tapped item's image view with the transition name "itemImage"; the
                    // target view's transition name has to match for the shared element to
                    // animate.
                    Pair<View, String> imagePair = Pair.create(itemView.findViewById(R.id.item_image), "itemImage");
                    Intent imageIntent = new Intent(mActivity, DetailActivity.class);
                    Bundle imageOptionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, imagePair).toBundle();
                    // The item travels as a JSON string under the key "imageOpusDto", so the
                    // receiving screen has to parse it back.
                    imageIntent.putExtra("imageOpusDto", JSON.toJSONString(item));
                    mActivity.startActivity(imageIntent, imageOptionBundle);
                } else {
                    // Without an Activity, the detail screen opens from the plain context with no
                    // transition.
                    Intent imageIntent = new Intent(mContext, DetailActivity.class);
                    imageIntent.putExtra("imageOpusDto", JSON.toJSONString(item));
                    mContext.startActivity(imageIntent);
                }
            }
        });
    }

    /**
     * Must be called after inflation, since titleView and mAdapter are only created in
     * onFinishInflate; the category's list is handed to the adapter.
     */
    public void setSpecialTypeDto(SpecialTypeDto specialTypeDto) {
        this.specialTypeDto = specialTypeDto;
        titleView.setText(specialTypeDto.getName());
        mAdapter.refresh(specialTypeDto.getList());
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setIWXAPI(IWXAPI iwxapi) {
        this.api = iwxapi;
    }

    /*
     * 登录对话框
     */
    private void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(mContext, R.style.CUSTOM_DIALOG);
        dialog.setWxApi(api);

        dialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean result) {
            }
        });
        dialog.show();
    }

    /*
     * 会员对话框
     */
    private void showVipDialog() {
        VipDialog dialog = new VipDialog(mContext, R.style.DarkDialogTheme);

        dialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean result) {
            }
        });
        dialog.show();
    }
}

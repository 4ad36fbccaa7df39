/*
 * Full-screen purchase dialog that loads VIP products and a share target from the server each time
 * it starts, and tells one optional listener whether it closed after a purchase. The layout is set
 * in the constructors so onCreate can find its views. onCreate then wires the embedded
 * VipDialogView, registers a receiver on the host context for a purchase-success broadcast, and
 * styles the window. Every exit except back press goes through dismissResult, which notifies the
 * DialogDismissMessage listener before dismissing: the close controls pass false, while a
 * successful payment callback or the broadcast passes true.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultVipListBody;
import cn.ralvovex.arrrt.entity.dto.AboutUsDto;
import cn.ralvovex.arrrt.entity.dto.VipItemDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.views.VipDialogView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipDialog extends Dialog {

    /**
     * Both constructors apply this layout, so the views exist before onCreate runs initView.
     */
    private static final int LAYOUT_ID = R.layout.dialog_vip_2026;
    /**
     * Cast to Activity for the payment view and used to register the broadcast receiver, so
     * callers must pass an Activity.
     */
    private Context mContext;
    VipDialogView vipDialogView;
    private boolean hasFreeBtn = false;
    private DialogDismissMessage mDialogDismissMessage;
    private UserStatusReceiver mUserStatusReceiver;

    public VipDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(LAYOUT_ID);
    }

    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(LAYOUT_ID);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close the dialog. Back press still cancels it through the default
        // Dialog path, which does not call dismissResult.
        setCanceledOnTouchOutside(false);
        initView();
        // The receiver is registered on mContext, the hosting Activity, not on the dialog itself.
        registerBroadcast();

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1A1A1A")));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#1A1A1A"));

        // The top close icon reports false, the same as the close control inside VipDialogView.
        AppCompatImageView dialog_close = findViewById(R.id.dialog_close);
        dialog_close.setVisibility(View.VISIBLE);
        dialog_close.setOnClickListener(v -> {
            dismissResult(false);
        });

        // When the AI feature flag is on, the AI section is revealed and the list title text is
        // replaced to match.
        if (CommonConfig.AI_SHOW) {
            LinearLayout vip_ai = findViewById(R.id.vip_ai);
            vip_ai.setVisibility(View.VISIBLE);

            TextView vip_list_title = findViewById(R.id.vip_list_title);
            vip_list_title.setText("10 大高级功能");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both requests run on every onStart, so showing the dialog again refreshes the product
        // list and the share target.
        getVipList();
        getAboutDetail();

        //更改周边区域的背景颜色
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF1a1a1a);

            window.setNavigationBarColor(0xFF1a1a1a);
            // MATCH_PARENT on both axes makes the dialog cover the whole screen. The bar colours
            // match the background set in onCreate.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void initView() {
        vipDialogView = findViewById(R.id.dialog_vip_main_view);
        vipDialogView.setCloseViewVisibility(false);
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        vipDialogView.setActivity((Activity) mContext);
        vipDialogView.onCloseClickListener(view -> {
            dismissResult(false);
        });
        // Only a successful payment closes the dialog here, passing true. A failed payment leaves
        // it open.
        vipDialogView.setVipPayMessage(success -> {
            if (success) {
                dismissResult(success);
            }
        });
    }

    private void getVipList() {
        // 添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        // Requests page 1 with a limit of 100, so at most one page of 100 products is asked for.
        params.put("limit", 100);
        params.put("page", 1);

        BrinTechHttpUtil.getAsync("vip-product", new BrinTechHttpUtil.ResultCallback<ResultBody<ResultVipListBody<VipItemDto>>>() {
            @Override
            public void onSuccess(ResultBody<ResultVipListBody<VipItemDto>> result) {
                if (result.isSuccess()) {
                    hasFreeBtn = result.getData().isHaveFree();
                    ArrayList<VipItemDto> vipItemList = result.getData().getPage().getRecords();
                    // The received list is reversed in place before display, so the view shows the
                    // products in the opposite order from the response.
                    Collections.reverse(vipItemList);
                    vipDialogView.setVipItemList(vipItemList);

                } else {
                    // On a server-side failure the free flag is cleared and the server's message
                    // is toasted. The product list is not touched.
                    hasFreeBtn = false;
                    ToastUtil.toast(result.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport error only shows a toast; hasFreeBtn and the list are left
                // unchanged.
                ToastUtil.toast(e.getMessage(), 2000);

            }
        }, params);
    }

    private void getAboutDetail() {
        // 添加参数
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());

        BrinTechHttpUtil.getAsync("notcheck/about", new BrinTechHttpUtil.ResultCallback<ResultBody<AboutUsDto>>() {
            @Override
            public void onSuccess(ResultBody<AboutUsDto> result) {
                if (result.isSuccess()) {
                    AboutUsDto aboutUsDto = result.getData();
                    // The share target from the about response is passed straight to the view; a
                    // failed response sets nothing.
                    vipDialogView.setVipShareTarget(aboutUsDto.getShareTarget());
                } else {
                    ToastUtil.toast(result.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, params);
    }


    private void registerBroadcast() {
        mUserStatusReceiver = new UserStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvovex.arrrt.SUCCESS_BUY_VIP");

        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps reaching this receiver.
        ContextCompat.registerReceiver(this.mContext, mUserStatusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private class UserStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any purchase-success broadcast closes the dialog with true, even when the payment
            // was made elsewhere in the app.
            if (action.equals("cn.ralvovex.arrrt.SUCCESS_BUY_VIP")) {
                dismissResult(true);
            }
        }
    }

    /**
     * The listener is told first and the dialog is dismissed afterwards, so the callback runs
     * while the dialog is still showing.
     */
    private void dismissResult(boolean isBuy) {
        if (mDialogDismissMessage != null) {
            mDialogDismissMessage.onDismiss(isBuy);
        }
        dismiss();
    }

    /**
     * isBuy is true after a successful payment or the success broadcast, and false when a close
     * control was used.
     */
    public interface DialogDismissMessage {
        void onDismiss(boolean isBuy);
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogMessage) {
        this.mDialogDismissMessage = dialogMessage;
    }
}

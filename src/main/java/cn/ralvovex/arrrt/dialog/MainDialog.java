/*
 * Shows an image dialog built from a DialogDto. Each time it starts it loads the DTO's image as a
 * media URL. Tapping the image opens the DTO's link in a web page or, when there is no link, opens
 * CategoryActivity for the DTO's special type id. The close button only dismisses.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.CategoryActivity;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.DialogDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.WebUtil;

import com.xuexiang.xutil.common.ClickUtils;

/**
 * Both constructors apply the CUSTOM_DIALOG theme and cast the context to Activity, so the context
 * must be an Activity. The one-argument constructor leaves dialogInfo null, so no image is loaded
 * and taps on the image do nothing.
 */
public class MainDialog extends Dialog {

    private final static int LAYOUT_ID = R.layout.dialog_main;

    private Context mContext;
    private Activity mActivity;

    private DialogDto dialogInfo;
    public MainDialog(Context context) {
        super(context, R.style.CUSTOM_DIALOG);
        this.mContext = context.getApplicationContext();
        this.mActivity = (Activity) context;
        setContentView(LAYOUT_ID);
    }

    public MainDialog(Context context, DialogDto dialogInfo) {
        super(context, R.style.CUSTOM_DIALOG);
        this.mContext = context.getApplicationContext();
        this.mActivity = (Activity) context;
        setContentView(LAYOUT_ID);
        this.dialogInfo = dialogInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside cannot close the dialog; only the close button or one of the image
        // actions does.
        setCanceledOnTouchOutside(false); // 禁止点击外部
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initView() {
        // 关闭按钮
        findViewById(R.id.dialog_close).setOnClickListener(listener);
        // 图片
        imageView = findViewById(R.id.dialog_img);
        imageView.setOnClickListener(listener);
    }

    private GestureDetector gestureDetector;
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 检测滑动方向
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // 判断左右滑动（水平滑动）
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100
                        && null != dialogInfo && !TextUtils.isEmpty(dialogInfo.getSpecialTypeId())) {
                    dismiss();
                    Intent intent = new Intent(mContext, CategoryActivity.class);
                    intent.putExtra("specialTypeId", dialogInfo.getSpecialTypeId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    ImageView imageView;

    /**
     * Loads only when both a DTO and an image path are present; otherwise the ImageView keeps
     * whatever the layout gives it.
     */
    private void initData() {
        if (null != dialogInfo && !TextUtils.isEmpty(dialogInfo.getImg())) {
            GlideEngine.createGlideEngine().loadImage(mContext, BrinTechHttpUtil.toMediaUrl(dialogInfo.getImg()), imageView);
        }

    }

    /**
     * For image taps, a non-empty link takes precedence over the special type id. When both are
     * empty, the tap does nothing and the dialog stays open.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick(v)) return;
            int id = v.getId();
            if (id == R.id.dialog_close) {
                dismiss();
            } else if (id == R.id.dialog_img) {
                if (null != dialogInfo) {
                    if (!TextUtils.isEmpty(dialogInfo.getLink())) {
                        WebUtil.goWeb(mContext, dialogInfo.getLink());
                        dismiss();
                    } else if (!TextUtils.isEmpty(dialogInfo.getSpecialTypeId())) {
                        dismiss();
                        Intent intent = new Intent(mContext, CategoryActivity.class);
                        intent.putExtra("specialTypeId", dialogInfo.getSpecialTypeId());
                        // The activity is started from the application context rather than an
                        // Activity, which is why FLAG_ACTIVITY_NEW_TASK is required.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        }
    };


}

/*
 * Shows a secondary account settings screen whose one wired action opens CancellationActivity. It
 * also sends the user home whenever the login check on resume finds no logged-in user. onCreate
 * sets up the transparent status bar, layout and toolbar before binding and wiring views. initView
 * has to run after setContentView because it looks the row up by id in that layout.
 */
package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

public class AccountMoreSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarTransparent(this,true);

        setContentView(R.layout.activity_account_more_setting);


        setToolBarTitle(this, R.string.str_more);
        setToolBarBackground(this, false, false);
        setToolBarBackButton(this);

        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the cancellation screen, so a session that
        // ended while another screen was in front is caught as soon as this one shows again.
        UserStatusUtil.checkLogin(new UserStatusUtil.CheckCallBackMessage() {
            @Override
            public void onCallBack() {

                if (!UserStatusUtil.getInstance().isLogin()) {
                    UserStatusUtil.logoutGoHome(AccountMoreSettingActivity.this);
                }

            }
        });
    }

    private void initView() {
        RelativeLayout mCancellationLayout = findViewById(R.id.cancellation_layout);
        mCancellationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountMoreSettingActivity.this,CancellationActivity.class);
                startActivity(intent);
            }
        });
    }


}

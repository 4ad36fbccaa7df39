/*
 * Closes the user's account when its one button is tapped and, on success, restarts the app at a
 * fresh main screen. writeoffAccount posts the request. A successful answer stores the returned
 * login data in UserStatusUtil, clears the cached main fragments, broadcasts the logout action and
 * starts MainActivity in a cleared task. A failed answer or request only shows a toast and leaves
 * the user on this screen.
 */
package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.LoginBackDto;
import cn.ralvovex.arrrt.factorys.MainFragmentFactory;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

public class CancellationActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this,true);

        setContentView(R.layout.activity_cancellation);

        setToolBarTitle(this, R.string.str_account_cancellation);
        setToolBarBackground(this, false, false);
        setToolBarBackButton(this);

        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        TextView mCancellationBtn = findViewById(R.id.cancellation_btn);
        mCancellationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeoffAccount();
            }
        });
    }

    private void writeoffAccount() {
        BrinTechHttpUtil.postAsync("writeoff", new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
            @Override
            public void onSuccess(ResultBody<LoginBackDto> body) {

                if (body.isSuccess()) {

                    // The response data replaces the stored login state, so the steps after this
                    // run with whatever session data the server returns once the account is
                    // closed.
                    UserStatusUtil.getInstance().setLoginBackDto(body.getData());

                    //注销
                    MainFragmentFactory.clearFragment();

                    Intent intent = new Intent();
                    intent.setAction("cn.ralvovex.arrrt.LOGOUT_USER");
                    sendBroadcast(intent);

                    //跳转到主页
                    Intent home = new Intent(CancellationActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, including this
                    // one and the settings screens, before MainActivity starts, so Back cannot
                    // return to them.
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(home);

                }else {
                    ToastUtil.toast(body.getMessage());
                }

            }

            @Override
            public void onFailure(Exception ex) {
                ToastUtil.toast(ex.getMessage());
            }
        },null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the login check callback finds no logged-in user, the user is sent home, the same as
        // on the other account screens.
        UserStatusUtil.checkLogin(new UserStatusUtil.CheckCallBackMessage() {
            @Override
            public void onCallBack() {

                if (!UserStatusUtil.getInstance().isLogin()) {
                    UserStatusUtil.logoutGoHome(CancellationActivity.this);
                }

            }
        });
    }
}

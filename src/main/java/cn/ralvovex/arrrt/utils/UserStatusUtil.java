/*
 * Keeps the user's login and VIP flags in one process-wide, in-memory instance and offers static
 * helpers around them. checkLogin asks the server for "getLoginInfo" asynchronously. On success it
 * copies the answer into the instance, on a transport failure it clears both flags, and in either
 * case it then runs the caller's callback. isLogin and isVip return whatever the last update left.
 * errorLogout and logoutGoHome both send the user back to MainActivity; errorLogout also
 * broadcasts a logout action that other components can listen for.
 */
package cn.ralvovex.arrrt.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.LoginBackDto;

public class UserStatusUtil {

    /**
     * Created lazily by getInstance; the static helpers go through this one instance rather than
     * holding state of their own.
     */
    private static UserStatusUtil mUserStatusUtil;

    private boolean isLogin = false;
    private boolean isVip = false;
    /**
     * Set to System.currentTimeMillis() whenever a flag changes through a setter or
     * setLoginBackDto.
     */
    private long updateTime;

    private UserStatusUtil() {
    }

    public static UserStatusUtil getInstance() {
        if (mUserStatusUtil == null) {
            synchronized (UserStatusUtil.class) {
                if (mUserStatusUtil == null) {
                    mUserStatusUtil = new UserStatusUtil();
                }
            }
        }
        return mUserStatusUtil;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
        this.updateTime = System.currentTimeMillis();
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
        this.updateTime = System.currentTimeMillis();
    }

    public void setLoginBackDto(LoginBackDto loginBackDto) {
        // A null DTO is ignored, leaving both flags and updateTime as they were.
        if (loginBackDto != null) {
            this.isLogin = loginBackDto.isLogin();
            this.isVip = loginBackDto.isVip();
            this.updateTime = System.currentTimeMillis();
        }
    }

    /**
     * With whetherRestart false, this only sends the broadcast; with true, it also opens
     * MainActivity and finishes the given activity after 1000 ms. new Handler() binds to the
     * calling thread's Looper, so call this from a thread that has one, such as the main thread.
     */
    public static void errorLogout(final Activity mActivity, boolean whetherRestart) {
        // 发送登陆过期的广播
        Intent intent = new Intent();
        intent.setAction("cn.ralvovex.arrrt.ERROR_LOGOUT");
        mActivity.sendBroadcast(intent);
        // 需要重启去主页
        if (whetherRestart) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 跳转到主页
                    Intent homeIntent = new Intent(mActivity, MainActivity.class);
                    mActivity.startActivity(homeIntent);
                    mActivity.finish();
                }
            }, 1000);
        }
    }

    public static void logoutGoHome(final Activity mActivity) {
        // 跳转到主页
        Intent homeIntent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(homeIntent);
        mActivity.finish();
    }

    public interface CheckCallBackMessage {
        void onCallBack();
    }

    public static void checkLogin(final CheckCallBackMessage mCheckCallBackMessage) {
        BrinTechHttpUtil.getAsync(
                "getLoginInfo",
                new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
                    @Override
                    public void onSuccess(ResultBody<LoginBackDto> response) {
                        // A reply whose isSuccess() is false changes nothing; only onFailure
                        // resets the flags.
                        if (response.isSuccess()) {
                            UserStatusUtil.getInstance().setLoginBackDto(response.getData());
                        }
                        if (mCheckCallBackMessage != null)
                            mCheckCallBackMessage.onCallBack();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        UserStatusUtil.getInstance().setLogin(false);
                        UserStatusUtil.getInstance().setVip(false);
                        if (mCheckCallBackMessage != null)
                            mCheckCallBackMessage.onCallBack();
                    }
                },
                null
        );
    }
}

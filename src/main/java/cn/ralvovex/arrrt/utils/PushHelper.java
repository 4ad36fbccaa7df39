/*
 * Configures the Umeng push SDK in two stages. preInit passes the app key and message secret to
 * PushAgent.setup and UMConfigure.preInit; init later performs full initialization, installs
 * message and click handlers, registers the device for pushes and then adds the vendor push
 * channels. The handlers call the SDK defaults and only add logging.
 */
package cn.ralvovex.arrrt.utils;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = "PushHelper";


    /**
     * Must run before init; the same key and secret are passed again in init, so changing one
     * means changing both.
     */
    public static void preInit(Context context) {
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
    }

    public static void init(Context context) {

        // DEVICE_TYPE_PHONE sets the device type; the last argument is the message secret also
        // given in preInit.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("cn.ralvovex.arrrt");

        // Handlers and the badge setting are applied before register, so they are in place when
        // the first messages arrive after registration.
        pushSetting(context);
        mPushAgent.setPackageListenerEnable(false);
        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                // Registration failure is only logged with its code and description; nothing here
                // retries.
                Log.e(TAG, "register failure：--> " + "code:" + code + ",desc:" + desc);
            }
        });

        //集成厂商通道
        registerDeviceChannel(context);
    }

    /**
     * 注册厂商通道
     * <p>
     * 在init中调用
     */
    private static void registerDeviceChannel(Context context) {
        // 1、注册小米通道
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        // 2、注册华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // 3、注册oppo通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 4、注册vivo通道
        VivoRegister.register(context);

    }

    /**
     * Each handler override calls super first so the SDK's own display or click action still runs,
     * then logs the raw message JSON.
     */
    private static void pushSetting(Context context) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        //设置角标为0
        mPushAgent.setDisplayNotificationNumber(0);

        //自定义行为处理
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Returns the SDK's default notification unchanged.
                return super.getNotification(context, uMessage);
            }


            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());
            }
        });

        // The open-activity, launch-app or dismiss action is carried out by super in the matching
        // callback, and the log line records which of the three happened.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG,"click openActivity: " +  uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                Log.i(TAG,"click launchApp: " +  uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                Log.i(TAG,"click dismissNotification: " +  uMessage.getRaw().toString());
            }
        });
    }

}

/*
 * Sets up process-wide state when the application process starts. onCreate stores the application
 * context in a static field, initialises the utility library, runs push setup, applies the saved
 * language and registers a foreground/background listener. On becoming foreground the listener
 * sends a broadcast carrying only an app-defined action. On going to the background it sends
 * explicit broadcasts to the two widget classes.
 */
package cn.ralvovex.arrrt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ralvovex.arrrt.utils.ForegroundCallbacks;
import cn.ralvovex.arrrt.utils.LanguageUtil;
import cn.ralvovex.arrrt.utils.PushHelper;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.widget.ArrrtWidget;
import cn.ralvovex.arrrt.widget.ArrrtWidgetBig;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.xuexiang.xutil.XUtil;

public class ArrrtApplication extends Application {
    /**
     * Null until onCreate assigns it; the background callback builds its widget intents from this
     * field.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        XUtil.init(this);
        initUmengSDK();
        initLanguage();
        addListener();
    }

    private void initLanguage() {
        LanguageUtil.initAppLanguage(this, SettingSPUtils.getInstance().getMemberChoseLanguageCache());
    }

    private void addListener() {
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                Log.d("App", "前台");
                Intent intent = new Intent();
                // No component is set, so any receiver registered for this action string receives
                // it.
                intent.setAction("cn.ralvovex.arrrt.APPLICATION_FOREGROUNDED");
                ArrrtApplication.this.sendBroadcast(intent);
            }

            @Override
            public void onBecameBackground() {
                Log.d("App", "后台");
                // Ask both home screen widgets to refresh when the app goes to the background
                Intent bigWidgetIntent = new Intent(ArrrtApplication.appContext, ArrrtWidgetBig.class);
                // The intent names its target by class, so the custom action reaches that widget
                // receiver directly.
                bigWidgetIntent.setAction("BIG_AUTO_UPDATE");
                ArrrtApplication.this.sendBroadcast(bigWidgetIntent);
                Intent widgetIntent = new Intent(ArrrtApplication.appContext, ArrrtWidget.class);
                widgetIntent.setAction("AUTO_UPDATE");
                ArrrtApplication.this.sendBroadcast(widgetIntent);
            }
        });
    }

    private void initUmengSDK() {
        UMConfigure.setLogEnabled(true);
        PushHelper.preInit(this);
        // Pre-initialisation runs on every start, but full push setup happens only once the
        // privacy agreement is stored as accepted.
        if (!SettingSPUtils.getInstance().isAgreePrivacy()) {
            return;
        }
        // In the main process full setup runs on a new thread, so onCreate returns without waiting
        // for it; other processes run it synchronously.
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(ArrrtApplication.this.getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
    }
}

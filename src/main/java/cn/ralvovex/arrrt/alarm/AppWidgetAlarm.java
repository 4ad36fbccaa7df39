/*
 * Schedules and cancels a repeating broadcast to ArrrtWidget with action AUTO_UPDATE through
 * AlarmManager. startAlarm and stopAlarm each build the same explicit Intent with the same request
 * code. Because of that, the PendingIntent built in stopAlarm matches the one registered by
 * startAlarm, and cancel removes that alarm.
 */
package cn.ralvovex.arrrt.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.ralvovex.arrrt.widget.ArrrtWidget;

import java.util.Calendar;

public class AppWidgetAlarm {

    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";

    /**
     * Request code of the PendingIntent. Together with the Intent's component and action, it
     * decides which alarm startAlarm and stopAlarm refer to.
     */
    private final int ALARM_ID = 99;

    // 延迟多少时间后开始更新
    private final int LAZY_MILLIS = 60 * 60 * 1000;// 1小时
    // 每隔多少时间更新一次
    private final int INTERVAL_MILLIS = 60 * 60 * 1000;// 1小时
    private Context mContext;


    public AppWidgetAlarm(Context context) {
        mContext = context;
    }

    /**
     * 开启定时器
     */
    public void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        // The first trigger is one hour from now. 60*60*1000 = 3,600,000 ms is added to the
        // current time, and Calendar carries any overflow into hours and days.
        calendar.add(Calendar.MILLISECOND, LAZY_MILLIS);
        Intent intent = new Intent(mContext, ArrrtWidget.class);
        intent.setAction(ACTION_AUTO_UPDATE);
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        //开启闹钟任务
        alarm.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                INTERVAL_MILLIS, pIntent);
    }

    /**
     * 停止定时器
     */
    public void stopAlarm() {
        // 与 startAlarm 使用相同的 Intent，才能匹配到已注册的闹钟
        Intent intent = new Intent(mContext, ArrrtWidget.class);
        intent.setAction(ACTION_AUTO_UPDATE);
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }
}

/*
 * Schedules and cancels a repeating update broadcast like the small widget's alarm, but aimed at
 * ArrrtWidgetBig with action BIG_AUTO_UPDATE and request code 100. The component, action and
 * request code all differ from the other alarm's, so starting or stopping this one neither
 * replaces nor cancels it. FLAG_UPDATE_CURRENT only reuses a PendingIntent that matches this exact
 * Intent.
 */
package cn.ralvovex.arrrt.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.ralvovex.arrrt.widget.ArrrtWidgetBig;

import java.util.Calendar;

public class AppWidgetBigAlarm {

    public static final String ACTION_AUTO_UPDATE = "BIG_AUTO_UPDATE";

    private final int ALARM_ID = 100;

    // 延迟多少时间后开始更新
    private final int LAZY_MILLIS = 60 * 60 * 1000;// 1小时
    // 每隔多少时间更新一次
    private final int INTERVAL_MILLIS = 60 * 60 * 1000;// 1小时
    private Context mContext;


    public AppWidgetBigAlarm(Context context) {
        mContext = context;
    }

    /**
     * 开启定时器
     */
    public void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        // Adds a delay of 3,600,000 ms, so a start at time T fires first at T plus one hour and
        // then every INTERVAL_MILLIS after that. setRepeating with RTC does not wake a sleeping
        // device, and from API 19 on, delivery is inexact.
        calendar.add(Calendar.MILLISECOND, LAZY_MILLIS);
        Intent intent = new Intent(mContext, ArrrtWidgetBig.class);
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
        Intent intent = new Intent(mContext, ArrrtWidgetBig.class);
        intent.setAction(ACTION_AUTO_UPDATE);
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }
}

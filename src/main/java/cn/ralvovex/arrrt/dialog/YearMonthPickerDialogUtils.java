/*
 * Singleton helper that shows a bottom picker for a year and month between a fixed start month and
 * the current month, starting from a year and month the caller supplies. It passes the confirmed
 * choice, with year and month suffix characters appended, to an OnDateSetListener. showDialog
 * creates and shows the dialog, rebuilds the year list and the year-to-months table, and maps the
 * given values to wheel positions, falling back to the newest entry. It also wires the wheels so
 * selectYear and selectMonth follow them. Because one instance is shared, each call replaces the
 * previous dialog, wheels and listener, and detaching the current dialog clears them.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.ralvovex.arrrt.R;

import com.google.gson.Gson;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearMonthPickerDialogUtils {

    public interface OnDateSetListener {
        void onDateSet(String year, String month);
    }

    private Map<String, List<String>> dataMap;

    private OnDateSetListener listener;
    private WheelView wheelYearView;
    private WheelView wheelMonthView;
    private String selectYear;
    private String selectMonth;
    /**
     * Wheel positions of the year and month passed to showDialog. A value of -1 means the value
     * was outside the table, and that wheel falls back to its last entry.
     */
    private int curSelectYearPos = -1;
    private int curSelectMonthPos = -1;

    /**
     * Positions the user last scrolled to. They stay -1 until a wheel's listener fires and are
     * copied into the cur fields on confirm.
     */
    private int selectYearPos = -1;
    private int selectMonthPos = -1;
    public Dialog customDialog;
    /**
     * Ascending year strings filled by generateYearMonthMap. The HashMap table has no order, so
     * this list alone gives the year wheel its order and positions.
     */
    private List<String> yearDates = new ArrayList<>();

    /**
     * Created lazily through the holder class, whose static initialiser the JVM runs once, on
     * first access.
     */
    public static YearMonthPickerDialogUtils getInstance() {
        return YearMonthPickerDialogUtils.YearMonthPickerDialogUtilsHolder.instance;
    }

    private static class YearMonthPickerDialogUtilsHolder {
        private static YearMonthPickerDialogUtils instance = new YearMonthPickerDialogUtils();
    }

    public void showDialog(Activity activity, String curSelectYear, String curSelectMonth, OnDateSetListener listener) {
        this.listener = listener;
        // BottomDialogStyle supplies the dialog's look. The anonymous subclass clears the
        // singleton's references when this dialog is detached from the window.
        customDialog = new Dialog(activity, R.style.BottomDialogStyle) {
            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                // A closed picker is not shown again: the singleton lets go of the activity.
                if (customDialog == this) {
                    customDialog = null;
                    wheelYearView = null;
                    wheelMonthView = null;
                    YearMonthPickerDialogUtils.this.listener = null;
                }
            }
        };
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_year_month_picker, null);
        customDialog.setContentView(view);

        Window window = customDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is shown before the wheels are filled; the data and listeners below are
        // attached to the dialog while it is already visible.
        customDialog.show();

        // Must run before the indexOf on yearDates below, because it clears and refills that list.
        dataMap = generateYearMonthMap();

        // Both arguments must be plain decimal numbers, or parseInt throws NumberFormatException.
        // "3" and "03" both give 3.
        int yearNumber = Integer.parseInt(curSelectYear);
        int monthNumber = Integer.parseInt(curSelectMonth);

        String paddedMonth = String.valueOf(monthNumber);
        if (monthNumber < 10) {
            paddedMonth = "0" + monthNumber;
        }

        selectYear = String.valueOf(yearNumber);
        curSelectYearPos = yearDates.indexOf(selectYear);

        selectMonth = paddedMonth;

        List<String> monthList = dataMap.get(selectYear);
        // A year outside the table has no month list, so the month position is also -1. An example
        // is a year before the start year.
        curSelectMonthPos = monthList != null ? monthList.indexOf(selectMonth) : -1;

        TextView cancel = view.findViewById(R.id.picker_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
        }

        TextView sure = view.findViewById(R.id.picker_sure);
        if (sure != null) {
            sure.setOnClickListener(v -> {
                String year = selectYear + "年";

                String month = selectMonth + "月";
                // The scrolled positions become the current ones before the listener runs.
                curSelectYearPos = selectYearPos;
                curSelectMonthPos = selectMonthPos;

                dismissResult(year, month);
            });
        }

        wheelYearView = view.findViewById(R.id.year_month_wheel_year);
        // The wheels do not wrap around, so the oldest and newest entries are hard ends.
        wheelYearView.setCyclic(false);
        wheelYearView.setDividerColor(Color.TRANSPARENT);
        if (wheelYearView != null) {
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(yearDates);
            wheelYearView.setAdapter(arrayWheelAdapter);
            wheelYearView.setLabel("年");
            wheelYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectYear = yearDates.get(index);
                    // The adapter is replaced first. The month position is then clamped to the new
                    // year's list, which is shorter for 2022 and the current year.
                    refreshMonths(selectYear);
                    selectYearPos = index;
                    List<String> monthList = dataMap.get(selectYear);
                    // For example, month index 7 ("08") in a full year clamps to index 2 when the
                    // new year's list has three months, giving "03".
                    selectMonthPos = Math.min(wheelMonthView.getCurrentItem(), monthList.size() - 1);
                    wheelMonthView.setCurrentItem(selectMonthPos);
                    selectMonth = monthList.get(selectMonthPos);
                }
            });
            // When there is no valid preselection, the wheel and the selection fall back to the
            // last entry, which is the most recent year.
            if (curSelectYearPos != -1) {
                wheelYearView.setCurrentItem(curSelectYearPos);
            } else {
                wheelYearView.setCurrentItem(yearDates.size() - 1);
                selectYear = yearDates.get(yearDates.size() - 1);
            }
        }

        wheelMonthView = view.findViewById(R.id.year_month_wheel_month);
        wheelMonthView.setCyclic(false);
        wheelMonthView.setDividerColor(Color.TRANSPARENT);
        if (wheelMonthView != null) {
            // Runs after the year fallback, so the months belong to the final selectYear. With an
            // invalid year this is the newest year's list and curSelectMonthPos is -1, so the
            // newest month is chosen.
            refreshMonths(selectYear);
            wheelMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Debug output goes to standard out, which Android routes to logcat.
                    System.out.println("wheelMonthView====" + index);
                    List<String> monthList = dataMap.get(selectYear);
                    // Uses the list for selectYear, which matches the adapter last set by
                    // refreshMonths.
                    selectMonth = monthList.get(index);
                    selectMonthPos = index;

                }
            });
            // When the month is not in the list, for example before May 2022, the wheel and the
            // selection fall back to the latest month of that year.
            if (curSelectMonthPos != -1) {
                wheelMonthView.setCurrentItem(curSelectMonthPos);
            } else {
                monthList = dataMap.get(selectYear);
                wheelMonthView.setCurrentItem(monthList.size() - 1);
                selectMonth = monthList.get(monthList.size() - 1);
            }
        }


    }

    /**
     * Replaces the listener given to showDialog. The detach handler clears it, so it has to be set
     * again for each dialog.
     */
    public void setDateListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener first, then dismisses. The null check covers a dialog that has already
     * been detached and cleared.
     */
    private void dismissResult(String year, String month) {
        if (listener != null) {
            this.listener.onDateSet(year, month);
        }
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    /**
     * Swaps in a new adapter for the given year and prints the list as JSON to standard out.
     * Callers then set the position.
     */
    private void refreshMonths(String year) {
        final List<String> monthList = dataMap.get(year);
        Gson gson = new Gson();
        System.out.println("monthList====" + gson.toJson(monthList));
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(monthList);
        wheelMonthView.setAdapter(arrayWheelAdapter);
        wheelMonthView.setLabel("月");
    }

    /**
     * Not static, because it clears and refills yearDates while building the table. The first year
     * starts at month 5 and the current year stops at the current month, so with a current month
     * of 3 the current year holds "01" to "03". Months are zero-padded; for example, 7 becomes
     * "07".
     */
    public Map<String, List<String>> generateYearMonthMap() {
        yearDates.clear();
        // 2022年5月到当前年月
        int defaultYear = 2022;
        // A HashMap, so key order is undefined; yearDates keeps the ascending order.
        Map<String, List<String>> resultMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        System.out.println("currentYear====" + currentYear);

        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        for (int year = defaultYear; year <= currentYear; year++) {
            List<String> months = new ArrayList<>();
            int maxMonth = year == currentYear ? currentMonth : 12;

            int startMonth = 1;

            if (year == defaultYear) {
                startMonth = 5;
            }

            for (int month = startMonth; month <= maxMonth; month++) {
                String formattedMonth = "" + month;
                if (month < 10) {
                    formattedMonth = "0" + month;
                }
                months.add(formattedMonth);
            }
            yearDates.add(String.valueOf(year));

            resultMap.put(String.valueOf(year), months);
        }

        return resultMap;
    }

}

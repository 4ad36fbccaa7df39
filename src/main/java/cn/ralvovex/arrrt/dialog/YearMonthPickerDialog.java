/*
 * Bottom-sheet DialogFragment that lets the user pick a year and month from 2019 up to the current
 * month. It passes the choice, with year and month suffix characters appended, to an optional
 * OnDateSetListener. onCreateDialog builds the year-to-months table, starts both wheels at the
 * current year and month, and keeps selectYear and selectMonth in step with the wheels; the month
 * wheel's adapter is swapped whenever the year changes. Confirming calls dismissResult, which
 * notifies the listener and then dismisses; cancelling only dismisses.
 */
package cn.ralvovex.arrrt.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;
import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YearMonthPickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(String year, String month);
    }

    /**
     * Ordered year-to-months table from generateYearMonthMap. Both wheel listeners look up the
     * month list for selectYear here.
     */
    private Map<String, List<String>> dataMap;

    private OnDateSetListener listener;
    private WheelView wheelYearView;
    private WheelView wheelMonthView;
    /**
     * Current choice as strings: a four-digit year and a zero-padded month such as "03".
     * Confirming sends these values.
     */
    private String selectYear;
    private String selectMonth;

    public void setDateListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    private void dismissResult(String year, String month) {
        if (listener != null) {
            this.listener.onDateSet(year, month);
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_year_month_picker, null);

        // 初始化数据
        dataMap = generateYearMonthMap();

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        String paddedMonth = String.valueOf(curMonth);
        // Pads to two digits to match the table's month strings; for example, 3 becomes "03".
        // Without the padding, indexOf on the month list would return -1.
        if (curMonth < 10) {
            paddedMonth = "0" + curMonth;
        }

        selectYear = String.valueOf(curYear);
        selectMonth = paddedMonth;

        TextView cancel = view.findViewById(R.id.picker_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        TextView sure = view.findViewById(R.id.picker_sure);
        if (sure != null) {
            sure.setOnClickListener(v -> {
                // Sends the stored strings with the suffix characters appended, so "03" becomes
                // "03月".
                dismissResult(selectYear + "年", selectMonth + "月");
            });
        }

        wheelYearView = view.findViewById(R.id.year_month_wheel_year);
        if (wheelYearView != null) {
            // The table is a LinkedHashMap, so its keys come out in ascending year order and the
            // current year is the last item, which the indexOf below always finds.
            final List<String> yearDates = new ArrayList<>(dataMap.keySet());
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(yearDates);
            wheelYearView.setAdapter(arrayWheelAdapter);
            wheelYearView.setCurrentItem(yearDates.indexOf(selectYear));
            wheelYearView.setLabel("年");
            wheelYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // When the year changes, the month wheel is rebuilt from that year's list,
                    // which can be shorter for the current year, so the month is kept inside it.
                    selectYear = yearDates.get(index);
                    refreshMonths(selectYear);
                    List<String> monthList = dataMap.get(selectYear);
                    // For example, if the current month is 3, moving from an earlier year at month
                    // index 10 to the current year clamps the position to index 2, which is "03".
                    wheelMonthView.setCurrentItem(Math.min(wheelMonthView.getCurrentItem(), monthList.size() - 1));
                    selectMonth = monthList.get(wheelMonthView.getCurrentItem());
                }
            });
        }

        wheelMonthView = view.findViewById(R.id.year_month_wheel_month);
        if (wheelMonthView != null) {
            // Fills the month wheel with the current year's months. The current month is the last
            // of them, so the indexOf below finds it.
            refreshMonths(selectYear);
            wheelMonthView.setCurrentItem(dataMap.get(selectYear).indexOf(selectMonth));
            wheelMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Reads the list for the selected year, so index lines up with the adapter
                    // that refreshMonths installed.
                    List<String> monthList = dataMap.get(selectYear);
                    selectMonth = monthList.get(index);
                }
            });
        }

        // The inflated view is wrapped in a plain AlertDialog. The cancel and confirm controls
        // come from the layout, not from dialog buttons.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * Replaces the month wheel's adapter with the given year's list. Callers must set a position
     * afterwards, because the old one may lie past the end of the new list.
     */
    private void refreshMonths(String year) {
        final List<String> monthList = dataMap.get(year);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(monthList);
        wheelMonthView.setAdapter(arrayWheelAdapter);
        wheelMonthView.setLabel("月");
    }

    /**
     * Adds one entry per year from 2019 through the current year. Each year has months "01" to
     * "12" except the current year, which stops at the current month; with a current month of 3 it
     * holds "01" to "03". LinkedHashMap keeps the years in insertion order.
     */
    public static Map<String, List<String>> generateYearMonthMap() {
        // 2019年到当前年份
        int defaultYear = 2019;
        Map<String, List<String>> resultMap = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        for (int year = defaultYear; year <= currentYear; year++) {
            List<String> months = new ArrayList<>();
            int maxMonth = year == currentYear ? currentMonth : 12;
            for (int month = 1; month <= maxMonth; month++) {
                String formattedMonth = month < 10 ? "0" + month : String.valueOf(month);
                months.add(formattedMonth);
            }
            resultMap.put(String.valueOf(year), months);
        }

        return resultMap;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Anchored at the bottom of the screen, full width and only as tall as its content.
            window.setGravity(Gravity.BOTTOM);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}

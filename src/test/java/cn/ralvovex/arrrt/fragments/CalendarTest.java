/*
 * Drives the calendar filter on the home feed and the year-month picker it opens. openCalendar
 * makes a VIP, logs in, and builds the main screen. It then waits for the current feed page's
 * date, taps that date's parent, and waits for the dialog fragment tagged for the calendar and its
 * first rows. Wheels are moved by synthetic touch drags. The tests check that picking a month
 * reloads the list, that choosing a row closes the dialog and brings the feed to that day, that a
 * month outside a year's range is moved inside it, and that the dialog survives recreation. Two
 * further tests use the picker alone on a bare host.
 */
package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.YearMonth;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.dialog.YearMonthPickerDialog;
import cn.ralvovex.arrrt.dialog.YearMonthPickerDialogUtils;

public class CalendarTest extends JobTestBase {

    private AppCompatActivity main;
    /**
     * Kept so a test can recreate the screen; main must be read from it again afterwards.
     */
    private ActivityController<MainActivity> controller;

    /** Logs a VIP in, opens the home feed and, from its date box, the calendar of the month. */
    private Dialog openCalendar(String phone) {
        server.makeVip(phone);
        login(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> shownDate() != null);
        waitForLoads();
        ((View) shownDate().getParent()).performClick();
        // The calendar is a dialog fragment found by this tag; opening it is asynchronous, so the
        // test waits for it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("日历筛选") != null);
        Dialog calendar = shownCalendar();
        waitFor(() -> list(calendar).getAdapter().getItemCount() > 0);
        return calendar;
    }

    private Dialog shownCalendar() {
        // Looked up by tag on each call, so after recreation it returns the restored fragment's
        // dialog.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("日历筛选")).getDialog();
    }

    /** The date on the feed page on screen, or null. */
    private TextView shownDate() {
        ViewPager2 pager = main.findViewById(R.id.main_fragment_viewpager);
        // ViewPager2's child 0 is its internal RecyclerView. The holder at the current item is the
        // page on screen, and it is null while that page is not laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        TextView date = holder == null ? null : holder.itemView.findViewById(R.id.item_time);
        return date != null && date.isShown() ? date : null;
    }

    private static RecyclerView list(Dialog calendar) {
        return calendar.findViewById(R.id.rv_list);
    }

    /** The first day of the month as the calendar and the feed show it. */
    private static String date(YearMonth month) {
        // Formats day 1 of the month in ISO form with the dashes replaced by slashes, giving
        // yyyy/MM/dd.
        return month.atDay(1).toString().replace('-', '/');
    }

    /** Drags a wheel by whole rows; a positive count moves to earlier items. */
    private static void drag(View wheel, int rows) {
        // Each row is taken as 40 dp. For example, at density 2 a drag of 3 rows ends at y = 300 +
        // 3*40*2 = 540, that is 240 px below the press; a downward drag moves to earlier items.
        float y = 300 + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        // Press, move and release all happen at x 10 with event time 0; only the y of the move and
        // release differ.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void pickingAPaintingOfAnotherMonthBringsTheFeedToItsDay() {
        Dialog calendar = openCalendar("13800000801");
        YearMonth now = YearMonth.now(), last = now.minusMonths(1);
        // The list opens on the current month, with its first row dated day 1.
        assertEquals(date(now), ((TextView) list(calendar).getChildAt(0).findViewById(R.id.tv_date)).getText().toString());

        calendar.findViewById(R.id.tv_date_view).performClick();
        Dialog picker = YearMonthPickerDialogUtils.getInstance().customDialog;
        WheelView years = picker.findViewById(R.id.year_month_wheel_year), months = picker.findViewById(R.id.year_month_wheel_month);
        // Drags the year wheel by the year difference: 0 rows in most months, 1 row when this
        // month is January.
        drag(years, now.getYear() - last.getYear());
        // The month wheel's index is the month number minus 1. The drag covers the rows from the
        // current index to last month's.
        drag(months, months.getCurrentItem() - (last.getMonthValue() - 1));
        picker.findViewById(R.id.picker_sure).performClick();
        String day = date(last);
        waitFor(() -> list(calendar).getChildCount() > 0
                && day.equals(((TextView) list(calendar).getChildAt(0).findViewById(R.id.tv_date)).getText().toString()));

        // Tapping a painting's row closes the calendar, and the feed then shows that painting's
        // date.
        list(calendar).getChildAt(0).performClick();
        assertFalse(calendar.isShowing());
        waitFor(() -> shownDate() != null && day.equals(shownDate().getText().toString()));
    }

    @Test
    public void aYearWithFewerMonthsKeepsTheMonthInsideIt() {
        Dialog calendar = openCalendar("13800000802");
        calendar.findViewById(R.id.tv_date_view).performClick();
        Dialog picker = YearMonthPickerDialogUtils.getInstance().customDialog;
        WheelView years = picker.findViewById(R.id.year_month_wheel_year), months = picker.findViewById(R.id.year_month_wheel_month);
        // The year wheel moves to index 1, then the month wheel moves to index 11, which is
        // December.
        drag(years, years.getCurrentItem() - 1);
        drag(months, months.getCurrentItem() - 11);
        drag(years, 1); // 2023-12 to 2022, which runs from May to December
        // The 2022 wheel runs May to December, so index 0 is May and index 7 is December; the
        // month stays December.
        assertEquals(7, months.getCurrentItem());
        picker.findViewById(R.id.picker_sure).performClick();
        // The header shows the picked year and month, and the list ends on its empty view.
        assertEquals("2022年12月", ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString());
        waitFor(() -> calendar.findViewById(R.id.rv_empty_view).isShown());
    }

    @Test
    public void theCalendarComesBackWithItsMonthWhenTheScreenIsRecreated() {
        Dialog calendar = openCalendar("13800000803");
        String month = ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString();
        // recreate rebuilds the activity, and the fragment manager restores the calendar fragment,
        // so main must be read again.
        controller.recreate();
        main = controller.get();
        waitForLoads();
        assertEquals(month, ((TextView) shownCalendar().findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aPreselectionOutsideTheRangeIsReportedAsTheWheelsShowIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YearMonthPickerDialogUtils picker = YearMonthPickerDialogUtils.getInstance();
        String[] picked = new String[1];
        // The picker reports what its wheels show rather than the requested values: 2022 with
        // month 03 comes back as 2022 December.
        picker.showDialog(host, "2022", "03", (year, month) -> picked[0] = year + month);
        picker.customDialog.findViewById(R.id.picker_sure).performClick();
        assertEquals("2022年12月", picked[0]);
        // A year the wheel does not hold, 2021 here, comes back as the current year and month.
        picker.showDialog(host, "2021", "06", (year, month) -> picked[0] = year + month);
        picker.customDialog.findViewById(R.id.picker_sure).performClick();
        assertEquals(String.format("%d年%02d月", YearMonth.now().getYear(), YearMonth.now().getMonthValue()), picked[0]);
    }

    @Test
    public void theYearPickerOpensOnThisMonthWithTheYearsInOrder() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YearMonthPickerDialog picker = new YearMonthPickerDialog();
        String[] picked = new String[1];
        picker.setDateListener((year, month) -> picked[0] = year + month);
        picker.show(host.getSupportFragmentManager(), "picker");
        // Running the pending transactions makes the dialog exist before getDialog is called.
        host.getSupportFragmentManager().executePendingTransactions();
        // One row earlier on the year wheel gives last year, and the month stays on this month.
        drag(picker.getDialog().findViewById(R.id.year_month_wheel_year), 1);
        picker.getDialog().findViewById(R.id.picker_sure).performClick();
        YearMonth yearAgo = YearMonth.now().minusYears(1);
        assertEquals(String.format("%d年%02d月", yearAgo.getYear(), yearAgo.getMonthValue()), picked[0]);
    }
}

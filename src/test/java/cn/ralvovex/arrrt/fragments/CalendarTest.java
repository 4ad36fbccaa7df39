package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.YearMonth;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.dialog.YearMonthPickerDialogUtils;

public class CalendarTest extends JobTestBase {

    private AppCompatActivity main;

    /** Logs a VIP in, opens the home feed and, from its date box, the calendar of the month. */
    private Dialog openCalendar(String phone) {
        server.makeVip(phone);
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shownDate() != null);
        waitForLoads();
        ((View) shownDate().getParent()).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("日历筛选") != null);
        Dialog calendar = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("日历筛选")).getDialog();
        waitFor(() -> list(calendar).getAdapter().getItemCount() > 0);
        return calendar;
    }

    /** The date on the feed page on screen, or null. */
    private TextView shownDate() {
        ViewPager2 pager = main.findViewById(R.id.main_fragment_viewpager);
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        TextView date = holder == null ? null : holder.itemView.findViewById(R.id.item_time);
        return date != null && date.isShown() ? date : null;
    }

    private static RecyclerView list(Dialog calendar) {
        return calendar.findViewById(R.id.rv_list);
    }

    /** The first day of the month as the calendar and the feed show it. */
    private static String date(YearMonth month) {
        return month.atDay(1).toString().replace('-', '/');
    }

    /** Drags a wheel by whole rows; a positive count moves to earlier items. */
    private static void drag(View wheel, int rows) {
        float y = 300 + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void pickingAPaintingOfAnotherMonthBringsTheFeedToItsDay() {
        Dialog calendar = openCalendar("13800000801");
        YearMonth now = YearMonth.now(), last = now.minusMonths(1);
        assertEquals(date(now), ((TextView) list(calendar).getChildAt(0).findViewById(R.id.tv_date)).getText().toString());

        calendar.findViewById(R.id.tv_date_view).performClick();
        Dialog picker = YearMonthPickerDialogUtils.getInstance().customDialog;
        WheelView years = picker.findViewById(R.id.year_month_wheel_year), months = picker.findViewById(R.id.year_month_wheel_month);
        drag(years, now.getYear() - last.getYear());
        drag(months, months.getCurrentItem() - (last.getMonthValue() - 1));
        picker.findViewById(R.id.picker_sure).performClick();
        String day = date(last);
        waitFor(() -> list(calendar).getChildCount() > 0
                && day.equals(((TextView) list(calendar).getChildAt(0).findViewById(R.id.tv_date)).getText().toString()));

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
        drag(years, years.getCurrentItem() - 1);
        drag(months, months.getCurrentItem() - 11);
        drag(years, 1); // 2023-12 to 2022, which runs from May to December
        assertEquals(7, months.getCurrentItem());
        picker.findViewById(R.id.picker_sure).performClick();
        assertEquals("2022年12月", ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString());
        waitFor(() -> calendar.findViewById(R.id.rv_empty_view).isShown());
    }
}

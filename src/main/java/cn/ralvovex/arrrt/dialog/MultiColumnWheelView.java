/*
 * A two-column year/month picker. The left column lists every year from START_YEAR up to the
 * current year, and the right column lists the months valid for the selected year. A tap on an
 * item updates the selected year or month, rebuilds the month column when the year changes, and
 * restyles the chosen rows. Each column is a plain vertical LinearLayout moved with scrollTo, so
 * the selected row sits at the middle, where onDraw paints a translucent band. Callers read the
 * result through getSelectedYear and getSelectedMonth.
 */
package cn.ralvovex.arrrt.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class MultiColumnWheelView extends LinearLayout {

    private final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so adding 1 makes January 1, which matches the 1-based month
     * labels and tags.
     */
    private final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static final int START_YEAR = 2019;

    private final LinearLayout yearContainer, monthContainer;
    private final Paint selectorPaint = new Paint();
    private int selectedYear = currentYear;
    private int selectedMonth = currentMonth;
    /**
     * Row height in pixels. The constructor replaces the 50 with 50dp converted for the screen
     * density, for example 150px at density 3.
     */
    private int itemHeight = 50;

    public MultiColumnWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false); // 启用自定义绘制

        // 初始化选择条样式
        selectorPaint.setColor(0x3000AAFF); // 蓝色半透明
        selectorPaint.setStyle(Paint.Style.FILL);

        // 动态计算 itemHeight，默认 50dp
        itemHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        // 初始化年份列（起始年份至今）
        yearContainer = createColumnContainer();
        // Both columns have width 0 and weight 1, so they split the view's width evenly.
        addView(yearContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // 初始化月份列
        monthContainer = createColumnContainer();
        addView(monthContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // initData must come after both containers are created, because refreshMonthData fills
        // monthContainer.
        initData();
    }

    // 创建列容器
    private LinearLayout createColumnContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    // 初始化数据
    private void initData() {
        // 年份数据（START_YEAR至今）
        for (int year = START_YEAR; year <= currentYear; year++) {
            addItem(yearContainer, String.valueOf(year), true);
        }

        // 初始月份数据（当前年实际月份）
        refreshMonthData();

        // 延迟滚动到当前选择位置
        post(() -> {
            // This is posted because getHeight() is 0 until layout, and scrollToPosition centres
            // rows with it. The year index is the offset from START_YEAR, and the month index is
            // the month minus one.
            scrollToPosition(yearContainer, selectedYear - START_YEAR);
            scrollToPosition(monthContainer, selectedMonth - 1);
        });
    }
    // 更新月份数据（动态月数）
    private void refreshMonthData() {
        monthContainer.removeAllViews();
        // 规则：当前年显示实际月数，过去年份显示12个月
        int maxMonth = (selectedYear == currentYear) ? currentMonth : 12;
        for (int i = 1; i <= maxMonth; i++) {
            addItem(monthContainer, String.valueOf(i), false);
        }
        // 强制修正非法月份选择
        if (selectedMonth > maxMonth) {
            selectedMonth = maxMonth;
        }
        // During construction this runs while the height is still 0, and the posted scroll in
        // initData repeats it after layout.
        scrollToPosition(monthContainer, selectedMonth - 1);
    }
    // 添加列表项
    private void addItem(LinearLayout parent, String text, boolean isYear) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The top and bottom padding are each a third of the row height, for example 50px each in
        // a 150px row.
        item.setPadding(0, itemHeight / 3, 0, itemHeight / 3);
        // Year tags are Integer and month tags are String. highlightItem compares tags with
        // equals, so the values passed to it must have the same types.
        item.setTag(isYear ? Integer.parseInt(text) : text);

        parent.addView(item, new LayoutParams(
                LayoutParams.MATCH_PARENT, itemHeight));

        // 点击监听
        item.setOnClickListener(v -> {
            if (isYear) {
                selectedYear = (int) v.getTag();
                refreshMonthData(); // 年份变化时刷新月份数据
            } else {
                selectedMonth = Integer.parseInt((String) v.getTag());
            }
            // This runs after refreshMonthData, so rebuilt month rows also get the selected style.
            highlightSelectedItems();
        });
    }

    // 绘制选择条
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is one row tall and centred vertically. For example, with a height of 600 and a
        // row of 150, it spans y 225 to 375.
        int centerY = getHeight() / 2;
        canvas.drawRect(
                0, centerY - itemHeight / 2,
                getWidth(), centerY + itemHeight / 2,
                selectorPaint);
    }

    // 滚动到指定位置
    private void scrollToPosition(LinearLayout container, int position) {
        // The row's top offset, minus half the space left around one row, places the row in the
        // middle of the view. With a height of 600, a row of 150 and position 3: 450 - 225 = 225,
        // so the row lands at 225..375, under the band. Clamping at 0 keeps the first rows from
        // scrolling above the top.
        int offset = position * itemHeight;
        offset = Math.max(0, offset - (getHeight() - itemHeight) / 2);
        container.scrollTo(0, offset);
    }

    // 高亮显示选中项
    private void highlightSelectedItems() {
        highlightItem(yearContainer, selectedYear);
        highlightItem(monthContainer, String.valueOf(selectedMonth));
    }

    private void highlightItem(LinearLayout container, Object tag) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView item = (TextView) container.getChildAt(i);
            // A selected row gets a light background, blue 22sp text; the other rows return to a
            // transparent background and black 18sp text.
            boolean isSelected = item.getTag().equals(tag);
            item.setBackgroundColor(isSelected ? 0xFFE3F2FD : Color.TRANSPARENT);
            item.setTextColor(isSelected ? Color.BLUE : Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 22 : 18);
        }
    }

    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleScrollEvent(yearContainer, event, true);
        handleScrollEvent(monthContainer, event, false);
        // Returning true claims the whole touch gesture for this view.
        return true;
    }

    // 抬起时遍历各项，目前不改变选择
    private void handleScrollEvent(LinearLayout container, MotionEvent event, boolean isYear) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int centerY = getHeight() / 2;
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i);
            }
        }
    }

    public int getSelectedYear() { return selectedYear; }
    public int getSelectedMonth() { return selectedMonth; }
}

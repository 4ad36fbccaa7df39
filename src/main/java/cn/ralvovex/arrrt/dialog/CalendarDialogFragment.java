/*
 * Shows a bottom-anchored dialog listing one month's image works and lets the user switch months
 * or pick an item. onCreateDialog inflates the layout, wires the views, the month picker and the
 * list, then requests the starting month: the current month, or the month taken from the
 * "tvDateString" argument. Each month change re-requests "notcheck/month" and replaces the shared
 * itemList that the adapter shows. Picking a month or an item first requires a logged-in VIP user.
 * Picking an item hands the list, the item and its position to the registered DialogDismissMessage
 * and closes the dialog.
 */
package cn.ralvovex.arrrt.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.CalendarRecyclerAdapter;
import cn.ralvovex.arrrt.entity.PageContent;
import cn.ralvovex.arrrt.entity.ResultMonthBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;
import cn.ralvovex.arrrt.views.RoundView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xutil.common.ClickUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDialogFragment extends DialogFragment {

    /**
     * Mirror of the rows currently in the adapter, so the item click handler passes the same list
     * the user sees.
     */
    private ArrayList<ImageOpusDto> itemList = new ArrayList<>();
    private RecyclerView rvList;
    private CalendarRecyclerAdapter adapter;
    Context dialogContext;
    private TextView tvDate;        // 显示当前选择的年月
    private LinearLayout tvDateView;
    /**
     * Year and month last chosen, passed to the picker as its starting values; both are kept in
     * step with the label text.
     */
    private String tvDateYear;
    private String tvDateMonth;
    private String tvDateString;

    IWXAPI api;
    private RoundView emptyView;

    public CalendarDialogFragment(Context dialogContext) {
        this.dialogContext = dialogContext;
    }

    /**
     * The fragment manager recreates the dialog through this one; the date comes back from the
     * arguments.
     */
    public CalendarDialogFragment() {
    }

    /**
     * Stores the date in the arguments as well as the field, so a dialog recreated through the
     * no-argument constructor still gets it back in onCreateDialog.
     */
    public CalendarDialogFragment(Context dialogContext, String tvDateString) {
        this.dialogContext = dialogContext;
        this.tvDateString = tvDateString;
        Bundle args = new Bundle();
        args.putString("tvDateString", tvDateString);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The arguments take precedence over the field, which is empty after recreation.
        if (getArguments() != null) {
            tvDateString = getArguments().getString("tvDateString");
        }

        // 创建Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calendar, null);

        // 注册到 WeChat
        api = WxUtil.regToWx(getContext());

        // 初始化View
        initViews(view);

        // 设置时间选择器
        setupDatePicker();

        // 设置RecyclerView
        setupRecyclerView();

        // 加载默认月份数据
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added; months below ten are zero-padded, so 3
        // becomes "03" and 11 stays "11", giving "yyyy-MM".
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : "" + month;
        String date = year + "-" + monthStr;

        // Overrides the year and month that initViews took from the current date, so the picker
        // opens on the requested month.
        if (tvDateString != null) {
            // 如果tvDateString不为空，则将其转换为 yyyy-MM格式，并切割得到 年份和月份
            date = convertDateFormat(tvDateString);
            String[] dateArray = date.split("-");
            tvDateYear = dateArray[0];
            tvDateMonth = dateArray[1];
        }

        // Called only after setupRecyclerView, because the response callback uses rvList and
        // adapter.
        loadMonthImageListData(date);

        builder.setView(view);

        return builder.create();
    }

    /**
     * Must run before setupDatePicker and setupRecyclerView, which use tvDateView and rvList
     * looked up here.
     */
    private void initViews(View view) {
        // 获取时间选择器TextView，并设置初始日期
        tvDate = view.findViewById(R.id.tv_date);
        if (tvDate != null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr = month < 10 ? "0" + month : "" + month;
            String date = String.format("%s年%s月", year, monthStr);
            tvDateYear = String.valueOf(year);
            tvDateMonth = monthStr;

            if (tvDateString != null) {
                // 如果tvDateString不为空，则将其转换为 yyyy-MM格式，再显示为 “yyyy年MM月”
                date = convertDateFormat(tvDateString);
                // Turns "yyyy-MM" into "yyyy年MM月" by swapping the dash and appending the month
                // character, matching the format used for the current month.
                date = date.replace("-", "年") + "月";
            }

            tvDate.setText(date);
        }
        tvDateView = view.findViewById(R.id.tv_date_view);
        emptyView = view.findViewById(R.id.rv_empty_view);

        // 获取RecyclerView
        rvList = view.findViewById(R.id.rv_list);

        // 设置关闭按钮点击事件
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    private void setupDatePicker() {
        // Login is checked before VIP, so a logged-out user sees only the login dialog.
        tvDateView.setOnClickListener(v -> {
            if (!UserStatusUtil.getInstance().isLogin()) {
                showLoginDialog();
                return;
            }

            if (!UserStatusUtil.getInstance().isVip()) {
                showVipDialog();
                return;
            }

            final YearMonthPickerDialogUtils picker = YearMonthPickerDialogUtils.getInstance();
            picker.showDialog(getActivity(), tvDateYear, tvDateMonth, new YearMonthPickerDialogUtils.OnDateSetListener() {
                @Override
                public void onDateSet(String year, String month) {
                    // The label shows the two picker strings joined as they are received.
                    String dateStr = year + month;
                    tvDate.setText(dateStr);
                    // The last character of each string is dropped before building the
                    // "year-month" request value; an empty year becomes null and an empty month
                    // becomes "".
                    year = year.length() > 0 ? year.substring(0, year.length() - 1) : null;
                    month = month.length() > 0 ? month.substring(0, month.length() - 1) : "";
                    dateStr = year + "-" + month;

                    tvDateYear = year;
                    tvDateMonth = month;
                    loadMonthImageListData(dateStr);
                }
            });
        });
    }

    private void setupRecyclerView() {
        // The adapter starts with the empty itemList; rows arrive later from
        // loadMonthImageListData.
        rvList.setLayoutManager(new XLinearLayoutManager(rvList.getContext()));
        adapter = new CalendarRecyclerAdapter();
        rvList.setAdapter(adapter);
        adapter.refresh(itemList);
        adapter.setOnItemClickListener((itemView, item, position) -> {
            // A repeated tap on the same view within the utility's double-click window is ignored,
            // so only one result is delivered.
            if (ClickUtils.isFastDoubleClick(itemView)) {
                return;
            }
            if (!UserStatusUtil.getInstance().isLogin()) {
                showLoginDialog();
                return;
            }

            if (!UserStatusUtil.getInstance().isVip()) {
                showVipDialog();
                return;
            }

            dismissResult(itemList, item, position);
        });
    }

    /**
     * Always requests page 1 of the given "yyyy-MM" month in the cached application language, so
     * at most one page of results is shown.
     */
    void loadMonthImageListData(String date) {
        PageContent content = new PageContent();
        content.setMonth(date);
        content.setPage(1);
        content.setLanguageId(SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());

        BrinTechHttpUtil.getAsync("notcheck/month", new BrinTechHttpUtil.ResultCallback<ResultMonthBody>() {
            @Override
            public void onSuccess(ResultMonthBody result) {
                if (result.isSuccess()) {
                    ArrayList<ImageOpusDto> dtoList = result.getData();
                    // The empty view shows when the list is null or has no items; a null list also
                    // leaves the previous rows in place.
                    if (emptyView != null)
                        emptyView.setVisibility(dtoList != null && dtoList.size() > 0 ? View.GONE : View.VISIBLE);
                    // 更新列表
                    if (dtoList != null) {
                        // Scrolls back to the top first, so a new month does not open at the old
                        // scroll offset.
                        rvList.scrollTo(0, 0);
                        adapter.refresh(dtoList);
                        // itemList is refilled after the adapter refresh, so later clicks report
                        // positions in the new month's list.
                        itemList.clear();
                        itemList.addAll(dtoList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A server-side failure and a transport exception both end in a two-second
                    // toast; the list is left as it was.
                    ToastUtil.toast(result.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, content);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, when the dialog window exists: bottom gravity,
        // full width, wrap-content height, and a transparent window background so only the
        // inflated layout's own background shows.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing before the views exist. A null date resets the label, the stored year and the
     * stored month to the current month.
     */
    public void setTvDate(String date) {
        if (tvDate != null) {
            tvDate.setText(date);
            if (date == null) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                String monthStr = month < 10 ? "0" + month : "" + month;
                date = String.format("%s年%s月", year, monthStr);
                tvDateYear = String.valueOf(year);
                tvDateMonth = monthStr;
                tvDate.setText(date);
            }
        }
    }

    /**
     * 将日期字符串从 "yyyy-MM-dd HH:mm:ss" 格式转换为 "yyyy-MM" 格式
     *
     * @param originalDateString 原始日期字符串，格式应为 "yyyy-MM-dd HH:mm:ss"
     * @return 转换后的日期字符串，格式为 "yyyy-MM"；解析失败时返回原始字符串
     */
    public static String convertDateFormat(String originalDateString) {
        // Keeps only the year and month of a "yyyy-MM-dd HH:mm:ss" string, dropping the day and
        // the time.
        try {
            // 定义原始日期字符串的格式
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // 创建目标格式 "yyyy-MM"
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

            // 解析原始日期字符串
            Date date = originalFormat.parse(originalDateString);

            // 格式化为新的日期字符串
            return targetFormat.format(date);
        } catch (ParseException e) {
            // 如果解析失败，打印错误信息并返回原始字符串
            e.printStackTrace();
            // Callers split this result on "-", so the fallback keeps the input unchanged.
            return originalDateString;
        }
    }

    /**
     * Receives the list shown at the time of the click, the tapped item and its position, just
     * before the dialog closes.
     */
    public interface DialogDismissMessage {
        void onDismiss(ArrayList<ImageOpusDto> itemList, ImageOpusDto item, int position);
    }

    private DialogDismissMessage mDialogDismissMessage;

    /**
     * The callback runs before dismiss, so the listener sees the dialog still attached; without a
     * listener the dialog just closes.
     */
    private void dismissResult(ArrayList<ImageOpusDto> itemList, ImageOpusDto item, int position) {
        if (mDialogDismissMessage != null) {
            // 进行回调，并将所需的数据传递给 DialogMessage
            mDialogDismissMessage.onDismiss(itemList, item, position);
        }

        this.dismiss();
    }

    public void setDialogDismissMessage(DialogDismissMessage dialogDismissMessage) {
        this.mDialogDismissMessage = dialogDismissMessage;
    }

    void showVipDialog() {
        VipDialog vipDialog = new VipDialog(getContext(), R.style.DarkDialogTheme);
        vipDialog.show();
    }

    private void showLoginDialog() {
        // Hands over the WeChat API registered in onCreateDialog, which is set before any click
        // handler can run.
        LoginDialog loginDialog = new LoginDialog(getContext(), R.style.CUSTOM_DIALOG);
        loginDialog.setWxApi(api);
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isSuccess) {

            }
        });
        loginDialog.show();
    }
}

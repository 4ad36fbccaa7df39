/*
 * Shows a vertically paged feed with one image entry per publish date, and extends it at either
 * end as the user reaches the first or last page. Loads start around a center date, which is today
 * or a date delivered by broadcast. Every server request goes through a FIFO queue stamped with a
 * version number, and clearing the queue bumps the version so late responses from an abandoned
 * load are dropped. loadedDateSet mirrors the dates already in the adapter to prevent duplicate
 * pages. Paging past the fifth page is blocked for non-VIP users by a login or VIP dialog. Login,
 * logout, purchase and a resume after a day change or an hour all rebuild the feed.
 */
package cn.ralvovex.arrrt.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.ralvovex.arrrt.BaseFragment;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.IndexFragmentStateAdapter;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.entity.dto.LoginBackDto;
import cn.ralvovex.arrrt.entity.param.LoginDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alibaba.fastjson2.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xutil.common.StringUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

public class MainFragment extends BaseFragment {
  private static final String TAG = "MainFragment";
  UserStatusReceiver  mUserStatusReceiver;
  IWXAPI              api;
  // 管理日期相关变量
  private Set<String> loadedDateSet; // 管理已加载日期
  /**
   * Starts as today but is replaced by a broadcast date, or in loadAdjacentDate by each newly
   * loaded edge date; refreshData builds its window from it.
   */
  private String centerDate; // 中心日期（今天）

  private View                  mView;
  private IndexFragmentStateAdapter fragmentAdapter;
  /**
   * These flags stop dialogs from stacking and gate the fifth-page check in onPageScrolled.
   */
  private boolean isShowingVipDialog   = false;
  private boolean isShowingLoginDialog = false;
  /**
   * Index last handled by onPageSelected; handlePageChange reads it before it is updated, and the
   * insert-at-top paths increment it so it still points at the same entry after a page is added at
   * index 0.
   */
  private int mCurrentPosition = 0;

  private ViewPager2   viewPager2;
  private VipDialog    vipDialog;
  private LoginDialog  loginDialog;
  private RecyclerView viewPagerRecyclerView;
  // 页面ID
  private String position;
  private static final String POSITION = "position";


  private boolean isLoadingData = false;
  /**
   * Stamped onto each LoadRequest when queued; clearRequestQueue increments it, and any request or
   * response carrying an older stamp is skipped.
   */
  private int dataRequestVersion = 0; // 数据请求版本号，用于取消过期请求

  // 使用队列管理请求
  private Queue<LoadRequest> requestQueue = new LinkedList<>();
  /**
   * Together with activeRequest, this keeps at most one queued request in flight at a time.
   */
  private boolean isProcessingQueue = false;
  private LoadRequest activeRequest = null;

  // 请求类
  private static class LoadRequest {
    /**
     * Holds the date and searchType sent to the server, the handler run with the result, and the
     * version current when the request was queued.
     */
    String date;
    int searchType;
    DataCallback callback;
    int version;

    LoadRequest(String date, int searchType, DataCallback callback, int version) {
      this.date = date;
      this.searchType = searchType;
      this.callback = callback;
      this.version = version;
    }
  }
  // 数据回调接口
  private interface DataCallback {
    /**
     * Receives one entry, or null when the call failed or returned no data; callers use null to
     * move on to another date.
     */
    void onData(ImageOpusDto imageOpusDto);
  }

  private int TEM_INDEX = 0;

  public MainFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment using the provided parameters.
   *
   * @param position position
   * @return A new instance of fragment MainFragment.
   */
  public static MainFragment newInstance(String position) {
    MainFragment fragment = new MainFragment();
    Bundle       args     = new Bundle();
    args.putString(POSITION, position);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      position = getArguments().getString(POSITION);
    }
    // The IWXAPI handle obtained here is later handed to the login dialog in showLoginDialog.
    api = WxUtil.regToWx(getContext());


    // Must run before any load, since refreshData and every add path read loadedDateSet and
    // centerDate.
    initDataStructures();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_main, container, false);
    createSwiperDot(mView, position);
    initViewPager();
    // Pairs with the unregister in onDestroyView, so registration follows the view's lifetime.
    userStatusReceiverRegister();
    return mView;
  }

  /**
   * 初始化数据结构
   */
  private void initDataStructures() {
    // LinkedHashSet keeps insertion order, so loadNextDate's findFirst returns the earliest-added
    // date. Each add path checks it first so that one date never yields two pages.
    loadedDateSet = new LinkedHashSet<>();
    // 获取今天的日期作为初始中心日期
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    centerDate = sdf.format(Calendar.getInstance().getTime());
    Log.d(TAG, "初始化数据结构，中心日期: " + centerDate);
  }

  /**
   * 初始化ViewPager
   */
  private void initViewPager() {
    // 找到 ViewPager
    viewPager2 = mView.findViewById(R.id.main_fragment_viewpager);
    // Lower indexes sit above higher ones; index 0 holds the newest loaded date and higher indexes
    // hold older ones.
    viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    // 为 ViewPager 创建一个适配器
    fragmentAdapter = new IndexFragmentStateAdapter(getActivity());
    // 设置 ViewPager 的适配器
    viewPager2.setAdapter(fragmentAdapter);
    // 缓存五个
    viewPager2.setOffscreenPageLimit(5);

    // 设置不保存页面状态
    viewPager2.setSaveEnabled(false);

    // 监听 ViewPager 的页面变化
    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback () {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Skips re-selection of the recorded index, for example after setCurrentItemInstant lands
        // on mCurrentPosition. handlePageChange runs before the update so it can derive direction
        // from the old value.
        if (mCurrentPosition != position) { // 添加防抖动
          Log.d(TAG, "页面切换到: " + position + ", 总页数: " + fragmentAdapter.getItemCount());
          handlePageChange(position);
          mCurrentPosition = position;
        }

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // 下划第五页提示用户登录
        if (!isShowingVipDialog &&
            !isShowingLoginDialog && !UserStatusUtil.getInstance()
            .isVip() && position == 4 && positionOffset > 0) {
          viewPager2.setCurrentItem(4, false);
          viewPager2.setUserInputEnabled(false);
          // 延时执行
          new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
              // Runs 100 ms later on the main looper: a logged-out user gets the login dialog, and
              // a logged-in non-VIP user gets the VIP dialog.
              if (!UserStatusUtil.getInstance().isLogin()) {
                showLoginDialog();
              } else if(!UserStatusUtil.getInstance().isVip()){
                showVipDialog();
              }
            }
          }, 100);
        }
      }
    });



    // 找到 ViewPager 的 RecyclerView 并关闭掉过度滚动
    try {
      // 找到 ViewPager2 内部的 RecyclerView
      Field f = viewPager2.getClass().getDeclaredField("mRecyclerView");
      f.setAccessible(true);
      viewPagerRecyclerView = Objects.requireNonNull((RecyclerView) f.get(viewPager2));
      viewPagerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    } catch (Exception e) {
      // 查找失败就不关闭了
    }


  }


  // ViewPager2 专用的方法
  private void setCurrentItemInstant(int position) {
    // Does nothing before initViewPager has run.
    if (viewPager2 == null) return;

    // 停止所有滚动
    stopViewPagerScroll();

    // 直接设置位置
    int targetPosition = Math.max(position, 0);
    // Negative targets have already been clamped to 0, so -1 becomes 0. Jumping without animation,
    // with scrolling stopped before and after, keeps a fling or item animation in progress from
    // carrying the pager past the target.
    viewPager2.setCurrentItem(targetPosition, false);

    // 再次停止任何残留动画
    stopViewPagerScroll();
  }


  /**
   * 停止 ViewPager 滚动
   */
  private void stopViewPagerScroll() {
    if (viewPager2 != null) {
      viewPager2.stopNestedScroll();
    }

    // 停止 RecyclerView 滚动
    if (viewPagerRecyclerView != null) {
      viewPagerRecyclerView.stopScroll();
      viewPagerRecyclerView.stopNestedScroll();

      // 停止所有动画
      if (viewPagerRecyclerView.getItemAnimator() != null) {
        // Ends pending item animations, such as the one started when insertAtBeginning adds a
        // page.
        viewPagerRecyclerView.getItemAnimator().endAnimations();
      }
    }
  }


  /**
   * Direction is new minus old index: moving from 2 to 1 is up, and moving from 3 to 4 is down.
   * With 5 items, landing on 4 while moving down loads the day before the last page. Landing on 0
   * while moving up loads the day after the first page.
   */
  private void handlePageChange(int newIndex) {
    int itemCount = fragmentAdapter.getItemCount();

    // ViewPager2中，索引越小在上面（向上滑动索引递减），索引越大在下面（向下滑动索引递增）
    boolean isUp = (newIndex - mCurrentPosition) < 0;

    Log.d(TAG, String.format(
        "页面变化: currentIndex: %d, newIndex: %d, isUp: %s",
        mCurrentPosition, newIndex, isUp));

    // 向上滑动且在索引0时加载更新的日期
    if (isUp && newIndex == 0) {
      loadAdjacentDate(true);
    }
    // 向下滑动到最后一个时加载更早的日期
    else if (!isUp && newIndex >= itemCount - 1) {
      // With an empty adapter itemCount - 1 is -1, so this branch is taken, and loadAdjacentDate
      // returns at its empty check.
      loadAdjacentDate(false);
    }
  }


  /**
   * 刷新数据，从中心日期+1开始依次向前加载
   */
  private void refreshData() {
    // Rebuilds the feed around centerDate: it clears everything, requests centerDate+1 first, then
    // walks back one day at a time through loadNextDate.
    Log.d(TAG, "开始刷新数据");

    // 中心日期为空时设为今天
    if (centerDate == null || centerDate.isEmpty()) {
      // Falls back to today when centerDate was never set or was emptied.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      centerDate = sdf.format(new Date());
    }

    // 确定要加载的三天：centerDate-1, centerDate, centerDate+1
    String previousDate = addDaysToDate(centerDate, -1);
    String currentDate = centerDate;
    String nextDate = addDaysToDate(centerDate, 1);

    Log.d(TAG, String.format("加载三天数据: %s, %s, %s", previousDate, currentDate, nextDate));

    // 按照顺序加载：+1, 0, -1
    loadMultipleDates(previousDate, currentDate, nextDate);
  }

  /**
   * Rebuilds the feed around an entry chosen in the calendar: the entry becomes the only page at
   * once, then its next and previous days are queued. Without an entry or a usable publish date it
   * falls back to refreshData.
   */
  private void refreshDataFromCalendar(ImageOpusDto imageOpusDto) {
    if (imageOpusDto == null) {
      refreshData();
      return;
    }

    String targetDate = getPublishDate(imageOpusDto);
    if (StringUtils.isEmptyTrim(targetDate)) {
      refreshData();
      return;
    }

    centerDate = targetDate;
    loadedDateSet.clear();
    fragmentAdapter.clear();
    // Bumping the version here keeps responses from the earlier feed out of the new one.
    clearRequestQueue();

    // The entry is added and recorded before its neighbors are queued, so a neighbor response
    // carrying the same date is rejected by the loadedDateSet check.
    fragmentAdapter.addToEnd(imageOpusDto);
    loadedDateSet.add(targetDate);
    mCurrentPosition = 0;
    setCurrentItemInstant(0);

    queueCalendarAdjacentDates(targetDate);
  }

  /**
   * Queues the following day only if it is not after today, and the previous day only if it is not
   * before the minimum date. The queue runs them in that order, one at a time.
   */
  private void queueCalendarAdjacentDates(String date) {
    String nextDate = addDaysToDate(date, 1);
    if (!isDateAfterToday(nextDate)) {
      addRequestToQueue(nextDate, 2, data -> {
        if (insertCalendarItemAtBeginning(data)) {
          // The entry on screen moved down one index when the newer day was inserted at 0. The
          // position is bumped from 0 to 1 and re-applied to keep the chosen entry visible.
          mCurrentPosition++;
          setCurrentItemInstant(mCurrentPosition);
        }
      });
    }

    String previousDate = addDaysToDate(date, -1);
    if (!isDateBeforeMinDate(previousDate)) {
      addRequestToQueue(previousDate, 1, data -> {
        addCalendarItemToEnd(data);
        // Re-applies the unchanged position after the append so that any scroll in progress is
        // stopped.
        setCurrentItemInstant(mCurrentPosition);
      });
    }

    processNextRequest();
  }

  /**
   * Returns true only when a page was actually inserted, so the caller shifts mCurrentPosition
   * just in that case. Null data, a blank publish date or an already-loaded date leave the adapter
   * unchanged.
   */
  private boolean insertCalendarItemAtBeginning(ImageOpusDto data) {
    if (data == null) return false;
    String publishDate = getPublishDate(data);
    if (StringUtils.isEmptyTrim(publishDate) || loadedDateSet.contains(publishDate)) {
      return false;
    }
    fragmentAdapter.insertAtBeginning(data);
    loadedDateSet.add(publishDate);
    return true;
  }

  private void addCalendarItemToEnd(ImageOpusDto data) {
    if (data == null) return;
    String publishDate = getPublishDate(data);
    if (StringUtils.isEmptyTrim(publishDate) || loadedDateSet.contains(publishDate)) {
      return;
    }
    fragmentAdapter.addToEnd(data);
    loadedDateSet.add(publishDate);
  }

  /**
   * A publishTime of 10 or more characters, such as the 19-character "yyyy-MM-dd HH:mm:ss", is cut
   * to its first 10. Shorter values go through convertDateFormat, which returns them unchanged if
   * they don't parse. Null data or a blank time gives "".
   */
  private String getPublishDate(ImageOpusDto data) {
    if (data == null || StringUtils.isEmptyTrim(data.getPublishTime())) {
      return "";
    }
    String publishTime = data.getPublishTime();
    if (publishTime.length() >= 10) {
      return publishTime.substring(0, 10);
    }
    return convertDateFormat(publishTime);
  }

  /**
   * 从明天开始顺序加载多个日期的数据
   * 顺序：明天→中间（今天）→昨天
   */
  private void loadMultipleDates(String previousDate, String currentDate, String nextDate) {
    // Starts from an empty feed at index 0, so the chain below appends pages in newest-to-oldest
    // order.
    loadedDateSet.clear();
    fragmentAdapter.clear();
    setCurrentItemInstant(0);

    Log.d(TAG, "开始顺序加载数据，从明天开始: " + nextDate);

    // 取消之前的所有请求
    clearRequestQueue();

    // 添加请求到队列：先加载明天（+1）
    addRequestToQueue(nextDate, 2, data -> {
      // On success, the next date is derived from the returned publish date rather than from
      // currentDate, so the chain follows the date the server answered with. On failure it falls
      // back to currentDate. If the returned date is already loaded, the chain stops here.
      if (data != null) {
        String dateStr = convertDateFormat(data.getPublishTime());
        if (!loadedDateSet.contains(dateStr)) {
          fragmentAdapter.addToEnd(data);
          loadedDateSet.add(dateStr);
          Log.d(TAG, "明天数据加载完成: " + dateStr);

          // 加载中间（今天）
          String todayDate = addDaysToDate(dateStr, -1);
          // With 4 attempts, and if each answer carries the requested date, a center date D yields
          // D+1, then D, D-1, D-2 and D-3: at most five pages.
          loadNextDate(todayDate, 4); // 先加载今天的数据
        }
      } else {
        // 即使明天数据加载失败也继续加载其他数据
        loadNextDate(currentDate, 4);
      }
    });

    // Starts the queue; the remaining requests are queued later from inside callbacks.
    processNextRequest();
  }

  /**
   * Requests date, and after a new entry or a failure recurses with the previous day and one
   * attempt fewer. A response whose date is already loaded ends the chain without the positioning
   * step. When attempts reach 0 or date is null, it jumps to index 0 if anything was loaded.
   */
  private void loadNextDate(String date, int attemptsLeft) {
    if (attemptsLeft <= 0 || date == null) {
      // 所有尝试都失败了，或者没有更多数据可以加载
      if (fragmentAdapter.getItemCount() > 0) {
        // 取第一个已加载的日期与中心日期比较
        String firstLoadedDate = loadedDateSet.stream().findFirst().orElse(null);
        if (StringUtils.equals(firstLoadedDate, centerDate)) {
          mCurrentPosition = 0; // 今天在第一个位置（索引0）
        } else {
          // 否则同样定位到开头
          mCurrentPosition = Math.min(0, fragmentAdapter.getItemCount() - 1);
        }

        setCurrentItemInstant(mCurrentPosition);
        Log.d(TAG, String.format("所有数据加载完成，总数: %d, 当前位置: %d",
            fragmentAdapter.getItemCount(), mCurrentPosition));
      }
      return;
    }

    // Every step after the first uses searchType 1, the same value loadAdjacentDate sends when
    // extending toward older dates.
    addRequestToQueue(date, 1, data -> {
      if (data != null) {
        String dateStr = convertDateFormat(data.getPublishTime());
        if (!loadedDateSet.contains(dateStr)) {
          fragmentAdapter.addToEnd(data);
          loadedDateSet.add(dateStr);
          Log.d(TAG, "数据加载完成: " + dateStr);
          // 继续加载下一个日期
          String nextDate = addDaysToDate(dateStr, -1);
          // attemptsLeft counts successes and failures alike, so a run of failing dates still
          // ends; four failures in a row reach 0 and finish.
          loadNextDate(nextDate, attemptsLeft - 1);
        }
      } else {
        // 当前日期加载失败，尝试加载下一个
        String nextDate = addDaysToDate(date, -1);
        loadNextDate(nextDate, attemptsLeft - 1);
      }
    });

    // Inside a queue callback isProcessingQueue is still true, so this call returns at once. The
    // new request starts when processNextRequest's completion step calls it again.
    processNextRequest();
  }

  /**
   * 添加请求到队列
   */
  private void addRequestToQueue(String date, int searchType, DataCallback callback) {
    // Only queues the request; nothing is sent until processNextRequest runs. The version captured
    // now decides whether the request is still valid when it is dequeued.
    LoadRequest request = new LoadRequest(date, searchType, callback, dataRequestVersion);
    requestQueue.offer(request);
    Log.d(TAG, "请求已添加到队列: " + date + ", 队列大小: " + requestQueue.size());
  }

  /**
   * 处理队列中的下一个请求
   */
  private void processNextRequest() {
    // Keeps a single request in flight; later calls wait for the completion step to restart
    // processing.
    if (isProcessingQueue) {
      Log.d(TAG, "正在处理请求，跳过");
      return;
    }

    LoadRequest request = requestQueue.poll();
    if (request == null) {
      Log.d(TAG, "队列为空，所有请求已完成");
      isProcessingQueue = false;
      activeRequest = null;
      return;
    }

    // 检查请求版本是否过期
    if (request.version != dataRequestVersion) {
      // A request queued before the last clearRequestQueue is discarded without a network call,
      // and processing moves to the next one.
      processNextRequest();
      return;
    }

    isProcessingQueue = true;
    activeRequest = request;

    Log.d(TAG, "开始处理请求: " + request.date + ", 剩余队列大小: " + requestQueue.size());

    // 执行实际的数据加载
    loadDateDataSequentially(request.date, request.searchType, data -> {
      // 检查请求是否仍然有效
      if (request != activeRequest || request.version != dataRequestVersion) {
        return;
      }

      // Reached only if the response belongs to the active request of the current version. After
      // clearRequestQueue, a late response is dropped and its callback never runs.
      if (request.callback != null) {
        request.callback.onData(data);
      }

      // 标记请求完成，处理下一个
      activeRequest = null;
      isProcessingQueue = false;
      Log.d(TAG, "请求完成: " + request.date);
      processNextRequest();
    });
  }

  /**
   * 清理请求队列
   */
  private void clearRequestQueue() {
    if (requestQueue != null) {
      requestQueue.clear();
    }
    // For example, version 3 becomes 4: the in-flight request still carries 3 and its response is
    // ignored. Resetting isProcessingQueue lets the next processNextRequest start without waiting
    // for that response.
    dataRequestVersion++; // 增加版本号，使之前的请求失效
    activeRequest = null;
    isProcessingQueue = false;
    Log.d(TAG, "请求队列已清理");
  }

  /**
   * 顺序加载日期数据
   */
  private void loadDateDataSequentially(String date, int searchType, DataCallback callback) {
    Log.d(TAG, String.format("顺序加载数据: %s, searchType: %d", date, searchType));

    // Query parameters are the stored app language number, the target date and searchType.
    Map<String, Object> requestData = new HashMap<>();
    requestData.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
    requestData.put("date", date);
    requestData.put("searchType", searchType);

    // Both handlers call callback once, with data or with null, so processNextRequest's completion
    // step runs on either outcome. A network failure also shows a two-second toast.
    BrinTechHttpUtil.getAsync("notcheck/v2", new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
      @Override
      public void onSuccess(ResultBody<ImageOpusDto> response) {
        if (response.isSuccess() && response.getData() != null) {
          ImageOpusDto imageOpusDto = response.getData();
          Log.d(TAG, "顺序加载成功: " + date);
          callback.onData(imageOpusDto);
        } else {
          Log.w(TAG, "顺序加载失败或数据为空: " + date);
          callback.onData(null);
        }
      }

      @Override
      public void onFailure(Exception e) {
        Log.e(TAG, "顺序加载网络请求失败: " + date + ", " + e.getMessage());
        ToastUtil.toast("加载数据失败: " + e.getMessage(), 2000);
        callback.onData(null);
      }
    }, requestData);
  }

  /**
   * 加载相邻日期的数据
   */
  private void loadAdjacentDate(boolean isUp) {
    // 检查数据是否为空
    if (fragmentAdapter.getItemCount() == 0) {
      return;
    }

    // 获取要加载的日期
    ImageOpusDto edgeItem = isUp ? fragmentAdapter.getFirstItem() : fragmentAdapter.getLastItem();
    if (edgeItem == null) {
      return;
    }

    // This parses the full date-time. On a parse failure the raw string comes back, and
    // addDaysToDate then returns it unchanged.
    String edgeDate = convertDateFormat(edgeItem.getPublishTime());
    String targetDate = addDaysToDate(edgeDate, isUp ? 1 : -1);

    Log.d(TAG, String.format("加载相邻日期: %s, isUp: %s", targetDate, isUp));

    // 检查是否已加载
    if (loadedDateSet.contains(targetDate)) {
      Log.d(TAG, "日期已加载，跳过: " + targetDate);
      return;
    }

    // 检查日期范围
    if (isUp && isDateAfterToday(targetDate)) {
      Log.d(TAG, "超过今天，不加载: " + targetDate);
      return;
    }

    // Together with the today check above, edge loads stay between the fixed minimum date in
    // isDateBeforeMinDate and today.
    if (!isUp && isDateBeforeMinDate(targetDate)) {
      Log.d(TAG, "早于最小日期，不加载: " + targetDate);
      return;
    }

    // 根据方向确定 searchType
    int searchType = isUp ? 2 : 1; // 向上加载用2（下一个），向下加载用1（上一个）

    // 添加到请求队列
    clearRequestQueue();

    // The clearRequestQueue call just above drops anything queued or in flight, such as the rest
    // of an initial loadNextDate chain, so only this edge load runs.
    addRequestToQueue(targetDate, searchType, data -> {
      if (data != null) {
        // 根据isUp决定添加位置
        if (isUp) {
          // 向上加载：插入到开头
          mCurrentPosition++;
          // Inserting at index 0 moves every page down one, so mCurrentPosition was incremented
          // first to keep pointing at the user's page; a user at 0 is now at 1.
          fragmentAdapter.insertAtBeginning(data);
          Log.d(TAG, "向上加载完成，插入到开头，调整当前位置: " + mCurrentPosition);
        } else {
          // 向下加载：添加到末尾
          fragmentAdapter.addToEnd(data);
          Log.d(TAG, "向下加载完成，添加到末尾");
        }

        // Records the requested targetDate rather than the date in the response, and makes it the
        // new centerDate.
        loadedDateSet.add(targetDate);
        // 更新中心日期
        centerDate = targetDate;
        Log.d(TAG, "成功加载新日期数据: " + targetDate);
      }
    });

    processNextRequest();
  }


  /**
   * 日期计算工具方法
   */
  private String addDaysToDate(String dateStr, int days) {
    // Calendar rolls month and year boundaries, so the last day of a month plus 1 gives the first
    // of the next month. Any failure, including unparseable input, returns the input unchanged.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      Date date = sdf.parse(dateStr);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.add(Calendar.DAY_OF_MONTH, days);
      return sdf.format(calendar.getTime());
    } catch (Exception e) {
      Log.e(TAG, "日期计算错误: " + e.getMessage());
      return dateStr;
    }
  }

  /**
   * 检查日期是否晚于今天
   */
  private boolean isDateAfterToday(String dateStr) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      Date targetDate = sdf.parse(dateStr);
      // Formatting then reparsing today drops the time of day, so today itself is not after today;
      // only tomorrow or later returns true. Unparseable input returns false, which lets the
      // caller proceed.
      Date today = sdf.parse(sdf.format(new Date()));
      return targetDate.after(today);
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 检查日期是否早于最小日期
   */
  private boolean isDateBeforeMinDate(String dateStr) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      Date targetDate = sdf.parse(dateStr);
      // Unparseable input returns false here too, so callers treat it as within range.
      Date minDate = sdf.parse("2022-05-01");
      return targetDate.before(minDate);
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reduces "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd"; a string that doesn't parse is returned as it
   * came.
   */
  private String convertDateFormat(String originalDateTime) {
    try {
      // 定义原始日期时间格式
      SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      // 定义目标日期格式
      SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

      // 解析原始时间并转换
      Date date = originalFormat.parse(originalDateTime);
      return targetFormat.format(date);

    } catch (ParseException e) {
      e.printStackTrace();
      return originalDateTime; // 返回原始字符串作为后备
    }
  }

  // 用户状态接收器
  private class UserStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d("BrinTech Broadcast",intent.getAction());
      String action = intent.getAction();
      // Purchase, logout and login rebuild the feed from today. IMAGE_REPLACE recenters it on the
      // date extra, using the calendarSelectedItem JSON when it parses and a three-day refresh
      // otherwise.
      switch (action) {
        case "cn.ralvovex.arrrt.SUCCESS_BUY_VIP":
        case "cn.ralvovex.arrrt.LOGOUT_USER":
        case "cn.ralvovex.arrrt.LOGIN_USER":
          Log.d(TAG, "刷新:" + intent.getAction());
          resetToInitialState();
            break;
        case "cn.ralvovex.arrrt.IMAGE_REPLACE":
          String date = intent.getStringExtra("date");

          if (date != null && !date.isEmpty()) {
            // 更新中心日期
            centerDate = date;
            // Motion is halted and the pager sent to 0 before the rebuild, so it does not keep
            // moving while pages are cleared.
            stopViewPagerScroll();
            setCurrentItemInstant(0);

            String jsonStr = intent.getStringExtra("calendarSelectedItem");
            ImageOpusDto item = null;
            if (!StringUtils.isEmptyTrim(jsonStr)) {
              try {
                // A malformed JSON string leaves item null, which selects refreshData.
                item = JSON.parseObject(jsonStr, ImageOpusDto.class);
              } catch (Exception ignore) {
              }
            }

            if (item != null) {
              refreshDataFromCalendar(item);
            } else {
              refreshData();
            }
          }
          break;
      }
    }
  }

  private void userStatusReceiverRegister() {
    // 绑定接收用户刷新的广播
    mUserStatusReceiver = new UserStatusReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("cn.ralvovex.arrrt.SUCCESS_BUY_VIP");
    filter.addAction("cn.ralvovex.arrrt.LOGOUT_USER");
    filter.addAction("cn.ralvovex.arrrt.LOGIN_USER");
    filter.addAction("cn.ralvovex.arrrt.ERROR_LOGOUT");
    filter.addAction("cn.ralvovex.arrrt.IMAGE_REPLACE");
    // The flag argument exists from API 33. RECEIVER_NOT_EXPORTED limits delivery to broadcasts
    // sent from this app.
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
      getActivity().registerReceiver(mUserStatusReceiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }
    else {
      getActivity().registerReceiver(mUserStatusReceiver, filter);
    }
  }


  /**
   * 重置到初始状态
   */
  private void resetToInitialState() {
    // 1. 清空所有数据和记录
    loadedDateSet.clear();
    // Clears the feed and jumps to 0 before the version bump. refreshData then clears again and
    // queues fresh requests.
    fragmentAdapter.clear();
    setCurrentItemInstant(0);
    mCurrentPosition = 0;

    // 2. 清理请求队列并增加版本号
    clearRequestQueue();

    // 3. 重置中心日期为今天
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // With centerDate reset to today, refreshData requests today+1 first and then walks back from
    // there.
    centerDate = sdf.format(new Date());

    // 4. 重新加载数据
    refreshData();
  }

  /**
   * 自动登陆
   */
  private void autoLogin(String code) {
    // Exchanges code through a POST to notcheck/autoLogin. On success it stores the login data,
    // records the token refresh time and broadcasts LOGIN_USER, which this fragment's own receiver
    // turns into resetToInitialState.
    BrinTechHttpUtil.postAsync("notcheck/autoLogin", new BrinTechHttpUtil.ResultCallback<ResultBody<LoginBackDto>>() {
      @Override
      public void onSuccess(ResultBody<LoginBackDto> result) {
        if(result.isSuccess()){
          UserStatusUtil.getInstance().setLoginBackDto(result.getData());
          SettingSPUtils.getInstance().setLastTokenRefreshTimeCache(System.currentTimeMillis());
          Intent intent = new Intent();
          intent.setAction("cn.ralvovex.arrrt.LOGIN_USER");
          getContext().sendBroadcast(intent);
        } else {
          ToastUtil.toast(result.getMessage(),2000);
        }
      }
      @Override
      public void onFailure(Exception e) {
        ToastUtil.toast(e.getMessage(),2000);
      }
    },new LoginDto(code));
  }


  /**
   * 显示登陆对话框
   */
  private void showLoginDialog() {
    // The dialog is built once with its listeners and reused afterwards; both dismiss paths clear
    // isShowingLoginDialog.
    if (isShowingLoginDialog) {
      return;
    }
    isShowingLoginDialog = true;
    viewPager2.setUserInputEnabled(false);
    if (loginDialog != null) {
      loginDialog.show();
    } else {
      loginDialog = new LoginDialog(getContext(), R.style.CUSTOM_DIALOG);
      loginDialog.setWxApi(api);
      loginDialog.setOnDismissListener(dialog -> {
        Log.d(TAG, "dialog dismissed");
        isShowingLoginDialog = false;
        viewPager2.setUserInputEnabled(true);
      });
      loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
        @Override
        public void onDismiss(boolean isLogin) {
          // After a login, a non-VIP user goes straight to the VIP dialog, which keeps paging
          // disabled, while a VIP user gets paging back. Otherwise input is re-enabled by the
          // OnDismissListener.
          isShowingLoginDialog = false;
          if (isLogin) {
            if (UserStatusUtil.getInstance().isLogin() && !UserStatusUtil.getInstance().isVip()){
              showVipDialog();
            } else if (UserStatusUtil.getInstance().isLogin() && UserStatusUtil.getInstance().isVip()) {
              viewPager2.setUserInputEnabled(true);
            }
          }
        }
      });
      loginDialog.show();
    }
  }

  /**
   * 显示鉴权对话框
   */
  private void showVipDialog() {
    if (isShowingVipDialog) {
      return;
    }
    isShowingVipDialog = true;
    viewPager2.setUserInputEnabled(false);
    if (vipDialog != null) {
      vipDialog.show();
    } else {

      // 震动200毫秒
      Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
      // Vibration happens only when the dialog is first built; later shows reuse it without
      // vibrating.
      vib.vibrate(200);
      vipDialog = new VipDialog(getContext(), R.style.DarkDialogTheme);
      // The dialog's result callback and the standard dismiss listener both clear the flag and
      // re-enable paging, so either dismissal route unblocks the pager.
      vipDialog.setDialogDismissMessage(result -> {
        Log.d(TAG, "dismiss");
        isShowingVipDialog = false;
        viewPager2.setUserInputEnabled(true);
      });
      vipDialog.setOnDismissListener(dialog -> {
        Log.d(TAG, "dialog dismissed");
        isShowingVipDialog = false;
        viewPager2.setUserInputEnabled(true);
      });
      vipDialog.show();
    }
  }



  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds on resume when a previous show time exists and either the calendar day changed or
    // more than 3600000 ms passed. Shown at 23:50 and resumed at 00:10, it resets by the day check
    // although only 20 minutes passed. A stored 0 skips the check, and the current time is saved
    // on every resume.
    long currentTime = System.currentTimeMillis();
    long lastShowTime = SettingSPUtils.getInstance().getLastShowTimeCache();
    if (lastShowTime > 0) {
      boolean isDifferentDay = !isSameDay(lastShowTime, currentTime);
      boolean isOverHour = (currentTime - lastShowTime) > 3600_000L;
      if (isDifferentDay || isOverHour) {
        Log.d(TAG, "onResume - 重置到初始状态");
        resetToInitialState();
      }
    }
    SettingSPUtils.getInstance().setLastShowTimeCache(currentTime);
  }

  /**
   * 判断时间戳是否在同一天
   */
  private boolean isSameDay(long time1, long time2) {
    // Compares year and day-of-year in the default time zone, so two timestamps match only when
    // they fall on the same local calendar day.
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTimeInMillis(time1);
    cal2.setTimeInMillis(time2);
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters what onCreateView registered, keeping registrations balanced across view
    // recreations.
    if (mUserStatusReceiver != null) {
      getActivity().unregisterReceiver(mUserStatusReceiver);
    }
  }


}

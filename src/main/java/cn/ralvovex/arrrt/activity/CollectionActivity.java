/*
 * Lists the signed-in user's collected works in a two-column staggered grid, paged through the
 * collect endpoint, and shows the total in a two-colour toolbar title. getCollectList shares the
 * page counter with the refresh listeners, replaces the list on page 1, appends after that, and
 * stores the total for later changes. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, deletes an uncollected item and lowers the shown total by one. onResume checks login
 * and sends a logged-out user home, and only VIP users can open an item's detail.
 */
package cn.ralvovex.arrrt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.WaterfallFlowRecyclerAdapter;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.PageBase;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultListBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

import com.alibaba.fastjson2.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 我的收藏页
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    private WaterfallFlowRecyclerAdapter mAdapter;

    /**
     * Total collection count parsed from the last list answer; the receiver lowers it by one when
     * a row is removed.
     */
    private int total;
    /**
     * Next 1-based page to request; it advances on each current successful answer and a pull-down
     * resets it to 1.
     */
    private int page = 1;
    CollectReceiver mCollectReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_collection);
        setToolBarTitle(this, R.string.str_my_collection);
        setToolBarBackground(this, false, false);
        setToolBarBackButton(this);
        ButterKnife.bind(this);
        collectReceiverRegister();
        initView();
    }

    private void initView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.invalidateSpanAssignments();
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(mAdapter = new WaterfallFlowRecyclerAdapter());
        mRefreshLayout.setEnableAutoLoadMore(true);
        // A pull-down clears the no-more-data state and restarts from page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.resetNoMoreData();//恢复上拉状态
            page = 1;
            getCollectList(refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getCollectList(refreshLayout);
        });
        getCollectList(mRefreshLayout);

        mAdapter.setOnItemClickListener((itemView, itemModel, pos) -> {
            // Only VIP users open the detail, with the image as the shared element; everyone else
            // gets the upgrade dialog.
            if (UserStatusUtil.getInstance().isVip()) {
                Pair<View, String> pair = Pair.create(itemView.findViewById(R.id.item_image), "itemImage");
                Intent intent = new Intent(CollectionActivity.this, DetailActivity.class);
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(CollectionActivity.this, pair);
                Bundle bundle = compat.toBundle();
                intent.putExtra(DetailActivity.DATA, JSON.toJSONString(itemModel));
                startActivity(intent, bundle);
            } else {
                showVipDialog();
            }
        });
    }

    /**
     * 获取收藏记录
     */
    private void getCollectList(RefreshLayout rLayout) {
        PageBase pageBase = new PageBase();
        pageBase.setPage(page);
        pageBase.setLanguageId(SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("collect", new BrinTechHttpUtil.ResultCallback<ResultBody<ResultListBody<ImageOpusDto>>>() {
            @Override
            public void onSuccess(ResultBody<ResultListBody<ImageOpusDto>> response) {
                if (rLayout != null) {
                    rLayout.finishRefresh();//结束下拉刷新
                    rLayout.finishLoadMore();//结束加载更多
                }
                // A refresh since this request reset the page; its own answer fills the list.
                if (pageBase.getPage() != page) {
                    return;
                }
                if (response.isSuccess()) {
                    ResultListBody imageOpusList = response.getData();
                    if (page == 1) {
                        mAdapter.refresh(imageOpusList.getRecords());
                    } else {
                        mAdapter.loadMore(imageOpusList.getRecords());
                    }
                    // The empty view shows only when the first page has no records; an empty later
                    // page keeps the items already loaded and hides it.
                    if (imageOpusList.getRecords().size() == 0 && page == 1) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    page += 1;
                    // A page shorter than the limit ends load-more: with a limit of 10, a page of
                    // 4 records marks no more data.
                    if (imageOpusList.getRecords().size() < pageBase.getLimit()) {
                        if (rLayout != null) {
                            rLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The count arrives as a string and is appended after the label and a space.
                    String collectSpannableString = "我的收藏 " + imageOpusList.getTotal();
                    try {
                        // If the count does not parse, the stored total keeps its earlier value (0
                        // before any parse), while the title still shows the raw text.
                        total = Integer.parseInt(imageOpusList.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // 只设置我的收藏几个字的颜色
                    SpannableString s = new SpannableString(collectSpannableString);
                    // 设置前景色
                    ForegroundColorSpan colorSpanTitle = new ForegroundColorSpan(Color.parseColor("#343434"));
                    // SPAN_EXCLUSIVE_INCLUSIVE  前向不包括+后向包括
                    s.setSpan(colorSpanTitle, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpanTotal = new ForegroundColorSpan(Color.parseColor("#C2C2C2"));
                    // The label is the first four characters, coloured dark; this second span
                    // covers the space and the count, so for a total of 12 the string has 7
                    // characters and the span runs from 4 to 7.
                    s.setSpan(colorSpanTotal, 4, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    setCollectToolBarSpannableTitle(s);
                } else {
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (rLayout != null) {
                    rLayout.finishRefresh();//结束下拉刷新
                    rLayout.finishLoadMore();//结束加载更多
                }
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, pageBase);
    }

    /**
     * 设置我的收藏标题
     */
    public void setCollectToolBarTitle(String title) {
        setToolBarTitle(this, title);
    }

    /**
     * 设置带颜色的title
     */
    public void setCollectToolBarSpannableTitle(SpannableString title) {
        setToolBarSpannableTitle(this, title);
    }

    private void collectReceiverRegister() {
        mCollectReceiver = new CollectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvovex.arrrt.COLLECTION_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, a receiver for non-system broadcasts must be registered with an export
            // flag; older versions use the two-argument form.
            this.registerReceiver(mCollectReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(mCollectReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with collectReceiverRegister in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mCollectReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this page, so a session that ended elsewhere sends the user home
        // through logoutGoHome.
        UserStatusUtil.checkLogin(new UserStatusUtil.CheckCallBackMessage() {
            @Override
            public void onCallBack() {
                if (!UserStatusUtil.getInstance().isLogin()) {
                    UserStatusUtil.logoutGoHome(CollectionActivity.this);
                }
            }
        });
    }

    /**
     * 升级会员弹窗
     */
    private void showVipDialog() {
        VipDialog vipDialog = new VipDialog(this, R.style.DarkDialogTheme);
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean changePage) {
            }
        });
        vipDialog.show();
    }


    /**
     * Handles the collection-changed broadcast by removing the item whose id arrives in DETAIL_ID
     * and updating the toolbar count.
     */
    private class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, and that value is what deleteOne is then asked to remove.
            Long detailId = intent.getLongExtra("DETAIL_ID", 0L);
            Log.d("BrinTechHttpUtil", detailId.toString());
            // Counted before deleteOne, so the check below can tell whether a row went away.
            int count = mAdapter.getItemCount();
            mAdapter.deleteOne(detailId);
            // Only a removed row lowers the count; a re-collect removes nothing and changes nothing.
            if (mAdapter.getItemCount() == count) {
                return;
            }
            // Lowers the stored total by one and rebuilds the same two-colour title: a total of 12
            // becomes the label followed by 11.
            int newTotal = total - 1;
            String title = "我的收藏 " + newTotal;
            total = newTotal;
            // 只设置几个字的颜色
            SpannableString s = new SpannableString(title);
            // 设置前景色
            ForegroundColorSpan colorSpanTitle = new ForegroundColorSpan(Color.parseColor("#343434"));
            // SPAN_EXCLUSIVE_INCLUSIVE  前向不包括+后向包括
            s.setSpan(colorSpanTitle, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpanTotal = new ForegroundColorSpan(Color.parseColor("#C2C2C2"));
            s.setSpan(colorSpanTotal, 4, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setCollectToolBarSpannableTitle(s);
        }
    }


}

/*
 * Shows a paged list of notices inside a pull-to-refresh layout and opens a notice in DocActivity
 * when it is tapped. initView sets up the adapter and the refresh and load-more listeners, then
 * requests the first page; both listeners end in getNoticeList. The page field is state shared by
 * every request: a refresh resets it to 1, each accepted response increments it, and a response
 * whose request page no longer matches it is dropped. An empty first page shows the no-data layout
 * in place of the list.
 */
package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.NoticeRecyclerAdapter;
import cn.ralvovex.arrrt.entity.PageBase;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultListBody;
import cn.ralvovex.arrrt.entity.dto.NoticeDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xutil.common.ClickUtils;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NoticeRecyclerAdapter mAdapter;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Next page number to request, starting at 1; it only advances after a successful response
     * that is accepted, so after a failure the same page is asked for again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_notice);

        setToolBarTitle(this, R.string.str_message_notification);
        setToolBarBackground(this, false, false);//设置标题背景色
        setToolBarBackButton(this);//设置返回方式

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        mAdapter = new NoticeRecyclerAdapter();
        recyclerView.setAdapter(mAdapter);

        // Load more fires on its own when the list is scrolled to the bottom, not only when the
        // user drags up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears any earlier no-more-data state, which would otherwise keep load more switched
            // off after the list is refreshed.
            refreshLayout.resetNoMoreData();
            page = 1;
            getNoticeList(refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(this::getNoticeList);
        // Initial fetch for page 1; it goes through the same path as a pull-to-refresh but without
        // resetting the no-more-data state.
        getNoticeList(mRefreshLayout);

        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if(!ClickUtils.isFastDoubleClick(itemView)) {
                if (item.getIsRead() == null || "0".equals(item.getIsRead())) { // 首次读取反向设置已读
                    // The dot is hidden directly on the tapped row view, and the item is marked
                    // read only in memory, so the row shows as read without asking the server for
                    // the list again.
                    itemView.findViewById(R.id.item_read_dot).setVisibility(View.GONE);
                    item.setIsRead("1");
                }
                Intent customIntent = new Intent(this, DocActivity.class);
                customIntent.putExtra(DocActivity.EXTRA_ID, item.getId());
                customIntent.putExtra(DocActivity.EXTRA_TYPE, "notice");
                startActivity(customIntent);
            }
        });

    }

    /**
     * 分页获取通知列表
     */
    private void getNoticeList(RefreshLayout refreshLayout) {
        // The page number is captured in this request object, so when the response arrives it can
        // be compared with the shared page field.
        PageBase pageBase = new PageBase();
        pageBase.setPage(page);
        pageBase.setLanguageId(SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("message",
                new BrinTechHttpUtil.ResultCallback<ResultBody<ResultListBody<NoticeDto>>>() {
                    @Override
                    public void onSuccess(ResultBody<ResultListBody<NoticeDto>> result) {
                        if (refreshLayout != null) {
                            // Both spinners are stopped on every response, because a response can
                            // belong either to a refresh or to a load more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // A refresh since this request reset the page; its own answer fills the list.
                        if (pageBase.getPage() != page) {
                            return;
                        }
                        if (result.isSuccess()) {
                            ResultListBody<NoticeDto> data = result.getData();
                            // Page 1 replaces the adapter contents and later pages are appended;
                            // page is still the number of the page that was just fetched, because
                            // it is only incremented further down.
                            if (page == 1) { // 初次加载，新数据操作
                                mAdapter.refresh(data.getRecords());
                            } else {
                                mAdapter.loadMore(data.getRecords());
                            }

                            // The empty view shows only when the first page has no records; an
                            // empty later page keeps the rows already loaded.
                            if (data.getRecords().size() == 0 && page == 1) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            page++;
                            // 不足一页，说明没有更多数据
                            if (data.getRecords().size() < pageBase.getLimit()) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                return;
                            }

                        } else {
                            ToastUtil.toast(result.getMessage(), 2000);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtil.toast(e.getMessage(), 2000);
                    }
                }, pageBase);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the login check each time the activity comes to the front, including on return from
        // DocActivity.
        UserStatusUtil.checkLogin(null);
    }
}

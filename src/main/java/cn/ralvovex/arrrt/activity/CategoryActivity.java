/*
 * Shows one category: a header with its name and introduction above a two-column staggered grid of
 * its works, loaded one page at a time. onCreate reads the category id from the intent, binds
 * views and registers for events, then calls initView. initView wires scrolling, refresh and item
 * clicks, then starts the list and detail requests together. getContentList keeps the shared page
 * counter, replaces the list on page 1, appends after that, and drops answers whose page no longer
 * matches. A RefreshEvent or a pull-down resets the counter to 1 and reloads.
 */
package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.CategoryWaterfallFlowRecyclerAdapter;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.PageContent;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultListBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.entity.dto.SpecialTypeDto;
import cn.ralvovex.arrrt.event.RefreshEvent;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.alibaba.fastjson2.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.widget.layout.linkage.LinkageScrollLayout;
import com.xuexiang.xui.widget.layout.linkage.view.LinkageRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 分类详情页
 */
public class CategoryActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the category id that both requests are built from.
     */
    public static final String DATA = "specialTypeId";
    /**
     * Scroll distance, in pixels, over which the toolbar fades from transparent to opaque; see the
     * scroll listener in initView.
     */
    private static final float MAX_SCROLL_TOP_SIZE = 360;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollLayout)
    LinkageScrollLayout mScrollView;
    @BindView(R.id.recyclerView)
    LinkageRecyclerView recyclerView;
    @BindView(R.id.category_title)
    TextView titleTextView;
    @BindView(R.id.category_desc)
    TextView descTextView;
    private CategoryWaterfallFlowRecyclerAdapter mAdapter;
    private String specialTypeId;
    private SpecialTypeDto specialTypeDto;

    /**
     * Next 1-based page to request; it advances only after a successful, current answer, and both
     * refresh paths set it back to 1.
     */
    private int page = 1;
    /**
     * Handle returned by WxUtil.regToWx, kept so the login dialog can be given it.
     */
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, since the content and detail requests both use this id.
        specialTypeId = getIntent().getStringExtra(DATA);
        setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_category);
        // The toolbar starts fully transparent so the header shows through until the user scrolls.
        setToolBarBackgroundAlpha(this,0);
        setToolBarBackButton(this);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; RefreshEvent posts reach onRefreshEvent only
        // between the two.
        EventBus.getDefault().register(this);
        api = WxUtil.regToWx(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // 联动滚动监听
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is scrollY divided by 360, capped at 1: scrollY 180 gives 0.5, and scrollY
                // 720 gives 2, which is capped to 1.
                setToolBarBackgroundAlpha(CategoryActivity.this,Math.min(scrollY / MAX_SCROLL_TOP_SIZE, 1));
            }
        });
        // 设置recyclerView
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items stay in the column they were first given instead of being
        // moved to fill gaps; invalidateSpanAssignments drops any cached column choices.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.invalidateSpanAssignments();
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(mAdapter = new CategoryWaterfallFlowRecyclerAdapter());
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state that a short last page set, so load-more works again
            // after the reload.
            refreshLayout.resetNoMoreData();//恢复上拉状态
            page = 1;
            getContentList(refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the current page as it stands, because each successful answer has already
            // advanced it past the last page shown.
            getContentList(refreshLayout);
        });
        mAdapter.setOnItemClickListener((itemView, model, pos) -> {
            // Opening a detail requires a login check first; the transition only starts in the
            // callback, and a logged-out user gets the login dialog instead.
            UserStatusUtil.checkLogin(new UserStatusUtil.CheckCallBackMessage() {
                @Override
                public void onCallBack() {
                        if (!UserStatusUtil.getInstance().isLogin()) {
                            showLoginDialog();
                            return;
                        }
                        // The item's image is the shared element, matched under the transition
                        // name itemImage.
                        Pair<View, String> pair = Pair.create(itemView.findViewById(R.id.item_image), "itemImage");
                        Intent intent = new Intent(CategoryActivity.this, DetailActivity.class);
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(CategoryActivity.this, pair);
                        Bundle bundle = compat.toBundle();
                        // The whole clicked item is passed to the detail page as a JSON string,
                        // not as an id.
                        intent.putExtra(DetailActivity.DATA, JSON.toJSONString(model));
                        startActivity(intent, bundle);
                }
            });
        });
        // Both requests start together and may finish in either order; they update different
        // views.
        getContentList(mRefreshLayout);
        getCategoryDetail();
    }

    /**
     * 获取详情
     */
    private void getCategoryDetail() {
        Map<String,Object> map = new HashMap<>();
        // The current language goes as a request parameter, so the name and introduction come back
        // in the app's language.
        map.put("languageId",SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("special/type/" + specialTypeId, new BrinTechHttpUtil.ResultCallback<ResultBody<SpecialTypeDto>>() {
            @Override
            public void onSuccess(ResultBody<SpecialTypeDto> response) {
                if (response.isSuccess()) {
                    specialTypeDto = response.getData();
                    titleTextView.setText(specialTypeDto.getName());
                    descTextView.setText(specialTypeDto.getIntroduction());
                    setToolBarTitle(CategoryActivity.this, specialTypeDto.getName());
                } else {
                    ToastUtil.toast(response.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, map);
    }

    private void getContentList(RefreshLayout rLayout) {
        PageContent pageBase = new PageContent();
        pageBase.setSpecialTypeId(specialTypeId);
        pageBase.setPage(page);
        pageBase.setLanguageId(SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("content", new BrinTechHttpUtil.ResultCallback<ResultBody<ResultListBody<ImageOpusDto>>>() {

            @Override
            public void onSuccess(ResultBody<ResultListBody<ImageOpusDto>> response) {
                // The spinners stop before the staleness check, so even a dropped answer ends the
                // visible refresh or load-more.
                if (rLayout != null) {
                    rLayout.finishRefresh();//结束下拉刷新
                    rLayout.finishLoadMore();//结束加载更多
                }
                // A refresh since this request reset the page; its own answer fills the list.
                if (pageBase.getPage() != page) {
                    return;
                }
                if (response.isSuccess()) {
                    ResultListBody<ImageOpusDto> imageOpusList = response.getData();
                    // Page 1 replaces the adapter's items; any later page is appended to them.
                    if (page == 1) {
                        mAdapter.refresh(imageOpusList.getRecords());
                    } else {
                        mAdapter.loadMore(imageOpusList.getRecords());
                    }
                    // Bumped only here, so a failed or rejected load-more asks for the same page
                    // again next time.
                    page += 1;
                    // A page shorter than the request limit counts as the last: with a limit of
                    // 10, a page of 7 records stops further load-more and shows the footer, while
                    // a full page of 10 hides it.
                    if (imageOpusList.getRecords().size() < pageBase.getLimit()) {
                        rLayout.finishLoadMoreWithNoMoreData();
                        mAdapter.setShowFooter(true);
                    } else {
                        mAdapter.setShowFooter(false);
                    }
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
     * 登录框
     */
    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(this, R.style.CUSTOM_DIALOG);
        // The login dialog gets the handle registered in onCreate.
        loginDialog.setWxApi(api);
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean loginStatus) {
            }
        });
        loginDialog.show();
    }

    /**
     * 会员弹窗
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

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads from page 1 in the same way as a pull-to-refresh.
        mRefreshLayout.resetNoMoreData();
        page = 1;
        // Also hides the footer and turns auto load-more back on before reloading; the pull-down
        // listener does neither.
        mAdapter.setShowFooter(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        getContentList(mRefreshLayout);
    }
}

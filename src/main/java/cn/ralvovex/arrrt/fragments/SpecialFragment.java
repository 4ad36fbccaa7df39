/*
 * Shows a horizontal strip of categories above a stacked list of one category's content, which is
 * loaded page by page from the server with pull-to-refresh and load-more. A login broadcast calls
 * getSpecialList, which fills the strip and starts the first category through
 * refreshSpecialDetailList. Tapping a category does the same for that category.
 * getSpecialDetailList is the one loader: it reads the shared specialId, page and cantGetMore
 * fields, and each accepted response either advances page or marks the end. Answers that no longer
 * match the current category and page are dropped, so a late answer for another category is not
 * appended.
 */
package cn.ralvovex.arrrt.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralvovex.arrrt.BaseFragment;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.CategoryRecyclerAdapter;
import cn.ralvovex.arrrt.dialog.AIChatDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultListBody;
import cn.ralvovex.arrrt.entity.dto.SpecialDto;
import cn.ralvovex.arrrt.entity.dto.SpecialTypeDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;
import cn.ralvovex.arrrt.views.RecyclerViewAtViewPager2;
import cn.ralvovex.arrrt.views.SpecialTypeView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SpecialFragment extends BaseFragment {

    private static final String POSITION = "position";
    private String position;
    RecyclerViewAtViewPager2 categoryRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    CategoryRecyclerAdapter mCategoryRecyclerAdapter;
    NestedScrollView mNestedScrollView;
    LinearLayout mLinearLayout;
    IWXAPI api;
    private View mView;
    private boolean firstIn = true;
    UserStatusReceiver mUserStatusReceiver;
    /**
     * Category whose content is shown; refreshSpecialDetailList sets it and each request path is
     * built from it.
     */
    private String specialId;
    /**
     * Next page to request, starting at 1; it is advanced only after a response that is accepted
     * and successful.
     */
    private int page = 1;
    /**
     * Set once a page comes back shorter than the page size; getSpecialDetailList then returns at
     * once until a refresh or a category switch clears it.
     */
    private boolean cantGetMore = false;


    /**
     * Position goes into the fragment arguments, which the platform keeps when it recreates the
     * fragment.
     */
    public static SpecialFragment newInstance(String position) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putString(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("devlog", "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getString(POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("devlog", "onCreateView");
        mView = inflater.inflate(R.layout.fragment_special, container, false);
        createSwiperDot(mView, position);
        // Views and the adapter are set up before the receiver is registered, because a login
        // broadcast calls getSpecialList, which uses both.
        initView();
        userStatusReceiverRegister();
        return mView;
    }

    private void initView() {

        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh keeps the current category but restarts at page 1 and clears the end
        // flag; without that, getSpecialDetailList would return without loading.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.resetNoMoreData();
            cantGetMore = false;
            page = 1;
            getSpecialDetailList(refreshLayout);
        });
        // Load-more requests the page held in page; once cantGetMore is set this does nothing.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getSpecialDetailList(refreshLayout);
        });

        categoryRecyclerView = mView.findViewById(R.id.special_recycler);
        categoryRecyclerView.setLayoutManager(new XLinearLayoutManager(categoryRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(mCategoryRecyclerAdapter = new CategoryRecyclerAdapter());

        mCategoryRecyclerAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SpecialDto>() {
            @Override
            public void onItemClick(View itemView, SpecialDto item, int position) {
                // Marks the tapped position in the adapter, then reloads that category's content
                // from page 1.
                mCategoryRecyclerAdapter.setClickNum(position);
                refreshSpecialDetailList(item.getId());
            }
        });
        mNestedScrollView = mView.findViewById(R.id.special_scrollview);
        mLinearLayout = mView.findViewById(R.id.special_scrollview_layout);

        // The AI button appears only when CommonConfig.AI_SHOW is set; a tap opens the chat dialog
        // for a logged-in user and the login dialog otherwise.
        if (CommonConfig.AI_SHOW) {
            ImageView aiLogo = mView.findViewById(R.id.ai_logo);
            aiLogo.setVisibility(View.VISIBLE);
            aiLogo.setOnClickListener(v -> {
                if (UserStatusUtil.getInstance().isLogin()) {
                    AIChatDialog.getInstance(getActivity(), "https://app.example/ai_chat/").show();
                } else {
                    showLoginDialog();
                }
            });
        }
    }

    private void userStatusReceiverRegister() {
        mUserStatusReceiver = new UserStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.ralvovex.arrrt.LOGIN_USER");
        // From Android 13 the registration takes an export flag, and the receiver is registered as
        // exported; older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mUserStatusReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mUserStatusReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered on the activity in onCreateView, so it is removed from the same activity.
        getActivity().unregisterReceiver(mUserStatusReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("devlog", "onResume");
        if (firstIn) {
            firstIn = false;
        }
    }

    /**
     * Loads the category list in the current app language. The first category's content load
     * starts before the strip is filled; an empty list leaves the strip empty and loads no
     * content. A failed request only shows a toast.
     */
    public void getSpecialList() {
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        BrinTechHttpUtil.getAsync("special", new BrinTechHttpUtil.ResultCallback<ResultBody<ArrayList<SpecialDto>>>() {
            @Override
            public void onSuccess(ResultBody<ArrayList<SpecialDto>> body) {
                if (body.isSuccess()) {
                    ArrayList<SpecialDto> specialDtos = body.getData();
                    if (specialDtos.size() > 0) {
                        refreshSpecialDetailList(specialDtos.get(0).getId());
                    }
                    mCategoryRecyclerAdapter.refresh(specialDtos);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, params);
    }

    /**
     * Restarts paging for the given category by resetting page to 1 and clearing both cantGetMore
     * and the layout's no-more-data state, since a set flag would make getSpecialDetailList skip
     * the load. Old views stay until the first page succeeds.
     */
    public void refreshSpecialDetailList(String specialId) {
        this.specialId = specialId;
        cantGetMore = false;
        page = 1;
        mRefreshLayout.resetNoMoreData();
        getSpecialDetailList(mRefreshLayout);
    }

    /**
     * Fetches one page of the current category into mLinearLayout; rLayout may be null and is used
     * only to stop the indicators.
     */
    public void getSpecialDetailList(RefreshLayout rLayout) {
        if (cantGetMore) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        params.put("page", page);
        // The category and params are captured so the callback can tell whether this answer is
        // still the one being waited for.
        String requestedId = specialId;
        BrinTechHttpUtil.getAsync("special/" + specialId, new BrinTechHttpUtil.ResultCallback<ResultBody<ResultListBody<SpecialTypeDto>>>() {
            @Override
            public void onSuccess(ResultBody<ResultListBody<SpecialTypeDto>> body) {
                // Both indicators are stopped, whichever gesture started the request.
                if (rLayout != null) {
                    rLayout.finishRefresh();
                    rLayout.finishLoadMore();
                }
                // An answer for a category or page no longer awaited (switched or refreshed
                // meanwhile) is dropped; the newer request fills the list.
                if (!Objects.equals(requestedId, specialId) || !params.get("page").equals(page)) {
                    return;
                }
                if (body.isSuccess()) {
                    // Page 1 replaces the old content; later pages are appended.
                    if (page == 1) {
                        mLinearLayout.removeAllViews();
                    }
                    page++;
                    ResultListBody<SpecialTypeDto> data = body.getData();

                    // A page shorter than the reported size is the last one: with size "10" and 7
                    // records, cantGetMore becomes true and load-more shows no more data. A size
                    // that is not numeric makes Integer.parseInt throw NumberFormatException.
                    if (data.getRecords().size() < Integer.parseInt(data.getSize())) {
                        cantGetMore = true;
                        if (rLayout != null) {
                            rLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    // Views are added only while the fragment has a context, but page has already
                    // been advanced either way.
                    if (getContext() != null) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        for (SpecialTypeDto record : data.getRecords()) {
                            // api ends up holding the handle from the last record, and
                            // showLoginDialog later passes it to LoginDialog.
                            api = WxUtil.regToWx(getContext());
                            SpecialTypeView specialTypeView = (SpecialTypeView) inflater.inflate(R.layout.component_special_type, null);
                            specialTypeView.setActivity(getActivity());
                            specialTypeView.setIWXAPI(api);
                            specialTypeView.setSpecialTypeDto(record);
                            mLinearLayout.addView(specialTypeView);
                        }
                    }
                } else {
                    // A server-side failure leaves page unchanged, so the next load asks for the
                    // same page again.
                    ToastUtil.toast(body.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // After a network failure page is unchanged as well, so load-more retries the same
                // page.
                if (rLayout != null) {
                    rLayout.finishRefresh();
                    rLayout.finishLoadMore();
                }
                ToastUtil.toast(e.getMessage(), 2000);
            }
        }, params);
    }

    private void showVipDialog() {
        // Vibrates for 200 ms, then shows VipDialog; its dismiss callback does nothing here.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        VipDialog vipDialog = new VipDialog(getContext(), R.style.DarkDialogTheme);
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isSubscription) {

            }
        });
        vipDialog.show();
    }

    private void showLoginDialog() {
        // requireNonNull throws if the fragment no longer has a context.
        LoginDialog loginDialog = new LoginDialog(Objects.requireNonNull(getContext()), R.style.CUSTOM_DIALOG);
        loginDialog.setWxApi(api);
        loginDialog.show();
    }

    /**
     * Answers the login broadcast by reloading the category list, which also restarts the content
     * at the first category.
     */
    private class UserStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("App Broadcast", intent.getAction());
            switch (intent.getAction()) {
                case "cn.ralvovex.arrrt.LOGIN_USER":
                    Log.d("App " + intent.getAction(), "1");
                    getSpecialList();
                    break;
            }
        }
    }
}

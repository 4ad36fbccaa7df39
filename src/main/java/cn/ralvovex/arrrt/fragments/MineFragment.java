/*
 * Runs the "mine" tab. It wires every settings row to one click listener, which either opens an
 * activity or a dialog, or asks the user to log in first. Two async requests drive the view state:
 * checkVip switches between the join-VIP card and the member card, and checkNotice shows or hides
 * the unread-notice dot. Both requests rerun on every resume, on pull-to-refresh and after a login
 * dialog reports success; a VIP dialog that reports open reruns only checkVip. The WeChat API is
 * registered once, on the first resume, and handed to each login dialog.
 */
package cn.ralvovex.arrrt.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompat;

import cn.ralvovex.arrrt.BaseFragment;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.AccountSettingActivity;
import cn.ralvovex.arrrt.activity.CollectionActivity;
import cn.ralvovex.arrrt.activity.DocActivity;
import cn.ralvovex.arrrt.activity.IconSettingActivity;
import cn.ralvovex.arrrt.activity.MoreSettingActivity;
import cn.ralvovex.arrrt.activity.NoticeActivity;
import cn.ralvovex.arrrt.dialog.AIChatDialog;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.dialog.VipInfoDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.CommonConfig;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xutil.common.ClickUtils;

public class MineFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the position and onCreate reads it back.
     */
    private static final String POSITION = "position";
    /**
     * Stays null if the fragment was created without arguments. It is passed to createSwiperDot in
     * onCreateView.
     */
    private String position;
    private View mView;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout toBeVipCard;

    LinearLayout beVipCard;
    /**
     * Set on the first onResume only, then passed to every LoginDialog this fragment opens.
     */
    IWXAPI api;
    TextView mSubtitle;
    /**
     * Toggled only by checkNotice.
     */
    View noticeDot;

    /**
     * Makes WeChat registration happen once per fragment instance, even though onResume runs on
     * every return to this tab.
     */
    private boolean firstIn = true;

    public MineFragment() {
    }

    /**
     * Stores the position in the arguments Bundle, so it survives the fragment being recreated.
     */
    public static MineFragment newInstance(String position) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        // mView must be inflated before this call and before initView, because both look up views
        // inside it.
        createSwiperDot(mView, position);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle calls onResume only after onCreateView, so the fields that
        // checkVip and checkNotice write to are already bound here.
        if (firstIn) {
            firstIn = false;
            api = WxUtil.regToWx(getContext());
        }
        // Runs on every resume, so changes made in activities opened from this screen show up on
        // return. It passes null because no refresh spinner needs finishing.
        checkVip();
        checkNotice(null);
    }

    private void initView() {

        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears any no-more-data state left on the layout before reloading.
            refreshLayout.resetNoMoreData();
            checkVip();
            // Only this request gets the layout, so the spinner stops when the notice check
            // finishes, whatever checkVip is doing.
            checkNotice(refreshLayout);
        });

        // TypefaceSpan(Typeface) exists only from API 28. Below that, both titles keep the plain
        // text from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextView toBeVipCardTitle = mView.findViewById(R.id.to_be_vip_card_title);
            TextView beVipCardTitle = mView.findViewById(R.id.be_vip_card_title);
            SpannableStringBuilder toBeVipStr = new SpannableStringBuilder();
            SpannableStringBuilder beVipStr = new SpannableStringBuilder();
            String toBeVip = getContext().getString(R.string.str_to_be_vip);
            String beVip = getContext().getString(R.string.str_be_vip);
            String target = getContext().getString(R.string.page_show_app_name);
            toBeVipStr.append(toBeVip);
            beVipStr.append(beVip);
            // Styles the first occurrence of the app name only. For example, with a target of
            // length 5 found at index 3, the span covers characters 3 to 8. If the name is absent,
            // the text is shown without a span.
            if (toBeVip.contains(target)) {
                int start = toBeVip.indexOf(target);
                Typeface font = TypefaceCompat.createFromResourcesFontFile(getActivity(), getActivity().getResources(), R.font.playfair_display_black, "", Typeface.NORMAL);
                // Flag 0 sets no inclusive or exclusive span behavior beyond the default, which is
                // fine because the text is not edited afterwards.
                toBeVipStr.setSpan(new TypefaceSpan(font), start, start + target.length(), 0);
            }
            if (beVip.contains(target)) {
                int start = beVip.indexOf(target);
                Typeface font = TypefaceCompat.createFromResourcesFontFile(getActivity(), getActivity().getResources(), R.font.playfair_display_black, "", Typeface.NORMAL);
                beVipStr.setSpan(new TypefaceSpan(font), start, start + target.length(), 0);
            }
            toBeVipCardTitle.setText(toBeVipStr);
            beVipCardTitle.setText(beVipStr);
        }

        ClickListener clickListener = new ClickListener();
        mSubtitle = mView.findViewById(R.id.be_vip_tags_desc);
        // Initial subtitle only; checkVip overwrites it once its request succeeds.
        if (CommonConfig.AI_SHOW) {
            mSubtitle.setText("解锁全部画作、高清下载、AI艺术向导等10大权益");
        }
        toBeVipCard = mView.findViewById(R.id.to_be_vip_card);
        toBeVipCard.setOnClickListener(clickListener);
        beVipCard = mView.findViewById(R.id.be_vip_card);
        beVipCard.setOnClickListener(clickListener);

        RelativeLayout accountRl = mView.findViewById(R.id.mine_list_item_account);
        accountRl.setOnClickListener(clickListener);
        RelativeLayout collectionRl = mView.findViewById(R.id.mine_list_item_collection);
        collectionRl.setOnClickListener(clickListener);
        RelativeLayout noticeRl = mView.findViewById(R.id.mine_list_item_notice);
        noticeRl.setOnClickListener(clickListener);
        noticeDot = mView.findViewById(R.id.mine_list_item_notice_dot);
        RelativeLayout iconRl = mView.findViewById(R.id.mine_list_item_icon);
        iconRl.setOnClickListener(clickListener);
        // When AI_SHOW is false, the logo is neither made visible nor given a listener here, so
        // the ai_logo case below can only fire when it is true.
        if (CommonConfig.AI_SHOW) {
            ImageView aiLogo = mView.findViewById(R.id.ai_logo);
            aiLogo.setVisibility(View.VISIBLE);
            aiLogo.setOnClickListener(clickListener);
        }
        RelativeLayout settingRl = mView.findViewById(R.id.mine_list_item_setting);
        settingRl.setOnClickListener(clickListener);
        RelativeLayout praiseRl = mView.findViewById(R.id.mine_list_item_praise);
        praiseRl.setOnClickListener(clickListener);
        RelativeLayout aboutRl = mView.findViewById(R.id.mine_list_item_about);
        aboutRl.setOnClickListener(clickListener);
        RelativeLayout artisticRl = mView.findViewById(R.id.mine_list_item_beauty);
        artisticRl.setOnClickListener(clickListener);
        RelativeLayout widgetRl = mView.findViewById(R.id.mine_list_item_widget);
        widgetRl.setOnClickListener(clickListener);

    }

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ignores a repeat tap on the same view within ClickUtils' interval, so a quick double
            // tap cannot open two activities or dialogs.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            switch (v.getId()) {
                // Users who are not logged in get the login dialog instead of the purchase dialog.
                // A successful login then reruns both checks, and the card may switch.
                case R.id.to_be_vip_card:
                    if (!UserStatusUtil.getInstance().isLogin()) {
                        showLoginDialog();
                    } else {
                        showVipDialog();
                    }
                    break;
                case R.id.be_vip_card:
                    // 显示会员信息
                    showVipInfoDialog();
                    break;
                case R.id.mine_list_item_account:
                    if (UserStatusUtil.getInstance().isLogin()) {
                        Intent intent = new Intent(getContext(), AccountSettingActivity.class);
                        startActivity(intent);
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.mine_list_item_collection:
                    // Like the account row, the collection row is gated on login.
                    if (UserStatusUtil.getInstance().isLogin()) {
                        Intent intent = new Intent(getContext(), CollectionActivity.class);
                        startActivity(intent);
                    } else {
                        showLoginDialog();
                    }
                    break;
                // The icon, notice and settings rows open their activities with no login check.
                case R.id.mine_list_item_icon:
                    Intent intentIcon = new Intent(getContext(), IconSettingActivity.class);
                    startActivity(intentIcon);
                    break;
                case R.id.mine_list_item_notice:
                    Intent intentNotice = new Intent(getContext(), NoticeActivity.class);
                    startActivity(intentNotice);
                    break;
                // The AI chat dialog is gated on login and opened with a fixed page address.
                case R.id.ai_logo:
                    if (UserStatusUtil.getInstance().isLogin()) {
                        AIChatDialog.getInstance(getActivity(), "https://arrrt.apphost.example/arrrt_ai/").show();
                    } else {
                    showLoginDialog();
                    }
                    break;
                case R.id.mine_list_item_setting:
                    Intent intentSetting = new Intent(getContext(), MoreSettingActivity.class);
                    startActivity(intentSetting);
                    break;
                // Tries the store app through a market: URI first, then the store's web page.
                // resolveActivity is checked each time, so an unhandled intent never reaches
                // startActivity. If neither resolves, the tap does nothing.
                case R.id.mine_list_item_praise:
                    Intent intentPraise = new Intent(Intent.ACTION_VIEW);
                    intentPraise.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                    if (intentPraise.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intentPraise);
                    } else {
                        intentPraise.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                        if (intentPraise.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intentPraise);
                        }
                    }
                    break;
                // The about, more and widget rows all open DocActivity with the same id "1"; only
                // the doc_activity_type extra tells which page to show.
                case R.id.mine_list_item_about:
                    Intent intentAbout = new Intent(getContext(), DocActivity.class);
                    intentAbout.putExtra("doc_activity_id", "1");
                    intentAbout.putExtra("doc_activity_type", "about");
                    startActivity(intentAbout);
                    break;
                case R.id.mine_list_item_beauty:
                    Intent intentMore = new Intent(getContext(), DocActivity.class);
                    intentMore.putExtra("doc_activity_id", "1");
                    intentMore.putExtra("doc_activity_type", "more");
                    startActivity(intentMore);
                    break;
                case R.id.mine_list_item_widget:
                    Intent intentWidget = new Intent(getContext(), DocActivity.class);
                    intentWidget.putExtra("doc_activity_id", "1");
                    intentWidget.putExtra("doc_activity_type", "widget");
                    startActivity(intentWidget);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reads the "checkVip" endpoint. Data equal to "true" shows the member card; any other data,
     * null included, shows the join card with a subtitle chosen by AI_SHOW. A result that is not a
     * success leaves the cards and subtitle unchanged.
     */
    private void checkVip() {
        BrinTechHttpUtil.getAsync("checkVip", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                if (result.isSuccess()) {
                    // Comparing from the literal makes null data take the else branch instead of
                    // throwing.
                    if ("true".equals(result.getData())) {
                        toBeVipCard.setVisibility(View.GONE);
                        beVipCard.setVisibility(View.VISIBLE);
                        mSubtitle.setText("尽享艺术之美");
                    } else {
                        toBeVipCard.setVisibility(View.VISIBLE);
                        beVipCard.setVisibility(View.GONE);
                        if (CommonConfig.AI_SHOW) {
                            mSubtitle.setText("解锁全部画作、高清下载、AI艺术向导等10大权益");
                        } else {
                            mSubtitle.setText("解锁全部画作、高清下载等9大权益");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request shows the member card and hides the join card, leaving the
                // subtitle as it was.
                toBeVipCard.setVisibility(View.GONE);
                beVipCard.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    /**
     * rLayout is non-null only for pull-to-refresh; onResume and the login dialog pass null. The
     * data is read as an unread count that decides whether the dot shows.
     */
    private void checkNotice(RefreshLayout rLayout) {
        BrinTechHttpUtil.getAsync("message/notread", new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                // Finishing the refresh first, in both callbacks, ends the spinner whatever the
                // outcome.
                if (rLayout != null) {
                    rLayout.finishRefresh();
                }
                if (result.isSuccess()) {
                    try {
                        // For example, "3" shows the dot and "0" hides it. "abc" or null throws
                        // NumberFormatException, which the catch turns into a hidden dot.
                        int noticeSize = Integer.parseInt(result.getData());
                        if (noticeSize > 0) {
                            noticeDot.setVisibility(View.VISIBLE);
                        } else {
                            noticeDot.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        noticeDot.setVisibility(View.GONE);
                    }
                } else {
                    noticeDot.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failed request stops the spinner but leaves the dot as it was.
                if (rLayout != null) {
                    rLayout.finishRefresh();
                }
            }
        }, null);
    }

    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(this.getContext(), R.style.CUSTOM_DIALOG);
        // Hands over the api registered on first resume.
        loginDialog.setWxApi(api);
        loginDialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean isLogin) {
                // Reruns both checks only when the dialog reports a login, since VIP state and
                // unread count depend on the account.
                if (isLogin) {
                    checkVip();
                    checkNotice(null);
                }
            }
        });
        loginDialog.show();
    }

    private void showVipDialog() {
        VipDialog vipDialog = new VipDialog(this.getContext(), R.style.DarkDialogTheme);
        vipDialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
            @Override
            public void onDismiss(boolean open) {
                // Only VIP state is rechecked, because opening a membership does not change
                // notices.
                if (open) {
                    checkVip();
                }
            }
        });
        vipDialog.show();
    }

    /**
     * Has no dismiss callback, so closing this dialog triggers no recheck.
     */
    private void showVipInfoDialog() {
        VipInfoDialog vipInfoDialog = new VipInfoDialog(this.getContext(), R.style.DarkDialogTheme);
        vipInfoDialog.show();
    }

}

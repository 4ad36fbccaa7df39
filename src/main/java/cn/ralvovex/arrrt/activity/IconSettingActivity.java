/*
 * Shows the launcher icon options and switches the app's icon when one is picked. A tap is dropped
 * when it is a fast repeat or picks the icon already in use. A logged-out user is sent to the
 * login dialog, and a non-VIP user who picks a pro icon is sent to the VIP dialog; otherwise a
 * confirm dialog runs the switch. Confirming stores the choice, redraws the list, flips the
 * activity-alias states and schedules a relaunch one second out before killing the process. VIP
 * status comes from an async checkVip call made on create and again after either dialog closes
 * asking for a refresh.
 */
package cn.ralvovex.arrrt.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.IconSettingRecyclerAdapter;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.ModalDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.enums.IconEnums;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.UserStatusUtil;
import cn.ralvovex.arrrt.utils.WxUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.ArrayList;

/**
 * Lets the user switch the launcher icon. Each IconEnums entry names an activity-alias, and
 * exactly one is left enabled. Switching requires login, and VIP status for pro icons.
 */
public class IconSettingActivity extends BaseActivity {
  /**
   * RecyclerView
   */
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * adapter
   */
  private IconSettingRecyclerAdapter mAdapter;
  /**
   * 数据
   */
  private ArrayList<IconEnums> mList;
  /**
   * 模式dialog
   */
  ModalDialog mModalDialog;
  /**
   * 标识是否vip
   */
  private boolean isVip = false;

  /**
   * Created in onCreate before initView and handed to each login dialog this screen opens.
   */
  IWXAPI api;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarTransparent(this, true);
    setContentView(R.layout.activity_icon_setting);
    setToolBarTitle(this, R.string.str_icon_settings);
    setToolBarBackground(this, false, false);
    setToolBarBackButton(this);
    ButterKnife.bind(this);

    api = WxUtil.regToWx(this);
    initView();
  }

  /**
   * 初始化View
   */
  private void initView() {
    recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
    mAdapter = new IconSettingRecyclerAdapter();
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<IconEnums>() {
      @Override
      public void onItemClick(View itemView, IconEnums item, int position) {
        // 快速点击
        if (ClickUtils.isFastDoubleClick(itemView)) {
          return;
        }
        // 当前使用的图标
        if (SettingSPUtils.getInstance().getApplicationLauncherNowCache() == item.getId()) {
          // 不处理
          return;
        }
        // Login is checked before VIP, so a logged-out user sees only the login dialog, even for a
        // pro icon.
        if (!UserStatusUtil.getInstance().isLogin()) {
          // 显示登陆
          showLoginDialog();
          return;
        }
        // 判断vip
        if (item.isPro() && !isVip) {
          // 显示vip窗口
          showVipDialog();
          return;
        }
        // Reached only for a free icon or when isVip is true; isVip stays false until checkVip
        // first answers, so pro icons are blocked until then.
        changeApplicationIconDialog(item);
      }
    });
    // The list is built against the cached current id; it is rebuilt the same way after a switch.
    mAdapter.refresh(makeData());

    // Called after the adapter exists, since both of its callbacks call mAdapter.setVip.
    checkVip();
  }

  /**
   * 数据准备
   */
  private ArrayList<IconEnums> makeData() {
    return IconEnums.makeDataList(SettingSPUtils.getInstance().getApplicationLauncherNowCache());
  }

  /**
   * 对话框询问是否更换icon
   */
  private void changeApplicationIconDialog(IconEnums item) {
    // 判断
    if (mModalDialog == null) {
      // Created once and reused; both listeners are set again on every call, so OK always acts on
      // the item from the latest tap.
      mModalDialog = new ModalDialog(this, R.style.CUSTOM_DIALOG);
    }
    mModalDialog.isAlert(false);
    mModalDialog.setContent(R.string.str_restart_app_when_success);
    // 按钮监听
    mModalDialog.setOkOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A fast second tap on OK is ignored, so the switch and restart do not run twice.
        if (!ClickUtils.isFastDoubleClick(v)) {
          mModalDialog.dismiss();
          // The new id is saved and the list redrawn before the alias change and process kill,
          // which end this run.
          SettingSPUtils.getInstance().setApplicationLauncherNowCache(item.getId());
          mAdapter.refresh(IconEnums.makeDataList(item.getId()));
          changeApplicationIcon(item.getClassName());
          restartApplication();
        }
      }
    });
    mModalDialog.setCancelOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mModalDialog.dismiss();
      }
    });
    mModalDialog.show();
  }

  /**
   * 根据类名更换icon
   */
  private void changeApplicationIcon(String className) {
    PackageManager pm = getPackageManager();
    // 禁用其他的alias
    for (IconEnums iconEnums : IconEnums.values()) {
      ComponentName componentName = new ComponentName(this, iconEnums.getClassName());

      int result = pm.getComponentEnabledSetting(componentName);
      if (result != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
      }
    }
    // 启用选择的alias
    ComponentName componentName = new ComponentName(this, className);
    // Enabled after the loop, so the disable pass cannot switch the chosen alias back off.
    pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
  }

  /**
   * 重启应用
   */
  private void restartApplication() {
    Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
    // Tags the relaunch intent with a REBOOT extra so the launched screen can tell this start
    // apart.
    launchIntent.putExtra("REBOOT","reboot");
    // FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later require on
    // PendingIntents; FLAG_ONE_SHOT lets it fire once.
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // A wall-clock alarm 1000 ms from now; the process is killed on the next line, so this alarm
    // is what brings the app back.
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /*
   * 检查vip
   */
  private void checkVip() {
    BrinTechHttpUtil.ResultCallback<ResultBody<String>> callback = new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
      @Override
      public void onSuccess(ResultBody<String> rst) {
        // Resets to false first, so a non-success reply, or data other than the exact string
        // "true", leaves the user non-VIP; "TRUE", for example, fails equals.
        isVip = false;
        if (rst.isSuccess() && "true".equals(rst.getData())) {
          isVip = true;
        }
        mAdapter.setVip(isVip);
      }

      @Override
      public void onFailure(Exception e) {
        // A failed request also counts as non-VIP and keeps pro icons blocked.
        isVip = false;
        mAdapter.setVip(isVip);
      }
    };
    // GET on "checkVip" with no parameters; the reply comes back asynchronously and sets isVip
    // then.
    BrinTechHttpUtil.getAsync("checkVip", callback, null);
  }

  /*
   * 登陆
   */
  private void showLoginDialog() {
    LoginDialog dialog = new LoginDialog(this, R.style.CUSTOM_DIALOG);
    dialog.setWxApi(this.api);
    dialog.setDialogDismissMessage(new LoginDialog.DialogDismissMessage() {
      @Override
      public void onDismiss(boolean needRefresh) {
        // VIP is rechecked only when the dialog reports that something changed.
        if (needRefresh) {
          checkVip();
        }
      }
    });
    dialog.show();
  }

  /*
  * vip
  */
  private void showVipDialog() {
    VipDialog dialog = new VipDialog(this, R.style.DarkDialogTheme);
    dialog.setDialogDismissMessage(new VipDialog.DialogDismissMessage() {
      @Override
      public void onDismiss(boolean needRefresh) {
        // Same rule as after login: a refresh is requested only when the dialog reports a change.
        if (needRefresh) {
          checkVip();
        }
      }
    });
    dialog.show();
  }
  @Override
  protected void onResume() {
    super.onResume();
    // Rechecks login status each time the screen comes back to the front, with no callback.
    UserStatusUtil.checkLogin(null);
  }
}

package cn.ralvovex.arrrt.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.MainFragmentStateAdapter;
import cn.ralvovex.arrrt.databinding.ActivityMainBinding;
import cn.ralvovex.arrrt.dialog.PrivacyPolicyDialog;
import cn.ralvovex.arrrt.factorys.MainFragmentFactory;
import cn.ralvovex.arrrt.utils.PushHelper;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

/**
 * The main screen: three horizontal pages (0 mine, 1 home feed, 2 specials), opening on the home
 * feed. Until the user agrees to the privacy terms the privacy dialog is shown. Once the pages
 * exist the login state is checked and LOGIN_USER is sent, on which the feed and the specials load.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this, true);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fragments cached for an earlier MainActivity belong to its fragment manager.
        MainFragmentFactory.clearFragment();
        binding.mainActivityViewpager.setAdapter(new MainFragmentStateAdapter(this));
        binding.mainActivityViewpager.setOffscreenPageLimit(2);
        binding.mainActivityViewpager.setCurrentItem(1, false);

        if (!SettingSPUtils.getInstance().isAgreePrivacy()) {
            showPrivacyPolicyDialog();
        }
        // Posted so that it runs after the first layout has created the pages and their receivers.
        binding.mainActivityViewpager.post(() -> UserStatusUtil.checkLogin(() -> {
            Intent intent = new Intent("cn.ralvovex.arrrt.LOGIN_USER");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }));
    }

    private void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, R.style.CUSTOM_DIALOG);
        dialog.setCancelable(false);
        dialog.setOkOnClickListener(v -> {
            SettingSPUtils.getInstance().setIsAgreePrivacy(true);
            dialog.dismiss();
            new Thread(() -> PushHelper.init(getApplicationContext())).start();
        });
        dialog.setCancelOnClickListener(v -> finish());
        dialog.show();
    }
}

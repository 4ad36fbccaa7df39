/*
 * Stores the app's persistent settings in shared preferences through BaseSPUtil, one typed getter
 * and setter per key, behind a singleton bound to XUtil's application context. Getters return a
 * fixed default when a key was never written, so a fresh install reads first-open true, privacy
 * not agreed, hint not shown, launcher 1, language LanguageEnums.ZH's tag and both times 0.
 */
package cn.ralvovex.arrrt.utils;

import android.content.Context;

import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.data.BaseSPUtil;

import cn.ralvovex.arrrt.enums.LanguageEnums;

public class SettingSPUtils extends BaseSPUtil {
    /**
     * These strings are the stored preference names; renaming one makes earlier saved values
     * unreachable and its getter fall back to the default.
     */
    private final String IS_FIRST_OPEN_KEY = "is_first_open_key";
    private final String IS_AGREE_PRIVACY_KEY = "is_agree_privacy_key";

    private final String FEEDBACK_IMAGE_PERMISSION_HINT_KEY = "feedback_image_permission_hint_key";


    private final String MEMBER_CHOSE_LANGUAGE_CACHE = "member_chose_language_cache";

    private final String APPLICATION_NOW_LANGUAGE_CACHE = "application_now_language_cache";

    private final String APPLICATION_NOW_LAUNCHER_CACHE = "application_now_launcher_cache";

    private final String LAST_SHOW_TIME = "application_main_last_show_time_cache";

    private final String LAST_TOKEN_REFRESH_TIME = "application_token_last_refresh_time_cache";


    // 实例化
    private static volatile SettingSPUtils sInstance;

    private SettingSPUtils(Context context) {
        super(context);
    }

    /**
     * The first call binds the store to XUtil.getContext(), so XUtil must already hold a context;
     * later calls return the same instance.
     */
    public static SettingSPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SettingSPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SettingSPUtils(XUtil.getContext());
                }
            }
        }
        return sInstance;
    }

    // 是否第一次打开app
    public boolean isFirstOpen() {
        // Stays true until setIsFirstOpen(false) is stored.
        return getBoolean(IS_FIRST_OPEN_KEY, true);
    }

    // 设置是否第一次打开app
    public void setIsFirstOpen(boolean isFirstOpen) {
        putBoolean(IS_FIRST_OPEN_KEY, isFirstOpen);
    }

    // 是否同意隐私协议
    public boolean isAgreePrivacy() {
        return getBoolean(IS_AGREE_PRIVACY_KEY, false);
    }

    // 设置是否同意隐私协议
    public void setIsAgreePrivacy(boolean isAgreePrivacy) {
        putBoolean(IS_AGREE_PRIVACY_KEY, isAgreePrivacy);
    }

    // 是否标记反馈图片权限提示已显示
    public boolean isFeedbackImagePermissionHintShown() {
        return getBoolean(FEEDBACK_IMAGE_PERMISSION_HINT_KEY, false);
    }

    public void setFeedbackImagePermissionHintShown(boolean shown) {
        putBoolean(FEEDBACK_IMAGE_PERMISSION_HINT_KEY, shown);
    }


    public int getApplicationLauncherNowCache() {
        return getInt(APPLICATION_NOW_LAUNCHER_CACHE, 1);
    }

    public void setApplicationLauncherNowCache(int iconId) {
        putInt(APPLICATION_NOW_LAUNCHER_CACHE, iconId);
    }

    // 用户选择的语言，默认简体中文
    public String getMemberChoseLanguageCache() {
        return getString(MEMBER_CHOSE_LANGUAGE_CACHE, LanguageEnums.ZH.getTag());
    }

    public void setMemberChoseLanguageCache(String tag) {
        putString(MEMBER_CHOSE_LANGUAGE_CACHE, tag);
    }

    public void setLastShowTimeCache(Long lastShowTime) {
        putLong(LAST_SHOW_TIME, lastShowTime);
    }

    public Long getLastShowTimeCache() {
        // Returns 0 until a time has been stored; the value is whatever long the caller put, with
        // no unit enforced here.
        return getLong(LAST_SHOW_TIME, 0L);
    }

    public void setLastTokenRefreshTimeCache(Long lastRefreshTime) {
        putLong(LAST_TOKEN_REFRESH_TIME, lastRefreshTime);
    }

    public Long getLastTokenRefreshTimeCache() {
        return getLong(LAST_TOKEN_REFRESH_TIME, 0L);
    }


    /**
     * Returns the constant "1" and does not read any stored key.
     */
    public String getApplicationLanguageNowCacheNumber() {
        return "1";
    }


}

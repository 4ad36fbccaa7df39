/*
 * Pairs the string resource ids of the agreement and policy labels with the web pages they open.
 * getUrlByStrId finds a page from the label's resource id.
 */
package cn.ralvovex.arrrt.enums;

import cn.ralvovex.arrrt.R;

public enum WebUrlEnums {
    URL1(R.string.privacy_policy_dialog_agreement, "https://www.apphost.example/blog/arrrtyonghuxieyi"),
    URL2(R.string.privacy_policy_dialog_policy, "https://www.apphost.example/blog/arrrtyinsizhengce"),
    URL3(R.string.str_auto_agreement, "https://www.apphost.example/blog/arrrtzidongxufeifuwutiaokuan"),
    URL4(R.string.str_vip_agreement, "https://www.apphost.example/blog/arrrthuiyuanxieyi"),
    ;

    private int strId;
    private String url;

    WebUrlEnums(int strId, String url) {
        this.strId = strId;
        this.url = url;
    }

    public int getStrId() {
        return strId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Does a linear scan by resource id, with one comparison per constant, which is enough for
     * four entries.
     */
    public static String getUrlByStrId(int strId) {
        for (WebUrlEnums value : values()) {
            if (value.getStrId() == strId) {
                return value.getUrl();
            }
        }
        // With no matching id, an empty string is returned rather than null.
        return "";
    }

}

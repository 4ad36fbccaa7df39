/*
 * Maps the WeChat authorization result codes 1, -4 and -2 to user-facing messages.
 * getErrCodeBindMessage looks a message up by code.
 */
package cn.ralvovex.arrrt.enums;

/**
 * 微信授权结果码及对应提示
 */
public enum WechatEnums {
    ERR_OK(1, "用户同意"),
    ERR_AUTH_DENIED(-4, "拒绝授权"),
    ERR_USER_CANCEL(-2, "用户取消授权"),
    ;
    private int id;
    private String message;

    WechatEnums(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public static String getErrCodeBindMessage(int id) {
        for (WechatEnums value : values()) {
            if (value.getId() == id) {
                return value.getMessage();
            }
        }
        // Any other code, including 0, returns this fixed placeholder text.
        return "un know";
    }

}

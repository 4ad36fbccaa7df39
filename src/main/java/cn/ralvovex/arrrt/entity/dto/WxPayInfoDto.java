package cn.ralvovex.arrrt.entity.dto;

/**
 * WeChat pay order: type "0" opens a mini program (path + username), type "1" pays in the app
 * with the five signed fields.
 */
public class WxPayInfoDto {
    private String type;
    private String miniprogramPath;
    private String miniprogramUsername;
    private String prepayId;
    private String packageStr;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMiniprogramPath() { return miniprogramPath; }
    public void setMiniprogramPath(String miniprogramPath) { this.miniprogramPath = miniprogramPath; }
    public String getMiniprogramUsername() { return miniprogramUsername; }
    public void setMiniprogramUsername(String miniprogramUsername) { this.miniprogramUsername = miniprogramUsername; }
    public String getPrepayId() { return prepayId; }
    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }
    public String getPackageStr() { return packageStr; }
    public void setPackageStr(String packageStr) { this.packageStr = packageStr; }
    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getPaySign() { return paySign; }
    public void setPaySign(String paySign) { this.paySign = paySign; }
}

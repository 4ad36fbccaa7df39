package cn.ralvovex.arrrt.entity.dto;

/**
 * Result of a WeChat SDK call: its errCode (0 = ok) and, for a login, the auth code.
 */
public class ListenerResultDto {
    private final int errCode;
    private final String code;

    public ListenerResultDto(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() { return errCode; }
    public String getCode() { return code; }
}

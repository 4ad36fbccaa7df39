package cn.ralvovex.arrrt.entity.param;

/**
 * Body {"code": ...} of a login by code.
 */
public class LoginDto {
    private String code;

    public LoginDto() {
    }

    public LoginDto(String code) {
        this.code = code;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}

package cn.ralvovex.arrrt.entity.dto;

/**
 * Login state as the server reports it.
 */
public class LoginBackDto {
    private boolean login;
    private boolean vip;

    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
}

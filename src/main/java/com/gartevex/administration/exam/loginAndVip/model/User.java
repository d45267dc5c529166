/*
 * Holds a user record returned by the account server, which UserManager also saves as the
 * signed-in user. The server fills most fields. The client sets the password, the VIP state and
 * the order fields before saving a copy.
 */
package com.gartevex.administration.exam.loginAndVip.model;

/**
 * 账号服务器返回的用户，也是本地保存的当前用户（UserManager）。
 */
public class User {
    private String username;
    private String nickName;
    /** 编码后的密码（PasswordEncoder），由客户端填入 */
    private String password;
    /** "1" 账号密码，"2" 微信 */
    private String loginType;
    /** 0 非会员 */
    private int isVip;
    /** VipTypeUtil 的会员类型代码 */
    private String vipType;
    /**
     * The server's value, kept as text and passed on unparsed.
     */
    private String vipDay;
    private String orderNo;
    /** 已付款但服务器未记录会员 */
    private boolean openVipFaild;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * LoginActivity and ChangePasswordActivity store the PasswordEncoder output here, never the
     * typed text.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * Written on the client, so the saved copy can differ from the server's record until the next
     * login.
     */
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    /**
     * No getter reads this back in this class. The value travels only with the saved or serialized
     * object.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }
}

/*
 * Plain public fields, all strings, so even a numeric errcode is kept as text.
 */
package com.gartevex.administration.exam.loginAndVip.wechatpay;

/**
 * WeChat's user-info answer; errcode is set only on failure.
 */
public class WechatUserInfo {
    public String openid;
    public String nickname;
    public String errcode;
}

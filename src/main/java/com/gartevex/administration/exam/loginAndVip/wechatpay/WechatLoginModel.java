/*
 * Two public fields holding the user id and the token WeChat returns on login.
 */
package com.gartevex.administration.exam.loginAndVip.wechatpay;

/**
 * WeChat's OAuth access-token answer.
 */
public class WechatLoginModel {
    public String openid;
    public String access_token;
}

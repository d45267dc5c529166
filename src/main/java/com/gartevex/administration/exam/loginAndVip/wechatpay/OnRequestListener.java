/*
 * Carries a payment's outcome back to the caller as a code and a message.
 */
package com.gartevex.administration.exam.loginAndVip.wechatpay;

/**
 * Result of a WeChat payment: code 0 is paid, anything else is not, with a message to show.
 */
public interface OnRequestListener {
    void onCallback(int code, String msg);
}

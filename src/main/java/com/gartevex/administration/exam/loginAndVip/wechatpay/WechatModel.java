/*
 * Holds one order's values unchanged for WechatPayTools, which reads these package-private fields
 * directly when it builds the pay/unifiedorder request.
 */
package com.gartevex.administration.exam.loginAndVip.wechatpay;

/**
 * One order for WeChat Pay: order number, amount in fen, description, app package, notify URL.
 */
public class WechatModel {
    final String orderNo;
    /**
     * Sent as total_fee, so ¥18 is "1800"; a null field here is left out of the order entirely.
     */
    final String money;
    final String body;
    final String packageName;
    final String notifyUrl;

    public WechatModel(String orderNo, String money, String body, String packageName, String notifyUrl) {
        this.orderNo = orderNo;
        this.money = money;
        this.body = body;
        this.packageName = packageName;
        this.notifyUrl = notifyUrl;
    }
}

/*
 * Listener handed to WechatPayTools.wechatPayUnifyOrder. It holds the activity and order number
 * and forwards each result code and message to the UI thread as a WechatPayResultTask.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import com.gartevex.administration.exam.loginAndVip.wechatpay.OnRequestListener;

final class WechatPayCallback implements OnRequestListener {
    final VipActivity activity;
    final String orderNo;

    WechatPayCallback(VipActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void onCallback(int code, String obj) {
        this.activity.runOnUiThread(new WechatPayResultTask(this, code, obj));
    }
}

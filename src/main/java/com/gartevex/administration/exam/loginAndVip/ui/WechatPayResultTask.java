/*
 * Runs on the UI thread with one pay result. Code 0 continues to updateVipOnServer with the stored
 * order number; any other code closes the loading dialog and shows the returned message through
 * showResultToast, anchored on the top bar.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.ViewIds;

final class WechatPayResultTask implements Runnable {
    final WechatPayCallback callback;
    final int resultCode;
    final String message;

    WechatPayResultTask(WechatPayCallback callback, int resultCode, String message) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.resultCode == 0) {
            this.callback.activity.updateVipOnServer(this.callback.orderNo);
        } else {
            this.callback.activity.dismissLoading();
            this.callback.activity.showResultToast((QMUITopBarLayout) this.callback.activity.getCachedView(ViewIds.topBar), this.message);
        }

    }
}

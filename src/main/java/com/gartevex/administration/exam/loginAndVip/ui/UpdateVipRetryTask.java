/*
 * Runnable that UpdateVipSuccessCallback posts when the server answers with a non-200 code; it
 * repeats the VIP update on the activity for the same order number.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

final class UpdateVipRetryTask implements Runnable {
    final UpdateVipSuccessCallback callback;

    UpdateVipRetryTask(UpdateVipSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.updateVipOnServer(this.callback.orderNo);
    }
}

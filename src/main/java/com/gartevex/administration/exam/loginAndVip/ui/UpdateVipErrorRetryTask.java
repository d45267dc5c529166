/*
 * Runnable that UpdateVipErrorCallback posts with a one-second delay; it resends the VIP update
 * for the callback's order number, which subscribes a fresh pair of callbacks.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

final class UpdateVipErrorRetryTask implements Runnable {
    final UpdateVipErrorCallback callback;

    UpdateVipErrorRetryTask(UpdateVipErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.updateVipOnServer(this.callback.orderNo);
    }
}

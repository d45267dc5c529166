/*
 * Handles a failed VIP update request, where the stream reports an error instead of a reply. While
 * the activity's retry counter is above zero, it lowers the counter and sends the same order
 * number again one second later through UpdateVipErrorRetryTask. Once the counter is spent, it
 * marks the local current user as VIP with the failure flag and order number set, then closes the
 * page through finishWithVipSuccess.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.User;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class UpdateVipErrorCallback<T> implements Consumer<Throwable> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipErrorCallback(VipActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void accept(Throwable throwable) {
        activity.dismissLoading();
        // startWechatPay resets retryCount to 3, so a request that keeps failing gets three
        // delayed retries, four attempts in all: for example 3→2→1→0, after which the else branch
        // runs.
        if (activity.retryCount > 0) {
            activity.retryCount = activity.retryCount - 1;
            ((QMUITopBarLayout) activity.getCachedView(ViewIds.topBar)).postDelayed(new UpdateVipErrorRetryTask(this), 1000L);
        } else {
            activity.dismissLoading();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            User user = userManager.getCurUser();
            Intrinsics.checkNotNullExpressionValue(user, "user");
            user.setIsVip(1);
            user.setVipType(VipTypeUtil.getVipType(activity.currentVipType));
            user.setOrderNo(orderNo);
            user.setOpenVipFaild(true);
            activity.finishWithVipSuccess(user);
        }

    }

}

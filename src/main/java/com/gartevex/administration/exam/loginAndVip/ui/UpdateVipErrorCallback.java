package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.User;

import g.a.a.e.c;

import h.x.d.j_2;

final class UpdateVipErrorCallback<T> implements c<Throwable> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipErrorCallback(VipActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void a(Throwable throwable) {
        activity.dismissLoading();
        if (activity.retryCount > 0) {
            activity.retryCount = activity.retryCount - 1;
            ((QMUITopBarLayout) activity.getCachedView(ViewIds.topBar)).postDelayed(new UpdateVipErrorRetryTask(this), 1000L);
        } else {
            activity.dismissLoading();
            UserManager userManager = UserManager.getInstance();
            j_2.d(userManager, "UserManager.getInstance()");
            User user = userManager.getCurUser();
            j_2.d(user, "user");
            user.setIsVip(1);
            user.setVipType(VipTypeUtil.getVipType(activity.currentVipType));
            user.setOrderNo(orderNo);
            user.setOpenVipFaild(true);
            activity.finishWithVipSuccess(user);
        }

    }

}

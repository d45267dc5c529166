package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;

import g.a.a.e.c;

import h.x.d.j_2;

final class UpdateVipSuccessCallback<T> implements c<ApiModel> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipSuccessCallback(VipActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void a(ApiModel apiModel) {
        activity.dismissLoading();
        User user;
        j_2.d(apiModel, "apiModel");
        if (apiModel.getCode() == 200) {
            user = apiModel.getObj();
            j_2.d(user, "user");
            UserManager userManager = UserManager.getInstance();
            j_2.d(userManager, "UserManager.getInstance()");
            User curUser = userManager.getCurUser();
            j_2.d(curUser, "UserManager.getInstance().curUser");
            user.setPassword(curUser.getPassword());
        } else {
            if (activity.retryCount > 0) {
                activity.retryCount = activity.retryCount - 1;
                ((QMUITopBarLayout) activity.getCachedView(ViewIds.topBar)).postDelayed(new UpdateVipRetryTask(this), 1000L);
                return;
            }

            activity.dismissLoading();
            UserManager userManager = UserManager.getInstance();
            j_2.d(userManager, "UserManager.getInstance()");
            user = userManager.getCurUser();
            j_2.d(user, "user");
            user.setIsVip(1);
            user.setVipType(VipTypeUtil.getVipType(activity.currentVipType));
            user.setOrderNo(orderNo);
            user.setOpenVipFaild(true);
        }

        activity.finishWithVipSuccess(user);
    }
}

/*
 * Receives the server's reply to the VIP update request. A 200 code means the user object returned
 * by the server becomes the current user. Any other code is retried, one second apart, while the
 * activity's retryCount lasts; after that, the local current user is marked VIP with the failure
 * flag and order number. Both outcomes end in finishWithVipSuccess, which stores the user and
 * closes the page.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class UpdateVipSuccessCallback<T> implements Consumer<ApiModel> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipSuccessCallback(VipActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void accept(ApiModel apiModel) {
        activity.dismissLoading();
        User user;
        Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
        if (apiModel.getCode() == 200) {
            user = apiModel.getObj();
            Intrinsics.checkNotNullExpressionValue(user, "user");
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            User curUser = userManager.getCurUser();
            Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
            // The locally held password is copied into the returned user before it replaces the
            // current user, so the stored user still has the password that updateVipOnServer
            // sends.
            user.setPassword(curUser.getPassword());
        } else {
            if (activity.retryCount > 0) {
                activity.retryCount = activity.retryCount - 1;
                ((QMUITopBarLayout) activity.getCachedView(ViewIds.topBar)).postDelayed(new UpdateVipRetryTask(this), 1000L);
                // Returning here skips finishWithVipSuccess; the posted task starts a new request,
                // and its reply arrives in a new callback instance.
                return;
            }

            activity.dismissLoading();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            user = userManager.getCurUser();
            Intrinsics.checkNotNullExpressionValue(user, "user");
            user.setIsVip(1);
            user.setVipType(VipTypeUtil.getVipType(activity.currentVipType));
            user.setOrderNo(orderNo);
            user.setOpenVipFaild(true);
        }

        activity.finishWithVipSuccess(user);
    }
}

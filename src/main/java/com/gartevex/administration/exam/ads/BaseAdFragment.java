/*
 * Fragment counterpart of BaseAdActivity's VIP-or-ad gate. It stays registered on EventBus from
 * onCreate to onDestroy, writes its class name into the shared BaseAdActivity.pendingActivityName,
 * and runs onAdComplete when the matching AdCloseEvent arrives.
 */
package com.gartevex.administration.exam.ads;

import android.content.Intent;
import android.os.Bundle;

import com.gartevex.administration.exam.base.BaseFragment;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdFragment extends BaseFragment {
    // 广告相关逻辑
    private boolean pendingAdDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so a gate that ends after the fragment is destroyed
        // delivers no callback.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onAdComplete() {
        // 广告完成回调
    }

    protected void onAdDismissed() {
        // 广告关闭回调
    }

    /**
     * VIP users with refreshInfoFirst are sent to register if logged out, or to VipActivity if not
     * VIP, and onAdComplete is not called on those paths.
     */
    protected void showAdOrVipGate(boolean showOnSuccess, boolean refreshInfoFirst) {
        // 显示广告或VIP限制
        if (AdConfig.isVipUser) {
            if (refreshInfoFirst) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    RegisterActivity.launch(getActivity(), true);
                    return;
                }

                if (!UserManager.getInstance().isVip()) {
                    getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
                    return;
                }
            }

            this.onAdComplete();
        } else {
            // Activities and fragments share this name, so the gate is matched by exact class
            // name.
            BaseAdActivity.pendingActivityName = getClass().getName();
            AdManager adManager = AdManager.getInstance();
            adManager.withActivity(getActivity());
            adManager.showVipOrAd(showOnSuccess, refreshInfoFirst);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Clearing the name before the callback keeps a repeated event from completing twice.
        if (getClass().getName().equals(BaseAdActivity.pendingActivityName)) {
            BaseAdActivity.pendingActivityName = null;
            this.onAdComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (pendingAdDialog) {
            pendingAdDialog = false;
            this.onAdDismissed();
        }
    }
}

/*
 * Base Activity that lets subclasses request an ad and get a callback when it ends.
 * showFullScreenAd sets adPending and asks AdManager for a frequency ad, and the
 * AdDialogCloseEvent that follows triggers onAdDismissed. showAdOrVipGate records this class name
 * in the static pendingActivityName and runs AdManager.showVipOrAd; the AdCloseEvent that follows
 * triggers onAdComplete in the matching subscriber. VIP users skip the ads and get the callbacks
 * directly, though refreshInfoFirst can first send them to register or to VipActivity.
 */
package com.gartevex.administration.exam.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdActivity extends BaseActivity {
    // 广告基类
    public static String pendingActivityName = null;
    // 正在等待广告展示的 Activity 类名
    protected boolean adPending = false;
    // 标记是否正在等待广告展示

    protected void onAdComplete() {
        // 广告完成回调
    }

    protected void onAdDismissed() {
        // 广告关闭回调
    }

    /**
     * adPending is set before the request because showFrequencyAd can post AdDialogCloseEvent
     * during the call (skipped turn, ads off), and adDialogClose only reacts while the flag is
     * set.
     */
    protected void showFullScreenAd() {
        // 展示全屏广告
        // 如果用户是VIP，则直接关闭广告
        if (AdConfig.isVipUser) {
            onAdDismissed();
            return;
        }
        // 标记正在等待广告展示
        adPending = true;
        // 获取广告管理器
        AdManager adManager = AdManager.getInstance();
        // 设置广告展示的Activity
        adManager.withActivity(activity);
        // 展示全屏广告
        adManager.showFrequencyAd();
    }

    /**
     * Banner requests set no pending state and trigger neither callback.
     */
    protected void showBannerAd(ViewGroup container) {
        // 展示Banner广告
        // 如果用户是VIP，则直接返回
        if (AdConfig.isVipUser) {
            return;
        }
        // 获取广告管理器
        AdManager adManager = AdManager.getInstance();
        // 设置广告展示的Activity
        adManager.withActivity(this);
        // 展示Banner广告
        adManager.showBannerAd(container);
    }

    /**
     * pendingActivityName is written before showVipOrAd because that call can post AdCloseEvent at
     * once, and adClose needs the name already set to match.
     */
    protected void showAdOrVipGate(boolean showOnSuccess, boolean refreshInfoFirst) {
        // 展示广告或VIP验证
        // 如果用户是VIP，则进行登录和VIP验证
        if (AdConfig.isVipUser) {
            // 如果需要刷新信息
            if (refreshInfoFirst) {
                // 如果用户未登录
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 跳转到注册页面
                    RegisterActivity.launch(activity, true);
                    return;
                }
                // 如果用户未验证VIP
                if (!UserManager.getInstance().isVip()) {
                    // 跳转到VIP页面
                    activity.startActivity(new Intent(activity, VipActivity.class));
                    return;
                }
            }
            // 完成广告
            onAdComplete();
            return;
        }
        // 设置待处理的Activity名称
        pendingActivityName = getClass().getName();
        // 获取广告管理器
        AdManager adManager = AdManager.getInstance();
        // 设置广告展示的Activity
        adManager.withActivity(activity);
        // 展示VIP或广告
        adManager.showVipOrAd(showOnSuccess, refreshInfoFirst);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before initView, whose showFullScreenAd may post AdDialogCloseEvent at once.
        registerEventBus();
        super.onCreate(savedInstanceState);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Events from another class's gate are ignored; clearing the name first means a repeated
        // event does not complete twice.
        if (getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
            this.onAdComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        // Clearing the flag before the callback means a second AdDialogCloseEvent does not call
        // onAdDismissed again.
        if (adPending) {
            adPending = false;
            this.onAdDismissed();
        }
    }
}

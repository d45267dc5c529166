/*
 * Abstract QMUI fragment base: onCreateView inflates getLayoutId(), binds ButterKnife to the root
 * and calls initViews, and onViewCreated then calls initData only on the first view creation for
 * this instance. EventBus registration is opt-in and is undone in onDestroy. Results with request
 * code 1025 go to onPermissionSettingBack.
 */
package com.gartevex.administration.exam.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends com.qmuiteam.qmui.arch.QMUIFragment {

    protected Activity activity;

    private QMUITipDialog toastDialog;

    private QMUITipDialog loadingDialog;

    /**
     * The flag is per instance, so if the view is rebuilt later only initViews runs again and
     * initData does not.
     */
    private boolean firstLoad = true;

    /**
     * 创建根布局并绑定控件
     */
    @Override
    protected View onCreateView() {
        activity = getActivity();
        // The layout is inflated with a null parent, so layout_ attributes on the root element are
        // not applied.
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // super is called first so the base class finishes its own setup before initData runs.
        super.onViewCreated(contentView);
        if(firstLoad) {
            initData();
            firstLoad = false;
        }
    }

    /**
     * 取得布局文件Id
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();


    /**
     * 初始化布局
     */
    protected void initViews() {

    }

    /**
     * 首次创建视图后调用一次
     */
    protected void initData() {

    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 从系统权限返回
     */
    protected void onPermissionSettingBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onPermissionSettingBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment during
        // teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }

        if (this.toastDialog != null) {
            this.toastDialog.cancel();
            this.toastDialog = null;
        }
    }

}

/*
 * Abstract activity base that sets the status bar style, enter and exit animations and ButterKnife
 * binding, then hands layout and view setup to subclasses. onCreate runs a fixed order: status bar
 * mode, the context and activity fields, the enter transition, beforeSetContentView,
 * setContentView(getLayoutId()), ButterKnife.bind and initView, so bound views are ready inside
 * initView. Two dialog fields are replaced on each show: one for short tips and one for loading.
 * onDestroy cancels both and undoes any registration made through registerEventBus.
 */
package com.gartevex.administration.exam.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.gartevex.administration.exam.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {

    /**
     * Set to this in onCreate and null before that, so it is only usable from onCreate onward.
     */
    protected Context context;

    /**
     * Holds only the most recent tip dialog, because each show method dismisses the previous one
     * before replacing it.
     */
    private QMUITipDialog toastDialog;

    private QMUITipDialog loadingDialog;

    protected Activity activity;

    /**
     * Defaults to true, which selects light status bar mode in onCreate; a subclass returns false
     * to get dark mode.
     */
    protected boolean isTransparentStatus() {
        return true;
    }

    /**
     * The isRegistered guard makes repeated calls harmless, because EventBus throws when the same
     * subscriber is registered twice.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 内容前处理
     */
    protected void beforeSetContentView() {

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
    protected abstract void initView();

    /**
     * 显示提示框，1秒后自动隐藏
     *
     * @param message 提示信息
     */
    protected void showSuccessToast(View view, String message) {
        // Only the latest toast is kept in toastDialog, so a toast still shown is dismissed first.
        // The dismiss posted 1000 ms later acts on whatever the field holds when it runs.
        dismissToast();
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(message);
        toastDialog = tipDialogBuilder.create();
        toastDialog.show();
        view.postDelayed(this::dismissToast, 1000);
    }

    /**
     * 显示加载提示框
     *
     * @param message 提示信息
     */
    protected void showLoading(String message) {
        // dismissLoading only dismisses the dialog, so the field is nulled here and then replaced,
        // and at most one loading dialog is tracked.
        dismissLoading();
        loadingDialog = null;
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialogBuilder.setTipWord(message);
        loadingDialog = tipDialogBuilder.create();
        loadingDialog.show();
    }

    /**
     * 显示提示框，1秒后自动隐藏
     *
     * @param message 提示信息
     */
    protected void showFailToast(View view, String message) {
        // The dismiss is posted on the given view, so view must not be null or postDelayed throws.
        dismissToast();
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        tipDialogBuilder.setTipWord(message);
        toastDialog = tipDialogBuilder.create();
        toastDialog.show();
        view.postDelayed(this::dismissToast, 1000);
    }

    /**
     * 隐藏显示提示框
     */
    private void dismissToast() {
        // The isShowing check makes the delayed call a no-op when the dialog was already
        // dismissed.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    /**
     * 隐藏加载提示框
     */
    protected void dismissLoading() {
        // The field keeps the dialog after dismiss; only showLoading and onDestroy replace or null
        // it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 从系统权限返回
     */
    protected void onPermissionSettingBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the back animation pair replaces the default close
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据isTransparentStatus()选择状态栏样式
        if (isTransparentStatus())
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        else
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Subclass hook that runs before the layout is set, so no views can be looked up yet.
        beforeSetContentView();
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife binds against the inflated layout, and
        // must precede initView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Each dialog is cancelled and dropped so it does not outlive the activity window.
        if (this.toastDialog != null) {
            this.toastDialog.cancel();
            this.toastDialog = null;
        }

        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is routed to onPermissionSettingBack; resultCode and data are
        // ignored.
        if (requestCode == 1025) {
            onPermissionSettingBack();
        }
    }
}

/*
 * Shows the current user's profile and membership status, and handles logout, password change,
 * membership purchase and account deletion. initView fills the screen from UserManager's current
 * user through refreshUserInfo and refreshVipState. refreshVipState runs again when the membership
 * screen returns RESULT_OK. btnClick routes taps by comparing the tapped view with views from
 * findCachedViewById, which every lookup goes through. Logout and a successful deletion both clear
 * the session, post a UserEvent and finish the activity.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.entity.UserEvent;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.AdConfigModel;
import com.gartevex.administration.exam.loginAndVip.model.User;

import kotlin.Pair;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class UserActivity extends BaseActivity {
    /**
     * Created on first use and filled only by findCachedViewById, keyed by view id.
     */
    private HashMap viewCache;
    // Registered at construction: androidx refuses a registration once the activity is STARTED.
    private final androidx.activity.result.ActivityResultLauncher<Intent> vipLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
        @Override
        public final void onActivityResult(androidx.activity.result.ActivityResult it) {
            // Any other result, a cancel included, leaves the displayed membership state
            // unchanged.
            if (it.getResultCode() == Activity.RESULT_OK) {
                refreshVipState();
            }
        }
    });

    /**
     * Posts the current user's username and password to the delete endpoint. The user's fields are
     * read without a null check, so a current user must exist.
     */
    private final void deleteAccount() {
        showLoading("");
        RxHttpFormParam request = RxHttp.postForm("api/delAccount");
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getCurUser();
        request.add("username", user.getUsername());
        request.add("appid", "YOUR_APP_ID");
        request.add("password", user.getPassword());
        ((ObservableLife) request.asClass(AdConfigModel.class).to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<AdConfigModel>() {
            @Override
            public final void accept(AdConfigModel model) {
                UserActivity.this.dismissLoading();
                // Only code 200 counts as success. Any other code keeps the user logged in and the
                // screen open.
                if (model.getCode() == 200) {
                    UserManager.getInstance().logout();
                    // Subscribers learn of the sign-out before this screen closes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent());
                    Toast.makeText(UserActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                    UserActivity.this.finish();
                } else {
                    Toast.makeText(UserActivity.this, "注销失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // A network or parse failure clears the loading indicator just as a rejected reply
                // does, so it is cleared on every path.
                UserActivity.this.dismissLoading();
                Toast.makeText(UserActivity.this, "注销失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks before deleting. Only the second action calls deleteAccount; the first just closes the
     * dialog through the shared DismissListener.
     */
    private final void showDeleteAccountDialog() {
        final com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder dialogBuilder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this.context);
        dialogBuilder.setTitle("1.\u6ce8\u9500\u8d26\u53f7\u4e0d\u662f\u9000\u51fa\u767b\u5f55\uff0c\u6ce8\u9500\u540e\u4e0d\u53ef\u6062\u590d\u3002\n2.\u5f53\u60a8\u9009\u62e9\u6ce8\u9500\u8d26\u53f7\u65f6\uff0c\u60a8\u7684\u6240\u6709\u79c1\u6709\u6570\u636e\u5305\u62ec\u4f1a\u5458\u6743\u76ca\u3001\u5c06\u88ab\u4e0d\u53ef\u6062\u590d\n3.\u56e0\u60a8\u6ce8\u9500\u8d26\u53f7\u9020\u6210\u7684\u4f1a\u5458\u6743\u76ca\u635f\u5931\uff0c\u7531\u7528\u6237\u4e2a\u4eba\u627f\u62c5\u3002");
        dialogBuilder.addAction("取消", DismissListener.INSTANCE);
        dialogBuilder.addAction("注销", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                deleteAccount();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Picks the displayed name by login type. With loginType "1" the username fills both fields
     * and the change-password row is shown. Any other value, null included, shows the nickname and
     * hides that row.
     */
    private final void refreshUserInfo() {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getCurUser();
        if ("1".equals(user.getLoginType())) {
            TextView textView = (TextView) this.findCachedViewById(ViewIds.username);
            textView.setText(user.getUsername());
            TextView textView1 = (TextView) this.findCachedViewById(ViewIds.nick);
            textView1.setText(user.getUsername());
            RelativeLayout relativeLayout = (RelativeLayout) this.findCachedViewById(ViewIds.changePassword);
            relativeLayout.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView = (TextView) this.findCachedViewById(ViewIds.username);
        textView.setText(user.getNickName());
        TextView textView1 = (TextView) this.findCachedViewById(ViewIds.nick);
        textView1.setText(user.getNickName());
        RelativeLayout relativeLayout = (RelativeLayout) this.findCachedViewById(ViewIds.changePassword);
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the membership section from the current user. A member with vipType "0" gets a
     * fixed label instead of a day count. A member with an empty vipDay has the limit-days row
     * hidden. A member with vipDay "30" sees "30" in that row.
     */
    private final void refreshVipState() {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getCurUser();
        UserManager userManager1 = UserManager.getInstance();
        if (userManager1.isVip()) {
            TextView textView = (TextView) this.findCachedViewById(ViewIds.continueVip);
            textView.setVisibility(View.GONE);
            TextView textView1 = (TextView) this.findCachedViewById(ViewIds.vipState);
            textView1.setText("已开通会员");
            TextView textView2 = (TextView) this.findCachedViewById(ViewIds.vipType);
            textView2.setText(VipTypeUtil.getVipTypeName(user.getVipType()));
            if ("0".equals(user.getVipType())) {
                TextView textView3 = (TextView) this.findCachedViewById(ViewIds.vipAvailableDays);
                textView3.setText("长期");
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing day count hides the row
            // instead of showing a blank.
            if (TextUtils.isEmpty(user.getVipDay())) {
                RelativeLayout relativeLayout = (RelativeLayout) this.findCachedViewById(ViewIds.limitDayLayout);
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            RelativeLayout relativeLayout = (RelativeLayout) this.findCachedViewById(ViewIds.limitDayLayout);
            relativeLayout.setVisibility(View.VISIBLE);
            TextView textView3 = (TextView) this.findCachedViewById(ViewIds.vipAvailableDays);
            textView3.setText(user.getVipDay());
            return;
        }
        // Non-members see the purchase entry again and a days value of "0", whatever their stored
        // vip fields hold.
        TextView textView4 = (TextView) this.findCachedViewById(ViewIds.continueVip);
        textView4.setVisibility(View.VISIBLE);
        TextView textView5 = (TextView) this.findCachedViewById(ViewIds.vipState);
        textView5.setText("未开通会员");
        TextView textView6 = (TextView) this.findCachedViewById(ViewIds.vipType);
        textView6.setText("普通用户");
        TextView textView7 = (TextView) this.findCachedViewById(ViewIds.vipAvailableDays);
        textView7.setText("0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_userinfo;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findCachedViewById(ViewIds.topBar)).setTitle("个人中心");

        ((QMUITopBarLayout) this.findCachedViewById(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserActivity.this.finish();
            }
        });

        this.refreshUserInfo();
        this.refreshVipState();
    }

    // Looks up a view once and caches it by id.
    public View findCachedViewById(int n) {
        // A missing id yields null, and the stored null makes the next call miss the cache and
        // search again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    /**
     * Compares the tapped view with each cached view in turn and acts on the first match. A view
     * that matches none of them does nothing.
     */
    public final void btnClick(View view) {
        if (view.equals((RelativeLayout) this.findCachedViewById(ViewIds.changePassword))) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, ChangePasswordActivity.class, new Pair[0]);
            return;
        }
        if (view.equals((TextView) this.findCachedViewById(ViewIds.continueVip))) {
            // Launched through vipLauncher so that a successful purchase refreshes the membership
            // section on return.
            vipLauncher.launch(new Intent(this, VipActivity.class));
            return;
        }
        if (view.equals((TextView) this.findCachedViewById(ViewIds.logout))) {
            // Same sign-out sequence as a successful deleteAccount, but with no server call.
            UserManager.getInstance().logout();
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent());
            Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (view.equals((TextView) this.findCachedViewById(ViewIds.cancelAccount))) {
            // Deletion starts only from the dialog's confirm action, never directly from this tap.
            this.showDeleteAccountDialog();
        }
    }
}

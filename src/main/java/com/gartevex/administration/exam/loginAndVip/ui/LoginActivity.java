/*
 * Signs a user in with an account name and password against the account server. submitLogin checks
 * both fields and shows the loading dialog, then loginWithPassword sends the encoded password. On
 * code 200 it saves the returned user with that encoded password and posts a UserEvent. The
 * Companion opens the screen. In buy mode a newly signed-in non-VIP user is sent on to
 * VipActivity.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.entity.UserEvent;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.util.PasswordEncoder;
import com.gartevex.administration.exam.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 密码登录界面
 */
public final class LoginActivity extends BaseActivity {

    /**
     * Gives Java callers the LoginActivity.Companion.launch(...) form that a Kotlin companion
     * object would give.
     */
    public static final Companion Companion = new Companion();

    /**
     * Read once in initView from the "isBuy" extra that Companion.launch puts. A missing extra
     * means false.
     */
    private boolean buyMode;

    private View loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("密码登录");
        buyMode = getIntent().getBooleanExtra("isBuy", false);
        loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(v -> submitLogin());
    }

    private void submitLogin() {
        String account = ((EditText) findViewById(R.id.et_account)).getText().toString();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // The account is checked before the password, so with both empty only "请输入账号" is shown.
        if (account.isEmpty()) {
            showFailToast(loginBtn, "请输入账号");
        } else if (password.isEmpty()) {
            showFailToast(loginBtn, "请输入密码");
        } else {
            // Shown before the request starts. Both callbacks of loginWithPassword dismiss it.
            showLoading("正在登录...");
            loginWithPassword(account, password);
        }
    }

    // Same request and handling as RegisterActivity.loginWithPassword
    private void loginWithPassword(String account, String password) {
        // The same encoded value is sent as pwd and stored in the saved user, so later requests
        // that use the stored password match the server.
        final String encryptedPassword = PasswordEncoder.encode(password);
        RxHttpFormParam loginRequest = RxHttp.postForm("api/dologin");
        loginRequest.add("appid", "YOUR_APP_ID");
        loginRequest.add("username", account);
        loginRequest.add("pwd", encryptedPassword);
        loginRequest.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
            dismissLoading();
            if (apiModel.getCode() == 200) {
                Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
                // obj is the user record only on code 200, so it is read only inside this branch.
                User user = apiModel.getObj();
                user.setPassword(encryptedPassword);
                UserManager.getInstance().saveUser(user);
                // Tells listeners on the default EventBus that the signed-in user has changed.
                EventBus.getDefault().post(new UserEvent());
                // For example, in buy mode with isVip 0, VipActivity opens and this screen still
                // finishes. A VIP user, or any user outside buy mode, just returns.
                if (buyMode && user.getIsVip() == 0) {
                    AnkoInternals.internalStartActivity(this, VipActivity.class, new Pair[0]);
                }
                finish();
            } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                // A non-200 reply with no message gets a fixed fallback text. Otherwise the
                // server's message is shown as it is.
                showFailToast(loginBtn, "网络异常，请重试！");
            } else {
                showFailToast(loginBtn, apiModel.getMsg());
            }
        }, error -> {
            // The dialog is dismissed before the toast, so a failed request leaves the form usable
            // for another try.
            dismissLoading();
            showFailToast(loginBtn, "登录失败");
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /** Opens the screen; with buyMode a non-VIP user goes on to VipActivity after logging in. */
        public final void launch(Context ctx, boolean buyMode) {
            // The ("isBuy", buyMode) pair becomes the intent extra that initView reads back.
            AnkoInternals.internalStartActivity(ctx, LoginActivity.class, new Pair[]{TuplesKt.to("isBuy", buyMode)});
        }
    }
}

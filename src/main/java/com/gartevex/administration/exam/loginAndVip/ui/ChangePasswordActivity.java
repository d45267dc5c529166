/*
 * Lets a signed-in user change the password in three steps. The submit button runs the form checks
 * in order and stops at the first failure. changePassword sends the encoded old and new passwords
 * with the username. On code 200 it writes the new encoded password into the saved user, so later
 * requests that use the stored password stay in step with the server.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.util.PasswordEncoder;
import com.gartevex.administration.exam.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 修改密码界面：原密码、新密码、确认新密码，在账号服务器上修改，成功后更新本地保存的用户。
 */
public final class ChangePasswordActivity extends BaseActivity {

    /**
     * Used as the anchor for every failure toast on this screen.
     */
    private View submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_change_password;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("修改密码");
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPassword = ((EditText) findViewById(R.id.et_old_password)).getText().toString();
        String newPassword = ((EditText) findViewById(R.id.et_new_password)).getText().toString();
        String repeat = ((EditText) findViewById(R.id.et_new_password1)).getText().toString();
        // Only the first failing check is reported. For example, an empty old password together
        // with a new password of "123" shows just "请输入原密码".
        if (oldPassword.isEmpty()) {
            showFailToast(submitBtn, "请输入原密码");
        } else if (newPassword.length() < 6) {
            showFailToast(submitBtn, "新密码的长度不能少于6个字符");
        } else if (!newPassword.equals(repeat)) {
            showFailToast(submitBtn, "密码不一致");
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        showLoading("请稍后...");
        // Encoded once, so the value sent as newPwd is the same one later saved locally.
        final String encryptedPassword = PasswordEncoder.encode(newPassword);
        RxHttpFormParam request = RxHttp.postForm("api/changePwd");
        request.add("appid", "YOUR_APP_ID");
        // A signed-in user is required, because getCurUser() is dereferenced here without a check.
        request.add("username", UserManager.getInstance().getCurUser().getUsername());
        // The old password goes through the same encoding, so the server compares encoded forms.
        request.add("pwd", PasswordEncoder.encode(oldPassword));
        request.add("newPwd", encryptedPassword);
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
            dismissLoading();
            if (apiModel.getCode() == 200) {
                User user = UserManager.getInstance().getCurUser();
                // Keeps the saved user's password in step with the server. Without this the stored
                // value would still be the old encoded one.
                user.setPassword(encryptedPassword);
                UserManager.getInstance().saveUser(user);
                Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // An empty or null server message falls back to a fixed text.
                showFailToast(submitBtn, TextUtils.isEmpty(apiModel.getMsg()) ? "修改失败，请重试" : apiModel.getMsg());
            }
        }, error -> {
            // Dismissed before the toast, as on the success path, so the dialog never stays open.
            dismissLoading();
            showFailToast(submitBtn, "网络异常，请重试！");
        });
    }
}

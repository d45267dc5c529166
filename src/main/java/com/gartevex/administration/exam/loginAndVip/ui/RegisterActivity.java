/*
 * Runs the account sign-up screen, with two routes to a signed-in user. The form route checks the
 * account, password, confirmation and agreement checkbox, then posts a registration form. The
 * WeChat route trades an authorization code for an access token and openid, fetches the profile,
 * and registers with the openid, logging in instead if that account already exists. Every success
 * path saves the returned User with the encoded password through UserManager, posts a UserEvent,
 * may open VipActivity depending on buyMode, and finishes. Each request is bound to this activity
 * through RxLife.toMain, so callbacks arrive on the main thread.
 */
package com.gartevex.administration.exam.loginAndVip.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.activity.PrivacyActivity;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.entity.UserEvent;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.wechatpay.WechatLoginModel;
import com.gartevex.administration.exam.loginAndVip.wechatpay.WechatUserInfo;
import com.gartevex.administration.exam.util.PasswordEncoder;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.WechatLoginHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import kotlin.Pair;
import kotlin.TuplesKt;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 注册界面
 */
public final class RegisterActivity extends BaseActivity {

    /**
     * Shared Launcher instance. Its constructor is private, so this object and launch are the only
     * ways to call start from outside.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Read from the "isBuy" intent extra in initView, defaulting to false. When true and the saved
     * user's getIsVip() returns 0, each success path opens VipActivity before finishing. It is
     * also forwarded to LoginActivity from the top bar button.
     */
    private boolean buyMode;

    /**
     * Delegates to launcher.start, which does nothing when ctx is null.
     */
    public static final void launch(Context ctx, boolean buy) {
        launcher.start(ctx, buy);
    }

    /**
     * Starts the WeChat route: authorization code, then token, then profile, then registration.
     */
    private final void startWechatLogin() {
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.agree);
        // The agree view's selected state is toggled in onItemBtnClick. If it is unchecked, this
        // returns before WechatLoginHelper is touched, so no request or loading dialog starts.
        if (!imageView.isSelected()) {
            showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "请阅读并勾选用户协议");
            return;
        }
        // The helper is initialised with this activity and the app id before getInstance().login,
        // and this happens again on every tap.
        WechatLoginHelper.init(this, "YOUR_WECHAT_APP_ID");
        // Only onSuccess continues the chain. Cancel and failure just show a toast, and since
        // showLoading has not run yet there is no dialog to dismiss.
        WechatLoginHelper.getInstance().login(new WechatLoginHelper.Callback() {
            @Override
            public void onCancel() {
                Toast.makeText(RegisterActivity.this, "用户取消", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String code) {
                requestWechatToken(code);
            }

            @Override
            public void onFailed() {
                Toast.makeText(RegisterActivity.this, "登录失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks run in a fixed order: account not empty, account at least 6 chars, password not
     * empty, password at least 6, confirmation equal, agreement checked. The first failure shows
     * its message anchored on agreeLayout and stops. For example, account "abc" with an empty
     * password reports the account length, not the missing password.
     */
    private final void submitRegistration() {
        EditText accountInput = (EditText) _$_findCachedViewById(ViewIds.et_account);
        String account = accountInput.getText().toString();
        // Lengths are raw String lengths with no trimming, so "      " (six spaces) passes the
        // 6-character checks.
        if (!(account.length() == 0)) {
            if (account.length() < 6) {
                LinearLayout agreeLayout = (LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout);
                showFailToast(agreeLayout, "账号的长度不能少于6个字符");
                return;
            }
            EditText passwordInput = (EditText) _$_findCachedViewById(ViewIds.et_password);
            String password = passwordInput.getText().toString();
            if ((password.length() == 0) == false) {
                if (password.length() < 6) {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "密码的长度不能少于6个字符");
                    return;
                }
                EditText confirmInput = (EditText) _$_findCachedViewById(ViewIds.et_password1);
                // Exact, case-sensitive comparison of the raw texts. The confirmation needs no
                // separate length check because it must equal the password, which already passed.
                if (password.equals(confirmInput.getText().toString())) {
                    ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.agree);
                    if (imageView.isSelected()) {
                        // The only path in this method that reaches the network.
                        registerAccount(account, password);
                        return;
                    } else {
                        LinearLayout agreeLayout = (LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout);
                        showFailToast(agreeLayout, "请阅读并勾选用户协议");
                        return;
                    }
                } else {
                    LinearLayout agreeLayout = (LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout);
                    showFailToast(agreeLayout, "密码不一致");
                    return;
                }
            } else {
                LinearLayout agreeLayout = (LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout);
                showFailToast(agreeLayout, "请输入密码");
                return;
            }
        } else {
            LinearLayout agreeLayout = (LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout);
            showFailToast(agreeLayout, "请输入账号");
        }
    }

    /**
     * The loading dialog opened here stays up through the whole WeChat chain. Every failure
     * callback dismisses it, and success is dismissed later in registerWechatAccount or
     * loginWithPassword.
     */
    private final void requestWechatToken(String code) {
        showLoading("正在登录...");
        // The code is inserted into the query string by String.format without URL encoding.
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        ((ObservableLife) RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<WechatLoginModel>() {
            @Override
            public final void accept(WechatLoginModel response) {
                String openid = response.openid;
                String accessToken = response.access_token;
                // openid and access_token are passed on unchecked. A null field would be formatted
                // as "null" in the next URL.
                fetchWechatUserInfo(openid, accessToken);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                dismissLoading();
                Toast.makeText(RegisterActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step of the WeChat chain: reads the user profile using the token and openid from
     * requestWechatToken.
     */
    private final void fetchWechatUserInfo(String openid, String accessToken) {
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN", accessToken, openid);
        ((ObservableLife) RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this))).subscribe(new Consumer<WechatUserInfo>() {
            @Override
            public final void accept(WechatUserInfo response) {
                String errcode = response.errcode;
                // WeChat reports some errors in the response body rather than as an HTTP failure.
                // A non-empty errcode stops the chain here, while a null or empty errcode counts
                // as success.
                if (errcode != null) {
                    if (!(errcode.length() == 0)) {
                        Toast.makeText(RegisterActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                        dismissLoading();
                        return;
                    }
                }
                // Loading is deliberately left showing; registerWechatAccount or its fallback
                // login dismisses it.
                registerWechatAccount(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                dismissLoading();
                Toast.makeText(RegisterActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only reached from the code-1 branch of registerWechatAccount. It does not call showLoading
     * and relies on the dialog already open from requestWechatToken. It encodes the password
     * itself, so callers pass the raw value.
     */
    private final void loginWithPassword(final String account, String password) {
        final String encryptedPassword = PasswordEncoder.encode(password);
        RxHttpFormParam loginRequest = RxHttp.postForm("api/dologin");
        loginRequest.add("appid", "YOUR_APP_ID");
        loginRequest.add("username", account);
        loginRequest.add("pwd", encryptedPassword);
        ((ObservableLife) loginRequest.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                dismissLoading();
                // A code other than 200 shows the server's msg, or the generic network text when
                // msg is null or empty.
                if (apiModel.getCode() == 200) {
                    Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    // The User stored locally holds the encoded password, not the raw one typed or
                    // received.
                    user.setPassword(encryptedPassword);
                    UserManager.getInstance().saveUser(user);
                    // Posted after saveUser, so subscribers reacting to UserEvent read the newly
                    // saved user.
                    EventBus.getDefault().post(new UserEvent());
                    if (buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    // Finishing after startActivity leaves VipActivity, when opened, in place of
                    // this screen.
                    RegisterActivity.this.finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "网络异常，请重试！");
                } else {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), apiModel.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                dismissLoading();
                showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "登录失败");
            }
        });
    }

    /**
     * Form registration with loginType "1". The response is checked in order: 200 is success, 1 is
     * mapped to "账号已存在" whatever msg says, then a non-empty msg, then the generic network text.
     */
    private final void registerAccount(final String account, String password) {
        showLoading("请稍后...");
        // Only the encoded value is sent and saved; the raw password is not kept after this call.
        final String encryptedPassword = PasswordEncoder.encode(password);
        RxHttpFormParam loginRequest = RxHttp.postForm("api/doRegister");
        loginRequest.add("appid", "YOUR_APP_ID");
        loginRequest.add("username", account);
        loginRequest.add("pwd", encryptedPassword);
        loginRequest.add("loginType", "1");
        ((ObservableLife) loginRequest.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                dismissLoading();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(encryptedPassword);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "账号已存在");
                } else if (!TextUtils.isEmpty(apiModel.getMsg())) {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), apiModel.getMsg());
                } else {
                    showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "网络异常，请重试！");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                dismissLoading();
                showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * Registers a WeChat user with the openid as username, the encoded openid as password,
     * loginType "2" and the WeChat nickname. A code-1 response falls back to loginWithPassword
     * with the same openid, so a returning WeChat user still ends up signed in.
     */
    private final void registerWechatAccount(final WechatUserInfo userInfo) {
        final String encryptedPassword = PasswordEncoder.encode(userInfo.openid);
        RxHttpFormParam userInfoRequest = RxHttp.postForm("api/doRegister");
        userInfoRequest.add("appid", "YOUR_APP_ID");
        userInfoRequest.add("username", userInfo.openid);
        userInfoRequest.add("pwd", encryptedPassword);
        userInfoRequest.add("loginType", "2");
        userInfoRequest.add("nickName", userInfo.nickname);
        ((ObservableLife) userInfoRequest.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                // dismissLoading is called inside each branch rather than before the if. This lets
                // the code-1 branch keep the dialog up during the follow-up login.
                if (apiModel.getCode() == 200) {
                    dismissLoading();
                    Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(encryptedPassword);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    // Account already registered: log in with the openid as username and password
                    String username = userInfo.openid;
                    String password = userInfo.openid;
                    // Passes the raw openid, not encryptedPassword, because loginWithPassword
                    // applies PasswordEncoder.encode itself.
                    loginWithPassword(username, password);
                } else {
                    dismissLoading();
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "网络异常，请重试！");
                    } else {
                        showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), apiModel.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                dismissLoading();
                showFailToast((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * Map from view id to View, created lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Sets up the top bar and the WeChat SDK, and reads buyMode. The click listeners read buyMode
     * when clicked, so reading it last here does not affect them.
     */
    @Override
    protected void initView() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
        Button rightButton = ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).addRightTextButton("密码登录", R.id.top_bar_right_text);
        rightButton.setTextColor(Color.parseColor("#212832"));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the password login screen with the current buyMode. This activity is not
                // finished, so going back from login returns here.
                LoginActivity.Companion.launch(RegisterActivity.this, buyMode);
            }
        });
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).setBottomDividerAlpha(0);
        // Registers the app id with the WeChat SDK via a new IWXAPI instance each time the view is
        // initialised.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");
        // Reads back the "isBuy" extra that Launcher.start puts on the intent.
        this.buyMode = getIntent().getBooleanExtra("isBuy", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    protected boolean isTransparentStatus() {
        return true;
    }

    // Looks up a view by id once and caches it, including a null result
    public View _$_findCachedViewById(int viewId) {
        // The map is created on the first lookup, not in a constructor.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        // A cached null is treated the same as a miss. Ids with no view in the layout therefore go
        // through findViewById again on every call.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(viewId);
        _$_findViewCache.put(viewId, foundView);
        return foundView;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts RegisterActivity with buy stored under "isBuy", the key initView reads. A null
         * ctx is silently ignored.
         */
        public final void start(Context ctx, boolean buy) {
            if (ctx != null) {
                AnkoInternals.internalStartActivity(ctx, RegisterActivity.class, new Pair[]{TuplesKt.to("isBuy", buy)});
            }
        }
    }

    /**
     * Single click handler that picks an action by comparing v with each cached view in turn; the
     * first match wins. For each password toggle, the selected state is flipped first and the new
     * state then decides what happens: selected shows the icon login_password_show with plain
     * text, unselected shows login_password_hide with masked text.
     */
    public final void onItemBtnClick(View v) {
        int checkboxRes;
        // equals is not overridden by these view classes, so each test is an identity check
        // against the cached instance.
        if (v.equals((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp))) {
            QMUIAlphaImageButton passwordOp = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp);
            QMUIAlphaImageButton currentPasswordOp = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp);
            passwordOp.setSelected(!currentPasswordOp.isSelected());
            QMUIAlphaImageButton toggledPasswordOp = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp);
            if (toggledPasswordOp.isSelected()) {
                QMUIAlphaImageButton toggle = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp);
                toggle.setImageResource(R.mipmap.login_password_show);
                EditText passwordInput = (EditText) _$_findCachedViewById(ViewIds.et_password);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                QMUIAlphaImageButton toggle = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.passwordOp);
                toggle.setImageResource(R.mipmap.login_password_hide);
                EditText passwordInput = (EditText) _$_findCachedViewById(ViewIds.et_password);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) _$_findCachedViewById(ViewIds.et_password)).setSelection(((EditText) _$_findCachedViewById(ViewIds.et_password)).length());
        } else if (v.equals((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op))) {
            QMUIAlphaImageButton password1Op = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op);
            QMUIAlphaImageButton currentPassword1Op = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op);
            // Same toggle logic as the first password field, applied to the confirmation field
            // et_password1.
            password1Op.setSelected(!currentPassword1Op.isSelected());
            QMUIAlphaImageButton toggledPassword1Op = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op);
            if (toggledPassword1Op.isSelected()) {
                QMUIAlphaImageButton toggle = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op);
                toggle.setImageResource(R.mipmap.login_password_show);
                EditText confirmInput = (EditText) _$_findCachedViewById(ViewIds.et_password1);
                confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                QMUIAlphaImageButton toggle = (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.password1Op);
                toggle.setImageResource(R.mipmap.login_password_hide);
                EditText confirmInput = (EditText) _$_findCachedViewById(ViewIds.et_password1);
                confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            EditText confirmField = (EditText) _$_findCachedViewById(ViewIds.et_password1);
            EditText confirmText = (EditText) _$_findCachedViewById(ViewIds.et_password1);
            // Puts the cursor at the end of the confirmation text after its transformation
            // changes.
            confirmField.setSelection(confirmText.length());
        } else if (v.equals((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.registerBtn))) {
            // Form registration; all validation happens inside submitRegistration.
            submitRegistration();
        } else if (v.equals((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.wechatLogin))) {
            startWechatLogin();
        } else if (v.equals((LinearLayout) _$_findCachedViewById(ViewIds.agreeLayout))) {
            ImageView agree = (ImageView) _$_findCachedViewById(ViewIds.agree);
            ImageView currentAgree = (ImageView) _$_findCachedViewById(ViewIds.agree);
            // This selected state is what both submitRegistration and startWechatLogin check
            // before sending anything.
            agree.setSelected(!currentAgree.isSelected());
            ImageView toggledAgree = (ImageView) _$_findCachedViewById(ViewIds.agree);
            boolean isSelected = toggledAgree.isSelected();
            ImageView agreeIcon = (ImageView) _$_findCachedViewById(ViewIds.agree);
            // The icon follows the new state: login_checkbox_sel when selected, login_checkbox_nor
            // otherwise.
            if (isSelected) {
                checkboxRes = R.mipmap.login_checkbox_sel;
            } else {
                checkboxRes = R.mipmap.login_checkbox_nor;
            }
            agreeIcon.setImageResource(checkboxRes);
        } else if (v.equals((TextView) _$_findCachedViewById(ViewIds.userAgreement))) {
            // PrivacyActivity.start gets 1 from the userAgreement view and 0 from privacyPolicy.
            PrivacyActivity.start(this, 1);
        } else if (v.equals((TextView) _$_findCachedViewById(ViewIds.privacyPolicy))) {
            PrivacyActivity.start(this, 0);
        }
    }
}

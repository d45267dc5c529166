/*
 * Each test drives real screens under Robolectric: it builds activities, clicks views, follows the
 * intents they start through open, and waits with Waits.until for answers from the servers started
 * in setUp. Checks are made on three sides: the texts on screen, the user stored by UserManager,
 * and what the account server answers when asked directly through server. The helpers at the end
 * carry the shared steps, and logIn puts a user into storage without going through any screen.
 */
package com.gartevex.administration.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevex.administration.exam.activity.AboutUsActivity;
import com.gartevex.administration.exam.activity.FeedbackActivity;
import com.gartevex.administration.exam.activity.LauncherActivity;
import com.gartevex.administration.exam.activity.PrivacyActivity;
import com.gartevex.administration.exam.config.AppConfig;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.ui.ChangePasswordActivity;
import com.gartevex.administration.exam.loginAndVip.ui.LoginActivity;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.UserActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;
import com.gartevex.administration.exam.util.PasswordEncoder;
import com.gartevex.administration.exam.util.UserManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab, register, password login, user centre and buying VIP, run from the main
 * screen against the account-server and billing stand-ins, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Both NAME and PW have 7 characters, above the 6-character minimum the register form
     * enforces.
     */
    private static final String NAME = "zhang01";
    private static final String PW = "secret1";

    /**
     * Tests rely on starting with no stored user and with NAME unknown to the server
     * (registerFormChecks expects code 1 from dologin), so both are reset before each test.
     */
    @Before
    public void setUp() throws Exception {
        Waits.freshEventBus();
        StubServers.start();
        StubServers.reset();
        UserManager.getInstance().logout();
    }

    // ---- jobs ----

    @Test
    public void mineTabOpensItsScreens() throws Exception {
        // Logged out first: the personal line reads 登录/注册, and both entry points lead to the
        // register screen.
        LauncherActivity main = mineTab();
        TextView personal = main.findViewById(R.id.tv_personal);
        assertEquals("登录/注册", personal.getText().toString());
        personal.performClick();
        // Each getBooleanExtra default is the opposite of the expected value, so a missing isBuy
        // extra fails the check.
        assertFalse(open(main, RegisterActivity.class).getIntent().getBooleanExtra("isBuy", true));
        main.findViewById(R.id.iv_vip).performClick();
        assertTrue(open(main, RegisterActivity.class).getIntent().getBooleanExtra("isBuy", false));
        // Menu rows by index: 1 feedback, 2 privacy page type 0, 3 about screen with the app name,
        // 4 privacy page type 1; row 0 is clicked only once logged in.
        RecyclerView menu = main.findViewById(R.id.recycler_mine1);
        menu.getChildAt(1).performClick();
        open(main, FeedbackActivity.class);
        menu.getChildAt(2).performClick();
        assertEquals(0, open(main, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
        menu.getChildAt(3).performClick();
        assertTrue(texts(open(main, AboutUsActivity.class).getWindow().getDecorView())
                .contains(main.getString(R.string.app_name)));
        menu.getChildAt(4).performClick();
        assertEquals(1, open(main, PrivacyActivity.class).getIntent().getIntExtra("type", -1));

        logIn("{isVip:0}");
        // A new main screen, so the Mine tab reads the user that logIn just stored.
        main = mineTab();
        assertEquals(NAME, ((TextView) main.findViewById(R.id.tv_personal)).getText().toString());
        ((RecyclerView) main.findViewById(R.id.recycler_mine1)).getChildAt(0).performClick();
        open(main, UserActivity.class);
        // With a user present, the VIP icon opens the VIP screen directly instead of register.
        main.findViewById(R.id.iv_vip).performClick();
        open(main, VipActivity.class);
    }

    @Test
    public void registerSavesUserAndUpdatesMineTab() throws Exception {
        LauncherActivity main = mineTab();
        main.findViewById(R.id.tv_personal).performClick();
        RegisterActivity reg = open(main, RegisterActivity.class);
        reg.findViewById(R.id.agreeLayout).performClick();
        // The agreement is ticked first; the WeChat button then ends in 登录失败 here.
        reg.findViewById(R.id.wechatLogin).performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        fillRegister(reg, NAME, PW, PW);
        reg.findViewById(R.id.registerBtn).performClick();
        // Registration answers asynchronously; the screen finishing marks the end.
        Waits.until(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        User user = UserManager.getInstance().getCurUser();
        assertEquals(NAME, user.getUsername());
        // The stored password is the MD5 hex, not the typed text.
        assertEquals(PasswordEncoder.encode(PW), user.getPassword());
        // Asking the server directly proves the account exists with that password hash.
        assertEquals(200, server("api/dologin", "username", NAME, "pwd", PasswordEncoder.encode(PW)).getCode());
        // main was not rebuilt, so this checks that the open Mine tab picked up the new user by
        // itself.
        assertEquals(NAME, ((TextView) main.findViewById(R.id.tv_personal)).getText().toString());
    }

    @Test
    public void passwordLoginSavesUserAndUpdatesMineTab() throws Exception {
        // Only the server knows the account; nothing is stored locally before logging in.
        register();
        LauncherActivity main = mineTab();
        // Entered by the VIP icon, which decides where the login screen goes next.
        LoginActivity login = loginScreen(main, R.id.iv_vip);
        fillLogin(login, PW);
        Waits.until(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        open(login, VipActivity.class);  // came by the VIP icon: a non-VIP user goes on to buy
        assertEquals(PasswordEncoder.encode(PW), UserManager.getInstance().getCurUser().getPassword());
        assertEquals(NAME, ((TextView) main.findViewById(R.id.tv_personal)).getText().toString());
    }

    @Test
    public void userCentreChangesPasswordOpensVipAndLogsOut() throws Exception {
        // isVip 0, so the centre shows 未开通会员 and offers continueVip.
        logIn("{isVip:0}");
        LauncherActivity main = mineTab();
        main.findViewById(R.id.tv_personal).performClick();
        UserActivity centre = open(main, UserActivity.class);
        assertEquals(NAME, text(centre, R.id.username));
        assertEquals("未开通会员", text(centre, R.id.vipState));
        centre.findViewById(R.id.continueVip).performClick();
        open(centre, VipActivity.class);

        centre.findViewById(R.id.changePassword).performClick();
        ChangePasswordActivity change = open(centre, ChangePasswordActivity.class);
        // The old password must match PW, and the new one is typed twice.
        type(change, R.id.et_old_password, PW);
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_new_password1, "newpass1");
        change.findViewById(R.id.submitBtn).performClick();
        Waits.until(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Both the stored user and the server now hold the new hash.
        assertEquals(PasswordEncoder.encode("newpass1"), UserManager.getInstance().getCurUser().getPassword());
        assertEquals(200, server("api/dologin", "username", NAME, "pwd", PasswordEncoder.encode("newpass1")).getCode());

        // Logging out clears storage at once: no wait is needed, and the existing Mine tab reverts
        // to 登录/注册.
        centre.findViewById(R.id.logout).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(centre.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_personal)).getText().toString());
    }

    @Test
    public void vipScreenLoadsPricesAndPaymentStaysUnpaid() throws Exception {
        logIn("{isVip:0}");
        LauncherActivity main = mineTab();
        main.findViewById(R.id.iv_vip).performClick();
        VipActivity vip = open(main, VipActivity.class);
        // Prices load asynchronously; ¥98 in price1 marks the load as done.
        Waits.until(() -> "¥98".equals(text(vip, R.id.price1)));
        assertEquals("¥68 ¥128 ¥18 ¥30", text(vip, R.id.price2) + " " + text(vip, R.id.originalPrice2)
                + " " + text(vip, R.id.price3) + " " + text(vip, R.id.originalPrice3));
        assertEquals("¥98  开通VIP", text(vip, R.id.openVip));
        // Choosing plan 3 updates the buy button to its price, ¥18.
        vip.findViewById(R.id.vipLayout3).performClick();
        assertEquals("¥18  开通VIP", text(vip, R.id.openVip));
        vip.findViewById(R.id.openVip).performClick();
        // contains, so a longer message ending in 支付未完成 also passes; the screen stays open and the
        // user stays non-VIP.
        Waits.until(() -> dialogText().contains("支付未完成"));
        assertFalse(vip.isFinishing());
        assertFalse(UserManager.getInstance().isVip());
        vip.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(2, open(vip, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
    }

    // ---- rules ----

    @Test
    public void registerFormChecksShowTheirMessages() throws Exception {
        // Built directly, without the main screen, since only the form checks matter here.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds account, password, repeat and the expected message; the agreement is
        // never ticked, so the last, fully valid row stops at the agreement check.
        String[][] cases = {
                {"", PW, PW, "请输入账号"},
                {"abc", PW, PW, "账号的长度不能少于6个字符"},
                {NAME, "", "", "请输入密码"},
                {NAME, "123", "123", "密码的长度不能少于6个字符"},
                {NAME, PW, "other12", "密码不一致"},
                {NAME, PW, PW, "请阅读并勾选用户协议"}};
        for (String[] c : cases) {
            fillRegister(reg, c[0], c[1], c[2]);
            reg.findViewById(R.id.registerBtn).performClick();
            // The expected message doubles as the assertion label, showing which case failed.
            assertEquals(c[3], c[3], dialogText());
        }
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Code 1 from dologin confirms that no attempt created the account.
        assertEquals(1, server("api/dologin", "username", NAME, "pwd", PasswordEncoder.encode(PW)).getCode());
    }

    @Test
    public void registerOfExistingAccountIsRefused() throws Exception {
        register();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Same name with another password: the server refuses it, and the screen stays open
        // showing 账号已存在.
        fillRegister(reg, NAME, "other12", "other12");
        reg.findViewById(R.id.agreeLayout).performClick();
        reg.findViewById(R.id.registerBtn).performClick();
        Waits.until(() -> dialogText().equals("账号已存在"));
        assertFalse(reg.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginWithWrongPasswordIsRefused() throws Exception {
        register();
        LoginActivity login = loginScreen(mineTab(), R.id.tv_personal);
        // wrong12 passes the length check, so the refusal comes from the server as 密码错误.
        fillLogin(login, "wrong12");
        Waits.until(() -> dialogText().equals("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void userSurvivesRestart() throws Exception {
        logIn("{isVip:1,vipType:'1',vipDay:'365'}");
        // The user is kept in shared_prefs/user.xml, the file behind the "user" preferences.
        File stored = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/user.xml");
        // apply writes the file in the background, hence the wait for it to exist.
        Waits.until(stored::exists);
        String xml = new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8);
        // The raw XML holds the name, the hash and the vipDay.
        assertTrue(xml, xml.contains(NAME) && xml.contains(PasswordEncoder.encode(PW)) && xml.contains("365"));
        LauncherActivity main = mineTab();
        main.findViewById(R.id.tv_personal).performClick();
        UserActivity centre = open(main, UserActivity.class);
        // vipType '1' maps to 年度会员, and vipDay is shown as the days left.
        assertEquals("已开通会员 年度会员 365", text(centre, R.id.vipState) + " " + text(centre, R.id.vipType)
                + " " + text(centre, R.id.vipAvailableDays));
    }

    @Test
    public void userCentreShowsPlanOfEachVipCode() throws Exception {
        logIn("{isVip:1,vipType:'0'}");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Code 0 shows 永久会员 with 长期 instead of a day count, and hides continueVip.
        assertEquals("永久会员 长期", text(centre, R.id.vipType) + " " + text(centre, R.id.vipAvailableDays));
        assertEquals(View.GONE, centre.findViewById(R.id.continueVip).getVisibility());
        // A second logIn overwrites the stored user, while the server refuses the repeated
        // registration.
        logIn("{isVip:1,vipType:'2',vipDay:'30'}");
        centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("月度会员 30", text(centre, R.id.vipType) + " " + text(centre, R.id.vipAvailableDays));
    }

    @Test
    public void vipPricesFailWhileServerIsDown() throws Exception {
        logIn("{isVip:0}");
        // Port 0 asks for a free port; closing the socket leaves nothing listening there, so
        // requests to it fail at once.
        try (ServerSocket free = new ServerSocket(0)) {
            RxHttp.setDefaultDomain("http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        try {
            VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
            Waits.until(() -> dialogText().contains("会员数据加载失败"));
            assertEquals("¥--", text(vip, R.id.price1));
            Dialog failed = ShadowDialog.getLatestDialog();
            // The domain is restored before 重试, so the retry reaches the working server and fills
            // in the prices.
            RxHttp.setDefaultDomain(AppConfig.apiBaseUrl());
            click(failed.getWindow().getDecorView(), "重试");
            Waits.until(() -> "¥98".equals(text(vip, R.id.price1)));
            assertFalse(failed.isShowing());
        } finally {
            // Restored again in case an assertion failed, since the domain is global to RxHttp and
            // would otherwise break later tests.
            RxHttp.setDefaultDomain(AppConfig.apiBaseUrl());
        }
    }

    @Test
    public void deleteAccountOnlyAfterConfirm() throws Exception {
        logIn("{isVip:0}");
        UserActivity centre = Robolectric.buildActivity(UserActivity.class).setup().get();
        centre.findViewById(R.id.cancelAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation must leave both the stored user and the server account in
        // place.
        click(confirm.getWindow().getDecorView(), "取消");
        assertFalse(confirm.isShowing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(200, server("api/dologin", "username", NAME, "pwd", PasswordEncoder.encode(PW)).getCode());

        centre.findViewById(R.id.cancelAccount).performClick();
        // 注销 removes the user locally and on the server, where dologin then answers 账号不存在.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销");
        Waits.until(centre::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getInstance().getCurUser());
        assertEquals("账号不存在", server("api/dologin", "username", NAME, "pwd", PasswordEncoder.encode(PW)).getMsg());
    }

    // ---- helpers ----

    /** The main screen, switched to its Mine tab. */
    private static LauncherActivity mineTab() {
        // visible() attaches the window so that layout and clicks work.
        LauncherActivity main = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The menu fills after the tab click; five rows are awaited so tests can click rows 0 to
        // 4.
        Waits.until(() -> ((RecyclerView) main.findViewById(R.id.recycler_mine1)).getChildCount() == 5);
        return main;
    }

    /** Builds the activity the last click started, after checking it is the expected screen. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once, and in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from that same intent, so extras such as isBuy and type reach the screen.
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Mine tab (by the given view) -> register screen -> its 密码登录 button. */
    private static LoginActivity loginScreen(LauncherActivity main, int by) {
        main.findViewById(by).performClick();
        RegisterActivity reg = open(main, RegisterActivity.class);
        reg.findViewById(R.id.top_bar_right_text).performClick();
        return open(reg, LoginActivity.class);
    }

    private static void fillLogin(LoginActivity login, String password) {
        type(login, R.id.et_account, NAME);
        type(login, R.id.et_password, password);
        // Unlike fillRegister, this also submits the form.
        login.findViewById(R.id.loginBtn).performClick();
    }

    /**
     * Does not click register, so callers decide whether the agreement is ticked first.
     */
    private static void fillRegister(Activity reg, String account, String password, String repeat) {
        type(reg, R.id.et_account, account);
        type(reg, R.id.et_password, password);
        type(reg, R.id.et_password1, repeat);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the latest dialog (the screens' tip "toasts" are dialogs). */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, so Waits.until keeps polling until
        // one appears.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView()).trim();
    }

    private static String texts(View v) {
        StringBuilder all = new StringBuilder();
        // Hidden views add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        try {  // TextView and QMUIQQFaceView both have getText()
            // Each text found is followed by a space, and dialogText trims the result.
            all.append(v.getClass().getMethod("getText").invoke(v)).append(' ');
        } catch (ReflectiveOperationException ignored) {
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private static void click(View root, String label) {
        // Every TextView whose text equals label exactly is clicked; performClick returns true
        // only when that view has a click listener.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            assertTrue(root.performClick());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
        }
    }

    /** Registers NAME/PW on the account server. */
    private static ApiModel register() throws Exception {
        // Returns the server's answer; a second call for NAME is refused.
        return server("api/doRegister", "username", NAME, "pwd", PasswordEncoder.encode(PW), "loginType", "1");
    }

    /** Registers NAME on the server (again: refused, no change) and stores it, with fields, as the user. */
    private static void logIn(String fields) throws Exception {
        register();
        // Example: {isVip:0} becomes {username:'zhang01',loginType:'1',password:'…',isVip:0}, with
        // the hash of PW as the password; Gson's lenient parsing accepts the unquoted names and
        // single quotes.
        UserManager.getInstance().saveUser(new Gson().fromJson(fields.replaceFirst("\\{", "{username:'" + NAME
                + "',loginType:'1',password:'" + PasswordEncoder.encode(PW) + "',"), User.class));
    }

    private static ApiModel server(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields are read as name, value pairs, two at a time.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(AppConfig.apiBaseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer is read as ApiModel; the tests use code 200 for success and msg for the
            // refusal text.
            return new Gson().fromJson(response.body().string(), ApiModel.class);
        }
    }
}

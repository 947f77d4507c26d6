/*
 * Runs the account screens end to end against JobTest's stub server. Each test starts activities
 * under Robolectric, types into fields and taps views, then checks toasts, started intents, the
 * current user and stored prefs. Helpers cover the recurring steps: tapStart waits for the screen
 * a tap opens, loginForm fills the login screen, loginWorks asserts a full login, and getCode
 * fetches a verification code. Accounts come from newMobile so tests never share one, and JobTest
 * blanks the current user before each test.
 */
package cn.garlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.util.PrefsUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start, log in, register, forgotten password, change password, settings, notice page; the wallet tab without a user. */
public class AccountJobsTest extends JobTest {

    /** Taps the view and waits for the screen it starts. */
    private static Intent tapStart(Activity a, int id) {
        a.findViewById(id).performClick();
        // A one-slot array lets the lambda hand back the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polling is needed because some taps start the next screen only after an answer from the
        // server comes back.
        await(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    private static String target(Intent intent) {
        // Only explicit intents carry a component; an implicit intent would make this throw
        // NullPointerException.
        return intent.getComponent().getClassName();
    }

    /**
     * Fills both fields without submitting, so a caller can check a refusal or hand the form on to
     * loginWorks.
     */
    private static LoginActivity loginForm(Intent intent, String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_login_name, mobile);
        type(login, R.id.et_login_password, password);
        return login;
    }

    /** Logs in through the screen and asserts it succeeds: main screen opened, login closed. */
    private static void loginWorks(Intent intent, String mobile, String password) {
        LoginActivity login = loginForm(intent, mobile, password);
        login.findViewById(R.id.tv_login_submit).performClick();
        // Waiting on isFinishing covers the server round trip; a refused login never finishes and
        // runs into await's timeout.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), target(nextStarted(login)));
    }

    /** Types a phone into a code screen, asks for a code and returns the code the server keeps. */
    private static String getCode(Activity a, String mobile) {
        type(a, R.id.et_apply_phone, mobile);
        // The get-code tap must bring the sent message before the stub is asked for the code.
        assertEquals("验证码已发送到该注册手机号码", toastOf(a, R.id.tv_phone_get_code));
        // The stub server returns the code it issued for this number, so the test can type it in.
        return server.getCode(mobile);
    }

    private static String wrong(String code) {
        // Gives a six-digit code sure to differ from the real one: "000000", or "111111" when the
        // real code is "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void startShowsFourTabsAndLoadsTheStoredUser() {
        // The user is stored by loggedIn. The in-memory user is then blanked and the application's
        // onCreate rerun, so the only way back to the user is the stored copy.
        UserInfo user = loggedIn();
        YiMiApplication.currentUser = new UserInfo();
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        String[] names = {"首页", "附近动态", "我的店铺", "钱包"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(names[i], text(tab, R.id.tv_main_tab_text));
            // Only the first tab starts out selected.
            assertEquals(i == 0, tab.isSelected());
        }
        // The stored user comes back asynchronously, so the test waits for the id before it
        // compares the name.
        await(() -> user.id.equals(YiMiApplication.currentUser.id));
        assertEquals(user.nick_name, YiMiApplication.currentUser.nick_name);
        // Swiping to a page selects its tab.
        main.viewPager.setCurrentItem(1);
        assertTrue(tabs.getTabAt(1).getCustomView().isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
    }

    @Test
    public void walletTabWithoutUserOpensLogin() {
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // The tap above goes to the custom view's parent, the tab view itself. With no user, the
        // main screen finishes and opens login instead of the wallet.
        await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), target(nextStarted(main)));
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        String mobile = newMobile();
        // register talks to the server directly, so the login screen meets an account it did not
        // create.
        UserInfo user = register(mobile, "secret1");
        loginWorks(null, mobile, "secret1");
        assertEquals(user.id, YiMiApplication.currentUser.id);
        // A new account's nick name is its mobile number.
        assertEquals(mobile, YiMiApplication.currentUser.nick_name);
        // The login also stores the id, which is how a later start restores the user.
        assertEquals(user.id, PrefsUtils.getString("userId"));
        // The login also sent a latitude, and the stub kept it for this user as exactly this text.
        assertEquals("31.3011950000", server.getUser(user.id).get("lat"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = start(LoginActivity.class);
        // The checks stop at the first empty field, so with both fields empty the phone message
        // comes first.
        assertEquals("手机号不能为空", toastOf(login, R.id.tv_login_submit));
        type(login, R.id.et_login_name, mobile);
        assertEquals("密码不能为空", toastOf(login, R.id.tv_login_submit));
        type(login, R.id.et_login_password, "secret2");
        // A wrong password brings the login failure message, leaves the screen open and sets no
        // user.
        assertEquals("登录失败，请检查手机号，密码是否正确", toastOf(login, R.id.tv_login_submit));
        assertFalse(login.isFinishing());
        assertNull(YiMiApplication.currentUser.id);
    }

    @Test
    public void registerOpensLoginWhereTheAccountLogsIn() {
        // The register link on login opens the apply screen, and the started intent is used to
        // build it.
        Intent intent = tapStart(start(LoginActivity.class), R.id.tv_login_regist);
        ApplyAccountActivity apply = start(ApplyAccountActivity.class, intent);
        Intent agreement = tapStart(apply, R.id.tv_apply_notice);
        // The agreement link opens the notice page titled with the agreement.
        assertEquals("注册协议", text(start(NoticeWebActivity.class, agreement), R.id.tv_title));
        String mobile = newMobile();
        String code = getCode(apply, mobile);
        type(apply, R.id.et_apply_password, "secret1");
        type(apply, R.id.et_apply_code, code);
        // Ticking the agreement box is required before submitting, as the next test shows.
        apply.findViewById(R.id.ck_apply_agree).performClick();
        // A successful registration returns to login, and that intent then carries the new account
        // through a full login.
        Intent next = tapStart(apply, R.id.tv_appply_submit);
        assertEquals(LoginActivity.class.getName(), target(next));
        loginWorks(next, mobile, "secret1");
        assertEquals(mobile, YiMiApplication.currentUser.nick_name);
    }

    @Test
    public void registerRefusesShortPasswordUntickedAgreementAndWrongCode() {
        ApplyAccountActivity apply = start(ApplyAccountActivity.class);
        // Asking for a code with an empty phone is refused.
        assertEquals("手机号不能为空", toastOf(apply, R.id.tv_phone_get_code));
        String mobile = newMobile();
        String code = getCode(apply, mobile);
        type(apply, R.id.et_apply_password, "secret1");
        type(apply, R.id.et_apply_code, code);
        // The password and code are both valid here, so the agreement message is the one shown.
        assertEquals("请勾选注册协议", toastOf(apply, R.id.tv_appply_submit));
        apply.findViewById(R.id.ck_apply_agree).performClick();
        type(apply, R.id.et_apply_password, "12345");
        // Five characters are refused as too short, while the seven of "secret1" pass.
        assertEquals("请检查密码长度", toastOf(apply, R.id.tv_appply_submit));
        type(apply, R.id.et_apply_password, "secret1");
        type(apply, R.id.et_apply_code, wrong(code));
        // A wrong code makes the registration itself fail.
        assertEquals("注册失败，请重试", toastOf(apply, R.id.tv_appply_submit));
        // None of these made the account: the right code still registers it.
        type(apply, R.id.et_apply_code, code);
        // Submitting with the right code still reaches login.
        assertEquals(LoginActivity.class.getName(), target(tapStart(apply, R.id.tv_appply_submit)));
    }

    @Test
    public void forgottenPasswordResetsIt() {
        String mobile = newMobile();
        register(mobile, "secret1");
        // The forgotten-password screen is reached through login's link.
        Intent intent = tapStart(start(LoginActivity.class), R.id.tv_login_forget);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, intent);
        // getCode types the phone and fetches the code, so one line fills the code field.
        type(forget, R.id.et_apply_code, getCode(forget, mobile));
        type(forget, R.id.et_apply_password, "secret2");
        Intent next = tapStart(forget, R.id.tv_appply_submit);
        assertEquals(LoginActivity.class.getName(), target(next));
        // The old password stops working once the reset is done.
        assertEquals("登录失败，请检查手机号，密码是否正确", toastOf(loginForm(next, mobile, "secret1"), R.id.tv_login_submit));
        loginWorks(next, mobile, "secret2");
    }

    @Test
    public void forgottenPasswordRefusesEmptyAndWrongCode() {
        String mobile = newMobile();
        register(mobile, "secret1");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        String code = getCode(forget, mobile);
        type(forget, R.id.et_apply_password, "secret2");
        // The password is typed but the code is empty, so the empty-code check fires.
        assertEquals("验证码不能为空", toastOf(forget, R.id.tv_appply_submit));
        type(forget, R.id.et_apply_code, wrong(code));
        // A wrong code makes the reset fail.
        assertEquals("重置失败，请重试", toastOf(forget, R.id.tv_appply_submit));
        // Neither refusal changed the password, so the old one still logs in.
        loginWorks(null, mobile, "secret1");
    }

    @Test
    public void changePasswordFromSettings() {
        // loggedIn registers with "secret1", the old password typed below.
        UserInfo user = loggedIn();
        Intent intent = tapStart(start(SystemSetActivity.class), R.id.rl_system_pwd);
        ResetPwdActivity reset = start(ResetPwdActivity.class, intent);
        assertEquals("修改密码", text(reset, R.id.tv_title));
        type(reset, R.id.et_reset_pwd_old, "secret1");
        type(reset, R.id.et_reset_pwd, "secret2");
        type(reset, R.id.et_reset_pwd_sure, "secret2");
        // Changing the password sends the user back to login, where only the new password is
        // tried.
        Intent next = tapStart(reset, R.id.tv_reset);
        assertEquals(LoginActivity.class.getName(), target(next));
        // The nick name equals the mobile number, so it serves as the login name.
        loginWorks(next, user.nick_name, "secret2");
    }

    @Test
    public void changePasswordRefusesEmptySameMismatchedAndWrongOld() {
        UserInfo user = loggedIn();
        ResetPwdActivity reset = start(ResetPwdActivity.class);
        assertEquals("旧密码不能为空", toastOf(reset, R.id.tv_reset));
        type(reset, R.id.et_reset_pwd_old, "secret1");
        type(reset, R.id.et_reset_pwd, "secret1");
        type(reset, R.id.et_reset_pwd_sure, "secret1");
        // The checks run in this order: new equal to old first, then the confirmation match, and
        // last whether the old password is correct.
        assertEquals("新密码与旧密码一样，请重新设置新密码", toastOf(reset, R.id.tv_reset));
        type(reset, R.id.et_reset_pwd, "secret2");
        assertEquals("请确认新密码一致", toastOf(reset, R.id.tv_reset));
        type(reset, R.id.et_reset_pwd_sure, "secret2");
        type(reset, R.id.et_reset_pwd_old, "secret9");
        assertEquals("旧密码错误", toastOf(reset, R.id.tv_reset));
        // None of the refused attempts changed the password.
        loginWorks(null, user.nick_name, "secret1");
    }

    @Test
    public void settingsRowsAndNoticePage() {
        loggedIn();
        SystemSetActivity set = start(SystemSetActivity.class);
        assertEquals("系统设置", text(set, R.id.tv_title));
        // Logout forgets the user, stored id included, and opens login on a cleared task.
        Intent login = tapStart(set, R.id.tv_system_set_logout);
        assertEquals(LoginActivity.class.getName(), target(login));
        assertNull(YiMiApplication.currentUser.id);
        assertNull(PrefsUtils.getString("userId"));
        // With CLEAR_TASK, back cannot return to the screens from before the logout.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The settings screen stays usable after logout for the remaining rows.
        assertEquals(ResetPwdActivity.class.getName(), target(tapStart(set, R.id.rl_system_pwd)));
        NoticeWebActivity notice = start(NoticeWebActivity.class, tapStart(set, R.id.rl_system_about));
        assertEquals("关于和帮助", text(notice, R.id.tv_title));
        WebView web = (WebView) notice.findViewById(R.id.webview_notice);
        // The page body is loaded as data, and here the loaded data is just the page's title text.
        assertEquals("关于和帮助", shadowOf(web).getLastLoadDataWithBaseURL().data);
        notice.findViewById(R.id.iv_left).performClick();
        // The back arrow finishes the notice page.
        assertTrue(notice.isFinishing());
    }
}

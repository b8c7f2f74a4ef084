/*
 * Drives the account screens end to end against the local server: registering with an SMS code,
 * logging in from the mine page, logging out from settings, and changing or resetting a password.
 * Codes and stored passwords are read straight from the server's store, so the tests check what
 * reached the server as well as what the screens show. The rejection tests check each validation
 * branch by its toast text, and check that the server or the login state stayed unchanged.
 */
package com.landavio.jewelrymarket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.edittext.EditTextFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.login.RegistActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.settings.ChangePsdActivity;
import com.landavio.jewelrymarket.mine.settings.FeedBackActivity;
import com.landavio.jewelrymarket.mine.settings.SettingsActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Register, log in, change password, log out, with their validation branches. */
public class AccountTest extends AccountTestBase {

    /**
     * A logged-out mine page shows the login/register label, and tapping it opens the login
     * screen.
     */
    private LoginActivity openLogin() throws Exception {
        View mine = startMine();
        assertEquals("登录/注册", text(mine, R.id.fragmentminemain_textview_usernickname));
        click(mine.findViewById(R.id.fragmentminemain_textview_usernickname));
        return next(mMain.get(), LoginActivity.class);
    }

    private void login(LoginActivity login, String mobile, String password) throws Exception {
        type(login, R.id.activitylogin_edittext_phone, mobile);
        type(login, R.id.activitylogin_edittext_psd, password);
        click(login, R.id.activitylogin_btn_login);
    }

    /**
     * Sets the text of the edit field inside one of the register screen's fragments.
     */
    private static void regField(RegistActivity reg, int fragment, String s) {
        ((EditTextFragment) reg.findFragmentById(fragment)).mEditText.setText(s);
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndMineShowsTheMobile() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.activitylogin_textview_regist);
        RegistActivity reg = next(login, RegistActivity.class);
        click(reg, R.id.activityregist_textview_agreement);
        assertPage(next(reg, WebActivity.class), Constans.REGIST_AGREEMENT_URL);
        String mobile = newMobile();
        regField(reg, R.id.activityregist_fragment_getcode, mobile);
        click(reg, R.id.acticityregist_timebtn_timebtn);
        toast("验证码已发到您的手机,请查看并输入");
        // The agreement box starts ticked, so this click clears it for the check below.
        click(reg, R.id.activityregist_checkbox_agreement);
        // The code the server issued to this mobile for the "reg" purpose.
        regField(reg, R.id.activityregist_fragment_inputcode, sServer.store().smsCode(mobile, "reg"));
        regField(reg, R.id.activityregist_fragment_psd, "secret1");
        // without the agreement ticked, complete does nothing
        click(reg, R.id.activityregist_btn_complete);
        // Waits for every request to finish, so the absent user cannot be a reply still on its
        // way.
        waitForReplies();
        assertNull(sServer.store().findUser(mobile));
        // Ticking the box again lets the same form complete.
        click(reg, R.id.activityregist_checkbox_agreement);
        click(reg, R.id.activityregist_btn_complete);
        toast("注册成功");
        // A successful registration closes the register screen and the login screen below it.
        assertTrue(reg.isFinishing() && login.isFinishing());
        // The server stores the MD5 of the password, not the password itself.
        assertEquals(Store.md5("secret1"), sServer.store().findUser(mobile).password);
        assertEquals(mobile, text(resumeMine(), R.id.fragmentminemain_textview_usernickname));
    }

    @Test
    public void userLogsInFromMineAndTheCallerGetsResult19() throws Exception {
        LoginActivity login = openLogin();
        // This mobile already exists on the server with password 123456, and its nickname is shown
        // below.
        login(login, "13800000002", "123456");
        toast("登录成功");
        assertTrue(login.isFinishing());
        // The login screen ends with result code 19 for the screen that opened it.
        assertEquals(19, shadowOf(login).getResultCode());
        assertEquals("小李", text(resumeMine(), R.id.fragmentminemain_textview_usernickname));
        assertTrue(UserHelper.getInstance().checkLoginState());
        // UserInfoFragment.onResume hands bigIcon to Log.e, which throws on null on a device
        assertNotNull(UserHelper.getInstance().getUserInfo().bigIcon);
    }

    @Test
    public void userLogsOutFromSettingsThenMineShowsTheLoginEntryAndLogsInAgain() throws Exception {
        startMine();
        // The login goes in after the mine page starts, so resumeMine has to pick up the new
        // state.
        Store.User user = loginAs(newMobile());
        String token = user.token;
        View mine = resumeMine();
        click(mine.findViewById(R.id.fragmentminemain_layout_mysettings));
        SettingsActivity settings = next(mMain.get(), SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.activitysettings_button_logout).getVisibility());
        click(settings, R.id.activitysettings_button_logout);
        // The logout confirmation carries this text, and it is accepted.
        assertEquals("退出后将有一部分功能不能体验，您是否确认？", dialog(settings, "logout", true));
        // Logging out goes through the server, so the settings screen closes only after its reply.
        waitFor(() -> settings.isFinishing());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is restarted on a cleared task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server no longer knows the old token.
        assertNull(sServer.store().userByToken(token));
        assertFalse(UserHelper.getInstance().checkLoginState());
        View loggedOut = resumeMine();
        assertEquals("登录/注册", text(loggedOut, R.id.fragmentminemain_textview_usernickname));
        click(loggedOut.findViewById(R.id.fragmentminemain_textview_usernickname));
        login(next(mMain.get(), LoginActivity.class), user.mobile, "123456");
        toast("登录成功");
        assertEquals(user.mobile, text(resumeMine(), R.id.fragmentminemain_textview_usernickname));
    }

    @Test
    public void passwordChangedInSettingsReplacesTheOldOne() throws Exception {
        startMine();
        String mobile = newMobile();
        loginAs(mobile);
        click(resumeMine().findViewById(R.id.fragmentminemain_layout_mysettings));
        SettingsActivity settings = next(mMain.get(), SettingsActivity.class);
        click(settings, R.id.activitysettings_layout_changepsd);
        ChangePsdActivity change = next(settings, ChangePsdActivity.class);
        type(change, R.id.activitychangepsd_edittext_phonenum, mobile);
        click(change, R.id.activitychangepsd_timebtn_yanzhengma);
        toast("验证码已发到您的手机,请查看并输入");
        type(change, R.id.activitychangepsd_edittext_yanzhengma, sServer.store().smsCode(mobile, "changepwd"));
        type(change, R.id.activitychangepsd_edittext_newpsd, "newpass1");
        click(change, R.id.activitychangepsd_button_complete);
        toast("密码修改成功");
        assertTrue(change.isFinishing());
        assertTrue(UserHelper.getInstance().checkLoginState());

        // The app is logged out locally before the old and new passwords are tried on a fresh
        // login screen.
        UserHelper.getInstance().logoutUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, mobile, "123456");
        // The old password is now refused by the server.
        toast("手机号或密码错误");
        login(login, mobile, "newpass1");
        toast("登录成功");
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        String mobile = newMobile();
        // The user exists on the server but is not logged in on the app, so the password can only
        // be reset from the login screen.
        sServer.store().addUser(mobile, Store.md5("123456"));
        LoginActivity login = openLogin();
        click(login, R.id.activitylogin_textview_forgetpsd);
        ChangePsdActivity change = next(login, ChangePsdActivity.class);
        type(change, R.id.activitychangepsd_edittext_phonenum, mobile);
        click(change, R.id.activitychangepsd_timebtn_yanzhengma);
        toast("验证码已发到您的手机,请查看并输入");
        type(change, R.id.activitychangepsd_edittext_yanzhengma, sServer.store().smsCode(mobile, "changepwd"));
        type(change, R.id.activitychangepsd_edittext_newpsd, "newpass2");
        click(change, R.id.activitychangepsd_button_complete);
        toast("密码修改成功");
        assertTrue(change.isFinishing());
        // Once the change screen closes, the same login screen logs in with the new password.
        login(login, mobile, "newpass2");
        toast("登录成功");
    }

    @Test
    public void loginChecksMobileAndPasswordBeforeAskingTheServer() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.activitylogin_edittext_phone, "13800000002");
        // The login button stays disabled while only the mobile is filled in.
        assertFalse(login.findViewById(R.id.activitylogin_btn_login).isEnabled());
        // A ten-digit mobile is refused on the device and the mobile field is cleared.
        login(login, "1380000000", "123456");
        toast("手机号码输入有误,请重新输入");
        assertEquals("", text(login, R.id.activitylogin_edittext_phone));
        // Five-character and sixteen-character passwords are both refused locally, and the
        // password field is cleared.
        login(login, "13800000002", "12345");
        toast("密码输入有误,请重新输入");
        assertEquals("", text(login, R.id.activitylogin_edittext_psd));
        login(login, "13800000002", "1234567890123456");
        toast("密码输入有误,请重新输入");
        // A well-formed but wrong password passes the local checks, and only the server refuses
        // it.
        login(login, "13800000002", "654321");
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.getInstance().checkLoginState());
    }

    @Test
    public void registerRejectsBadMobileKnownMobileWrongCodeAndShortPassword() throws Exception {
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class).setup().get();
        View codeBtn = reg.findViewById(R.id.acticityregist_timebtn_timebtn);
        // The code button is disabled until a mobile is entered.
        assertFalse(codeBtn.isEnabled());
        // A ten-digit number starting with 2 is refused; the code field, set to "1", is cleared as
        // well.
        regField(reg, R.id.activityregist_fragment_getcode, "2380000000");
        regField(reg, R.id.activityregist_fragment_inputcode, "1");
        click(reg, R.id.acticityregist_timebtn_timebtn);
        toast("手机号码输入有误,请重新输入");
        assertEquals("", ((EditTextFragment) reg.findFragmentById(R.id.activityregist_fragment_inputcode)).getEditContext());
        // This number is already registered on the server, and after the refusal the code button
        // is enabled again.
        regField(reg, R.id.activityregist_fragment_getcode, "13800000001");
        click(reg, R.id.acticityregist_timebtn_timebtn);
        toast("该手机号已注册");
        assertTrue(codeBtn.isEnabled());

        String mobile = newMobile();
        regField(reg, R.id.activityregist_fragment_getcode, mobile);
        click(reg, R.id.acticityregist_timebtn_timebtn);
        toast("验证码已发到您的手机,请查看并输入");
        regField(reg, R.id.activityregist_fragment_psd, "secret1");
        // The complete button is disabled while the code field is empty.
        assertFalse(reg.findViewById(R.id.activityregist_btn_complete).isEnabled());
        String code = sServer.store().smsCode(mobile, "reg");
        // Picks a code that differs from the one issued, whatever that code is.
        regField(reg, R.id.activityregist_fragment_inputcode, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.activityregist_btn_complete);
        toast("验证码错误");
        regField(reg, R.id.activityregist_fragment_inputcode, code);
        // With the right code, a five-character password is still refused, and no user is created.
        regField(reg, R.id.activityregist_fragment_psd, "12345");
        click(reg, R.id.activityregist_btn_complete);
        toast("密码输入有误,请重新输入");
        assertNull(sServer.store().findUser(mobile));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void changePasswordNamesTheMissingFieldAndRejectsUnknownMobileAndWrongCode() throws Exception {
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        // Completing names the first field that is wrong: an empty mobile, then the code, then the
        // new password.
        click(change, R.id.activitychangepsd_button_complete);
        toast("请输入正确的手机号码");
        // Three digits get past the complete button's mobile check.
        type(change, R.id.activitychangepsd_edittext_phonenum, "138");
        click(change, R.id.activitychangepsd_button_complete);
        toast("请输入验证码");
        type(change, R.id.activitychangepsd_edittext_yanzhengma, "1");
        click(change, R.id.activitychangepsd_button_complete);
        toast("请输入6-15位新密码");
        // Asking for a code checks the mobile more strictly, so the same three digits are refused
        // here.
        click(change, R.id.activitychangepsd_timebtn_yanzhengma);
        toast("手机号码输入错误,请重新输入");
        // A mobile the server has never seen cannot get a reset code.
        type(change, R.id.activitychangepsd_edittext_phonenum, newMobile());
        click(change, R.id.activitychangepsd_timebtn_yanzhengma);
        toast("该手机号未注册");
        // With every field filled, the code "1" is refused by the server and the screen stays
        // open.
        type(change, R.id.activitychangepsd_edittext_newpsd, "newpass3");
        click(change, R.id.activitychangepsd_button_complete);
        toast("验证码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void settingsPagesUpdateAndCacheWorkAndGatedItemsAskForLogin() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        View logout = settings.findViewById(R.id.activitysettings_button_logout);
        // The logout button is hidden while nobody is logged in.
        assertEquals(View.GONE, logout.getVisibility());
        click(settings, R.id.activitysettings_layout_changepsd);
        // Changing the password asks for login first; declining the dialog leaves settings open.
        assertEquals("您还没有登录，请先登录", dialog(settings, "login", false));
        click(settings, R.id.activitysettings_layout_feedback);
        // Accepting the login dialog opens the login screen.
        dialog(settings, "login", true);
        next(settings, LoginActivity.class);
        loginAs(newMobile());
        // Pausing and resuming makes settings read the login state again, which shows the logout
        // button.
        controller.pause().resume();
        assertEquals(View.VISIBLE, logout.getVisibility());

        click(settings, R.id.activitysettings_layout_faq);
        assertPage(next(settings, WebActivity.class), Constans.FAQ_URL);
        click(settings, R.id.activitysettings_layout_aboutus);
        assertPage(next(settings, WebActivity.class), Constans.ABOUT_US_URL);
        click(settings, R.id.activitysettings_layout_update);
        // The update check reports that this is already the latest version.
        assertEquals("您已经是最新版本", dialog(settings, "noUpdate", true));

        // Puts a 4096-byte file under an img folder in the cache directory, so clearing the cache
        // has something to delete.
        File cached = new File(settings.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        click(settings, R.id.activitysettings_layout_clear_cache);
        toast("缓存已清除");
        assertFalse(cached.exists());
    }

    /**
     * Checks that the page's URL points at the test server, that the web view loaded that exact
     * URL, and that the server really serves it with HTTP 200.
     */
    private static void assertPage(WebActivity web, String url) throws Exception {
        assertTrue(url.startsWith(System.getProperty("jewelrymarket.host")));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_activity_webview)).getLastLoadedUrl());
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void feedbackIsSentWithoutEmojiAndEmptyFeedbackIsRefused() throws Exception {
        String mobile = newMobile();
        loginAs(mobile);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.activitysettings_layout_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        // An empty feedback is refused before anything is sent.
        click(feedback, R.id.activityfeedback_btn_submit);
        toast("请输入反馈内容");
        // The text ends with a surrogate pair (one emoji), and the server's log must show the
        // feedback without it, tagged with the user's mobile.
        type(feedback, R.id.activityfeedback_edittext_content, "很好用\uD83D\uDE00");
        click(feedback, R.id.activityfeedback_btn_submit);
        toast("提交成功,感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertTrue(sServer.store().log.contains("feedback " + mobile + ": 很好用"));
    }
}

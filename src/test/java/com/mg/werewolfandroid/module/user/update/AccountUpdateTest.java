/*
 * Tests three account flows that change stored credentials: finding a password from the login
 * screen, changing it from settings, and binding a phone from settings. Each test first registers
 * a fresh user directly through the API with password first1. It then either starts at the login
 * screen or uses settingsOf to plant that user as logged in and walk to SettingsActivity. sendCode
 * gets an SMS code, and results are read back from toasts, the last recorded service call,
 * SharedPreUtils and the first row of the user table.
 */
package com.mg.werewolfandroid.module.user.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.settings.SettingsActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.greendao.MUserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Find password from the login screen; change password and bind a phone from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpdateTest {

    /** Registers a user of its own at the stand-in, so the seed users keep their passwords and numbers. */
    private static MUserInfoBean newUser(String phone) {
        TestApp.server();
        // toBlocking().first() waits for the registration's answer, so the user exists at the
        // server before any screen opens. Its password first1 is what settingsOf saves and what
        // the change-password test types as the old one.
        return ModelApiUtil.getInstance().getApi().RegisterService(MapParamsProxy.Builder().addParam("username", phone)
                .addParam("password", "first1").addParam("nickname", "路人").addParam("logintype", 1)
                .addParam("fromtype", 2).addParam("sex", 1).builder()).toBlocking().first();
    }

    /** Logs the user in as the login service does, then goes main tabs -> "me" tab -> settings. */
    private static SettingsActivity settingsOf(MUserInfoBean user) {
        // Setting the user bean and the saved password by hand takes the place of a login. It uses
        // the same password, first1, that newUser registered.
        BaseApplication.getInstance().setUserInfoBean(user);
        SharedPreUtils.setString(BaseApplication.getContext(), "password", "first1");
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // rbFour switches to the "me" tab, whose tvSettings button opens the settings screen.
        main.get().findViewById(R.id.rbFour).performClick();
        main.get().findViewById(R.id.tvSettings).performClick();
        SettingsActivity settings = TestApp.follow(main.get(), SettingsActivity.class);
        // the "me" tab's pull-to-refresh header re-posts its animation step at once until the clock moves,
        // which never happens while the paused main looper idles: the tabs go before any waiting
        main.pause().stop().destroy();
        // Only the settings screen is returned. The tests act on it and on the screens it opens.
        return settings;
    }

    private static void text(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the number and waits until it is sent. */
    private static String sendCode(Activity screen, String phone) {
        // The number goes into etUsername on both the find-password and phone-binding screens.
        text(screen, R.id.etUsername, phone);
        screen.findViewById(R.id.btnGetCode).performClick();
        TestApp.waitFor("the code to be sent", () -> "验证码验证成功".equals(TestApp.lastToast()));
        // This returns the code sent to this number. Callers either type it back or derive a wrong
        // one from it.
        return SMSSDK.lastCode(phone);
    }

    private static MUserInfoBean stored() {
        // Like the registration test, this takes the first row of the local user table as the
        // current user.
        return BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().queryBuilder().list().get(0);
    }

    @After
    public void dropSmsHandlers() {
        // SMSSDK keeps its event handlers in static fields. Clearing them after each test keeps
        // one test's screens from getting the next test's events.
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void findPasswordWithTheSentCode() {
        newUser("13900060101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnFindPassword).performClick();
        PasswordFindActivity find = TestApp.follow(login, PasswordFindActivity.class);
        String code = sendCode(find, "13900060101");
        text(find, R.id.etPassword, "second2");
        text(find, R.id.etPasswordAgain, "second2");
        // The first attempt is always wrong: "1111" if the sent code is "0000", otherwise "0000".
        text(find, R.id.etCode, "0000".equals(code) ? "1111" : "0000");
        find.findViewById(R.id.btnRegister).performClick();
        TestApp.waitFor("the wrong code's refusal", () -> "验证码错误".equals(TestApp.lastToast()));

        text(find, R.id.etCode, code);
        find.findViewById(R.id.btnRegister).performClick();
        TestApp.waitAndFollow(find, MainTabActivity.class);
        // The last UpdatePasswordService request must mark this change as a forgotten-password
        // one, with isforget "1".
        assertEquals("1", TestApp.lastCall("UpdatePasswordService").get("isforget").getAsString());
        assertEquals("13900060101", stored().getUsername());
        // After the reset the app goes on to the main tabs and keeps the new password locally.
        assertEquals("second2", SharedPreUtils.getString(find, "password"));
    }

    @Test
    public void changePasswordFromSettingsKeepsTheNextLogin() {
        SettingsActivity settings = settingsOf(newUser("13900060201"));
        settings.findViewById(R.id.btnUpdatePWD).performClick();
        PasswordUpdateActivity update = TestApp.follow(settings, PasswordUpdateActivity.class);
        text(update, R.id.etPassword, "wrong1");
        text(update, R.id.etPasswordNew, "second2");
        text(update, R.id.etPasswordNewAgain, "second2");
        update.findViewById(R.id.btnSave).performClick();
        // The wrong old password is refused with the "原密码错误" toast. The new-password fields stay
        // filled, so only the old one is retyped.
        TestApp.waitFor("the server's refusal", () -> "原密码错误".equals(TestApp.lastToast()));

        text(update, R.id.etPassword, "first1");
        update.findViewById(R.id.btnSave).performClick();
        TestApp.waitFor("the change", () -> "修改密码成功".equals(TestApp.lastToast()));
        // Success both finishes the update screen and replaces the saved password with second2.
        assertTrue(update.isFinishing());
        assertEquals("second2", SharedPreUtils.getString(update, "password"));
        // the next start's login screen logs in with what was stored
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reaching the main tabs without typing anything shows that the saved second2 is accepted
        // by the server.
        TestApp.waitAndFollow(login, MainTabActivity.class);
    }

    @Test
    public void bindPhoneFromSettings() {
        SettingsActivity settings = settingsOf(newUser("13900060301"));
        settings.findViewById(R.id.btnBindPhone).performClick();
        PhoneBindActivity bind = TestApp.follow(settings, PhoneBindActivity.class);
        // The bound number differs from the registered username 13900060301, so the check below is
        // on phonenum rather than on the login name.
        text(bind, R.id.etCode, sendCode(bind, "13900060302"));
        bind.findViewById(R.id.btnSave).performClick();
        // The wait is on the exact success toast, whose text names a default password of 123456.
        TestApp.waitFor("the binding", () -> "绑定手机号,默认密码为: 123456".equals(TestApp.lastToast()));
        assertTrue(bind.isFinishing());
        assertEquals("13900060302", stored().getPhonenum());
    }
}

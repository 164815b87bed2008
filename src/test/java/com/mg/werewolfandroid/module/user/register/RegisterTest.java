/*
 * Tests registration from the login screen's register button. registerWithCode starts the server,
 * walks to RegisterActivity, asks for an SMS code and fills in the other fields. Each test then
 * types a code and reads the outcome from toasts, the last recorded RegisterService call, the
 * local user table and SharedPreUtils. dropSmsHandlers runs after every test.
 */
package com.mg.werewolfandroid.module.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.google.gson.JsonObject;
import com.mg.base.BaseApplication;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.greendao.MUserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen with the code SMSSDK's stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Opens the register screen from the login screen's button, types a number and asks for its code. */
    private RegisterActivity registerWithCode(String phone, String password, String nickname) {
        // The returned server is not used here. The call is made before any screen is built so
        // that the server is in place for the requests that follow.
        TestApp.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegister).performClick();
        RegisterActivity register = TestApp.follow(login, RegisterActivity.class);
        text(register, R.id.etUsername, phone);
        register.findViewById(R.id.btnGetCode).performClick();
        // The wait is on the exact success toast rather than on a timer, so a code exists for this
        // number before the caller reads it with lastCode.
        TestApp.waitFor("the code to be sent", () -> "验证码验证成功".equals(TestApp.lastToast()));
        text(register, R.id.etPassword, password);
        text(register, R.id.etNickname, nickname);
        return register;
    }

    private static void text(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /**
     * Handlers registered by one test's screens would otherwise still get SMSSDK events during the
     * next test.
     */
    @After
    public void dropSmsHandlers() {
        // SMSSDK keeps them in static fields
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void wrongCodeIsRefusedAndTheSentOneRegisters() {
        String phone = "13900060001";
        RegisterActivity register = registerWithCode(phone, "wolf2024", "新村民");
        String code = SMSSDK.lastCode(phone);
        // This picks a code that always differs from the sent one: "1111" when the sent code
        // happens to be "0000", and "0000" in every other case.
        text(register, R.id.etCode, "0000".equals(code) ? "1111" : "0000");
        register.findViewById(R.id.btnRegister).performClick();
        TestApp.waitFor("the wrong code's refusal", () -> "验证码错误".equals(TestApp.lastToast()));
        JsonObject sent = TestApp.lastCall("RegisterService");
        // The wrong code must be refused before any request goes out. Either no RegisterService
        // call was recorded at all, or the last one carries a different username.
        assertTrue(sent == null || !phone.equals(sent.get("username").getAsString()));
        assertFalse(BaseApplication.getInstance().isLogin());

        text(register, R.id.etCode, code);
        register.findViewById(R.id.btnRegister).performClick();
        // With the right code, registration goes through to the main tabs. The checks below then
        // read back what the app keeps locally.
        TestApp.waitAndFollow(register, MainTabActivity.class);
        // This takes the first row of the local user table as the user just registered.
        MUserInfoBean stored = BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().queryBuilder().list().get(0);
        assertEquals(phone, stored.getUsername());
        assertEquals("新村民", stored.getNickname());
        assertEquals("wolf2024", SharedPreUtils.getString(register, "password"));
        assertEquals("1", SharedPreUtils.getString(register, "logintype"));
    }

    @Test
    public void aRegisteredNumberIsRefusedByTheServer() {
        // 13800138000 is the number the start tests log in with, so the code check passes and the
        // refusal comes from the server instead.
        RegisterActivity register = registerWithCode("13800138000", "abc123", "重名");
        text(register, R.id.etCode, SMSSDK.lastCode("13800138000"));
        register.findViewById(R.id.btnRegister).performClick();
        TestApp.waitFor("the server's refusal", () -> "该账号已注册".equals(TestApp.lastToast()));
        assertFalse(BaseApplication.getInstance().isLogin());
    }
}

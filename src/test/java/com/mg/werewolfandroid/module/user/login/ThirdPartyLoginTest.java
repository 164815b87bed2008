/*
 * Follows a QQ sign-in from LoginActivity twice. The first pass is for an account the server does
 * not know: it must pick a nickname in a dialog and then registers. The second pass comes after
 * logging out, and the account logs straight in. Each pass waits for the main tabs to be started,
 * then checks the request JSON the test server recorded, the user saved in the greenDAO session
 * and the stored login type.
 */
package com.mg.werewolfandroid.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.JsonObject;
import com.mg.base.BaseApplication;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.greendao.MUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QQ sign-in through ShareSDK's stand-in: a new account picks a nickname and registers, a known one logs straight in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private static InputNicknameFragment nicknameDialog(LoginActivity login) {
        // Pending fragment transactions run first, so a dialog that was just shown can be found by
        // its tag.
        login.getSupportFragmentManager().executePendingTransactions();
        return (InputNicknameFragment) login.getSupportFragmentManager().findFragmentByTag("nickname");
    }

    /** Waits until the screen starts the main tabs, left unbuilt: their pull-to-refresh header never settles while a test waits. */
    private static void waitForMainTabs(Activity from) {
        TestApp.waitFor("the main tabs", () -> shadowOf(from).peekNextStartedActivity() != null);
        // peek leaves the intent in place while polling, and getNextStartedActivity then takes it
        // for the check.
        assertEquals(MainTabActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newQqAccountChoosesANicknameAndIsRegistered() {
        // Called only for its effect; the returned server is not needed here.
        TestApp.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnQQ).performClick();
        TestApp.waitFor("the nickname dialog", () -> nicknameDialog(login) != null);
        assertEquals("用户未注册", TestApp.lastToast());

        InputNicknameFragment dialog = nicknameDialog(login);
        dialog.getView().findViewById(R.id.btnOK).performClick();
        // An empty nickname is refused with a toast before anything is sent.
        assertEquals("请输入昵称", TestApp.lastToast());
        ((EditText) dialog.getView().findViewById(R.id.etContent)).setText("青丘狐");
        dialog.getView().findViewById(R.id.btnOK).performClick();
        waitForMainTabs(login);

        // The QQ platform's user id is the value expected as username in the requests and the
        // stored user.
        String openId = ShareSDK.getPlatform(QQ.NAME).getDb().getUserId();
        JsonObject register = TestApp.lastCall("RegisterService");
        assertEquals(openId, register.get("username").getAsString());
        // The same logintype, 3, is expected in this register request, in the later login request
        // and in the saved preference.
        assertEquals("3", register.get("logintype").getAsString());
        assertEquals("2", register.get("fromtype").getAsString());
        MUserInfoBean stored = BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().queryBuilder().list().get(0);
        assertEquals(openId, stored.getUsername());
        assertEquals("青丘狐", stored.getNickname());
        assertEquals("3", SharedPreUtils.getString(login, "logintype"));

        // logged out, the same QQ account signs in again: the login answers and no nickname is asked
        BaseApplication.getInstance().setUserInfoBean(null);
        // With the session user cleared, a fresh login screen starts as it would after logging
        // out.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btnQQ).performClick();
        waitForMainTabs(again);
        // No nickname dialog appears this time, because the server now knows the account.
        assertNull(nicknameDialog(again));
        JsonObject login2 = TestApp.lastCall("LoginService");
        assertEquals(openId, login2.get("username").getAsString());
        assertEquals("3", login2.get("logintype").getAsString());
        assertEquals(openId, BaseApplication.getInstance().getUserInfoBean().getUsername());
    }
}

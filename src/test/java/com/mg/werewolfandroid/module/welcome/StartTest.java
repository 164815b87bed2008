/*
 * Tests the first run from the launcher screen through login to the main tabs. startToLogin drives
 * splash, guide and welcome, checks that the server and chat addresses were saved in
 * SharedPreUtils, and returns the login screen. AppStart also uses visibleStart and type. One test
 * logs in and checks the stored user; the other is refused for empty fields and then for a wrong
 * password.
 */
package com.mg.werewolfandroid.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mg.base.BaseApplication;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.torratix.commonutils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash -> settings -> guide -> welcome -> login -> main tabs, through the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Walks from the launcher to the login screen as a first run does. */
    static LoginActivity startToLogin() {
        GameServer server = TestApp.server();
        SpanshActivity splash = Robolectric.buildActivity(SpanshActivity.class).setup().get();
        GuideActivity guide = TestApp.waitAndFollow(splash, GuideActivity.class);

        ViewPager pager = guide.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // The pages are laid out after the jump, so the button is polled for rather than read at
        // once.
        TestApp.waitFor("the guide's start button", () -> visibleStart(pager) != null);
        visibleStart(pager).performClick();

        WelcomeActivity welcome = TestApp.follow(guide, WelcomeActivity.class);
        LoginActivity login = TestApp.waitAndFollow(welcome, LoginActivity.class);
        // The "http" and "openfireurl" preferences must hold the running server's addresses. This
        // shows that the start saved the configuration it received.
        assertEquals(server.baseUrl(), SharedPreUtils.getString(BaseApplication.getContext(), "http"));
        assertEquals(server.xmppAddress(), SharedPreUtils.getString(BaseApplication.getContext(), "openfireurl"));
        return login;
    }

    public static View visibleStart(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A ViewPager keeps neighbouring pages as children too, so the page is picked by
            // whether its linLayout is visible rather than by child index.
            if (page.findViewById(R.id.linLayout).getVisibility() == View.VISIBLE) {
                return page.findViewById(R.id.btnStart);
            }
        }
        // Returns null when no page shows the button yet, which is what startToLogin's waitFor
        // polls on.
        return null;
    }

    static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void startReachesTheMainTabsAfterLogin() {
        LoginActivity login = startToLogin();
        type(login, "13800138000", "abc123");
        MainTabActivity main = TestApp.waitAndFollow(login, MainTabActivity.class);
        assertNotNull(main.findViewById(R.id.rgMain));
        assertTrue(BaseApplication.getInstance().isLogin());
        // 10001 must come back as the user id of the first stored user row after logging in as
        // 13800138000.
        assertEquals("10001", BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao()
                .queryBuilder().list().get(0).getUserid());
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        LoginActivity login = startToLogin();
        type(login, "", "abc123");
        // Empty fields are refused without any wait, so the toast is already there when the click
        // returns. Only the wrong password needs the server.
        assertEquals("输入手机号", TestApp.lastToast());
        type(login, "13800138000", "");
        assertEquals("输入密码", TestApp.lastToast());

        type(login, "13800138000", "wrong");
        TestApp.waitFor("the server's refusal", () -> "密码错误".equals(TestApp.lastToast()));
        assertFalse(BaseApplication.getInstance().isLogin());
        // No activity was started, so the app stays on the login screen after the refusal.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }
}

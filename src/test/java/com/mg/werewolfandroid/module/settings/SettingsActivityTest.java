/*
 * Opens SettingsActivity from the "me" tab and checks its switches, cache clearing, account links
 * and logout. openSettings goes through FragmentFourTest.openMe every time and keeps that main
 * activity for the logout checks. It also waits until the push buttons reflect the loaded setting.
 * Push changes are checked by counting requests in the server's call log before and after a tap.
 * Sound and cache are checked in the device preferences through SharedPreUtils.
 */
package com.mg.werewolfandroid.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.mg.base.BaseApplication;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.four.FragmentFourTest;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.mg.werewolfandroid.module.user.update.PasswordUpdateActivity;
import com.mg.werewolfandroid.module.user.update.PhoneBindActivity;
import com.torratix.commonutils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings from the "me" tab: push and sound switches, cache clearing, the account links and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Replaced on every openSettings call. Logout must also finish this activity.
     */
    private MainTabActivity main;

    private SettingsActivity openSettings() {
        main = FragmentFourTest.openMe();
        main.findViewById(R.id.tvSettings).performClick();
        SettingsActivity settings = TestApp.follow(main, SettingsActivity.class);
        // Waits until one of the two push buttons is checked, that is, until the push setting has
        // been applied to the screen.
        TestApp.waitFor("the push setting", () -> ((RadioButton) settings.findViewById(R.id.rbPushOpen)).isChecked()
                || ((RadioButton) settings.findViewById(R.id.rbPushClose)).isChecked());
        return settings;
    }

    /**
     * Counts UpdatePushService calls whose ispush has the given value, written unquoted, for
     * example "\"ispush\":0". A count, compared before and after, keeps requests from earlier
     * steps from passing for the new one.
     */
    private int pushUpdates(String ispush) {
        return (int) TestApp.server().calls().stream()
                .filter(c -> c.startsWith("UpdatePushService") && c.contains("\"ispush\":" + ispush)).count();
    }

    @Test
    public void pushSwitchIsKeptOnTheServerAndSoundOnTheDevice() {
        SettingsActivity settings = openSettings();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbPushOpen)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbSoundOpen)).isChecked());
        int off = pushUpdates("0");
        settings.findViewById(R.id.rbPushClose).performClick();
        // Exactly one new switch-off request must reach the server.
        TestApp.waitFor("push to be switched off", () -> pushUpdates("0") == off + 1 && TestApp.toasted("更新成功"));
        // A new settings screen must show push as closed, so that state has to come back from the
        // server.
        SettingsActivity again = openSettings();
        assertTrue(((RadioButton) again.findViewById(R.id.rbPushClose)).isChecked());
        int on = pushUpdates("1");
        again.findViewById(R.id.rbPushOpen).performClick(); // back as the seed has it
        TestApp.waitFor("push to be switched on", () -> pushUpdates("1") == on + 1);

        again.findViewById(R.id.rbSoundClose).performClick();
        // Sound is kept on the device under "sound". The default true means a missing key counts
        // as on.
        assertFalse(SharedPreUtils.getBoolean(BaseApplication.getContext(), "sound", true));
        assertTrue(((RadioButton) openSettings().findViewById(R.id.rbSoundClose)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesTheStoredPreferences() {
        SettingsActivity settings = openSettings();
        // Sound is switched off first so the clearing has a stored value to remove.
        settings.findViewById(R.id.rbSoundClose).performClick();
        settings.findViewById(R.id.btnClearCache).performClick();
        TestApp.waitFor("the cache to be cleared", () -> TestApp.toasted("清理完成"));
        // After clearing, the key is gone and the default true comes back.
        assertTrue(SharedPreUtils.getBoolean(BaseApplication.getContext(), "sound", true));
        assertEquals("", SharedPreUtils.getString(BaseApplication.getContext(), "http", ""));
    }

    @Test
    public void accountLinksAndLogoutBackToLogin() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btnUpdatePWD).performClick();
        TestApp.follow(settings, PasswordUpdateActivity.class);
        settings.findViewById(R.id.btnBindPhone).performClick();
        TestApp.follow(settings, PhoneBindActivity.class);

        settings.findViewById(R.id.btnLoginout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the box. The user stays logged in and settings stays
        // open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.waitFor("the confirmation to close", () -> !confirm.isShowing());
        assertTrue(BaseApplication.getInstance().isLogin());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.btnLoginout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button logs out, and LoginActivity must start.
        TestApp.waitAndFollow(settings, LoginActivity.class);
        assertFalse(BaseApplication.getInstance().isLogin());
        // The greenDAO user table must be empty after logout.
        assertTrue(BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().queryBuilder().list().isEmpty());
        // Both settings and the main tabs must be finishing.
        assertTrue(settings.isFinishing() && main.isFinishing());
    }
}

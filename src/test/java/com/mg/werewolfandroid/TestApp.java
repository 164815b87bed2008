package com.mg.werewolfandroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mg.base.BaseApplication;
import com.torratix.greendao.MUserInfoBean;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test support: waits for the app's background requests, follows started activities, logs a user in. */
public final class TestApp {

    private TestApp() {
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads and answer on the main looper). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until {@code from} starts an activity of the given class, then starts it. */
    public static <T extends Activity> T waitAndFollow(final Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores a user as login does, so that screens behind the login open. */
    public static MUserInfoBean login(String userid) {
        MUserInfoBean user = new MUserInfoBean();
        user.setUserid(userid);
        user.setNickname("tester");
        BaseApplication.getInstance().setUserInfoBean(user);
        return user;
    }
}

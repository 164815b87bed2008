package com.mg.werewolfandroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.base.BaseApplication;
import com.mg.standin.GameServer;
import com.torratix.commonutils.SharedPreUtils;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.user.login.UserLoginInteractor;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MUserInfoBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Test support: waits for the app's background requests, follows started activities, logs a user in. */
public final class TestApp {

    private static GameServer server;

    private TestApp() {
    }

    /**
     * The game-server stand-in, one per test JVM, with its XMPP part on the local prosody (XMPP_PORT, or started
     * here through stubs/xmpp/prosody.sh). The app is pointed at it by the stored "http" base address.
     */
    public static GameServer server() {
        if (server == null) {
            try {
                String port = System.getenv("XMPP_PORT");
                if (port == null) {
                    Process p = new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "start").start();
                    port = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
                    if (p.waitFor() != 0 || port == null) {
                        throw new IllegalStateException("prosody did not start");
                    }
                    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                        try {
                            new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "stop").start().waitFor();
                        } catch (Exception ignored) {
                        }
                    }));
                }
                server = GameServer.start("localhost", Integer.parseInt(port.trim()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        SharedPreUtils.setString(BaseApplication.getContext(), "http", server.baseUrl());
        return server;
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
            // the main looper's clock moves on with real time, so delayed posts run as they would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Like waitFor, for screens with a pull-to-refresh list (PtrFrameLayout): runs the main looper one task at a time
     * with its clock 10 ms on per task, so the refresh animation, which reposts itself until its time is up, ends
     * (within one idle of waitFor the clock stands still and it never does). Returns once the condition holds and
     * nothing more is due.
     */
    public static void stepUntil(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (!(condition.getAsBoolean() && looper.isIdle())) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (looper.isIdle()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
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

    /** The parameters of the last call the stand-in received for the service, or null when there was none. */
    public static JsonObject lastCall(String service) {
        List<String> calls = server().calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(service + " ")) {
                return new JsonParser().parse(calls.get(i).substring(service.length() + 1)).getAsJsonObject();
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the seed user 13800138000 in through the login service, as LoginActivity does, and returns the stored user. */
    public static MUserInfoBean login() {
        server();
        final boolean[] done = {false};
        Map<String, Object> params = MapParamsProxy.Builder().addParam("username", "13800138000")
                .addParam("password", "abc123").addParam("logintype", "1").builder();
        new UserLoginInteractor().login(params, "abc123", "1", new OnSingleFinishListener() {
            @Override
            public void onSuccess(BaseBean result) {
                done[0] = true;
            }

            @Override
            public void onLoading(String msg) {
            }

            @Override
            public void onFailed(String msg) {
                fail(msg);
            }
        });
        waitFor("login", () -> done[0]);
        return BaseApplication.getInstance().getUserInfoBean();
    }
}

/*
 * Helpers shared by the Robolectric tests. server() starts GameServer once per JVM and, on every
 * call, points the app's stored base address at it; login() goes through the app's own login
 * interactor against that server. waitFor is the core: it alternates running the paused main
 * looper with short real sleeps, so work on background threads can post back. The follow helpers,
 * waitForDrawn and waitForFragment build on it, and the rest find views, fragments and recorded
 * calls.
 */
package com.mg.werewolfandroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Test support: waits for the app's background requests, follows started activities, logs a user in. */
public final class TestApp {

    /**
     * Created on first use and kept for the whole JVM, so every test shares this server and its
     * growing list of recorded calls.
     */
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
                // When XMPP_PORT is set, an XMPP server is taken to be running already, and
                // nothing is started or stopped here.
                String port = System.getenv("XMPP_PORT");
                if (port == null) {
                    Process p = new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "start").start();
                    // The start script prints the port as its first output line, and only that
                    // line is read.
                    port = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
                    // A failed script or empty output stops the run, rather than leaving the code
                    // to connect to a port that is not there.
                    if (p.waitFor() != 0 || port == null) {
                        throw new IllegalStateException("prosody did not start");
                    }
                    // Stop is registered only when this JVM started the server, and errors during
                    // shutdown are ignored.
                    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                        try {
                            new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "stop").start().waitFor();
                        } catch (Exception ignored) {
                        }
                    }));
                }
                // trim() drops surrounding whitespace from the env value or script line, which
                // parseInt would otherwise reject.
                server = GameServer.start("localhost", Integer.parseInt(port.trim()));
            } catch (Exception e) {
                // Failures are rethrown unchecked so callers need no throws clause; server stays
                // null, so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        // Robolectric gives each test fresh preferences, so the address is written on every call
        // and not only at first start.
        SharedPreUtils.setString(BaseApplication.getContext(), "http", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (requests run on Rx io threads and answer on the main looper).
     * Its clock moves on with real time, so delayed posts run as they would on a device.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Allows 15 s of real time; on timeout the failure message includes the latest toast shown
        // by the app.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs whatever is due first, so a condition already met by pending posts returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The real sleep lets io threads finish and post; idleFor then moves the paused
                // clock by the same 20 ms so that delayed posts fall due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Like {@link #waitFor}, and draws the activity's window on each pass as the display would: what moves on when the
     * screen is drawn (a pager scrolling to the tab that was tapped) gets there.
     */
    public static void waitForDrawn(Activity activity, String what, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1, since a window not yet laid out has zero
        // size and createBitmap rejects zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        waitFor(what, () -> {
            // Drawing inside the condition means every loop pass draws once before checking.
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Compared by class name, so a wrong screen fails naming both classes rather than with a
        // cast error.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        // setup() takes the new activity through create and resume to visible, as a real start
        // would.
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until {@code from} starts an activity of the given class, then starts it. */
    public static <T extends Activity> T waitAndFollow(final Activity from, Class<T> expected) {
        // peek leaves the intent queued, so follow can take it afterwards.
        waitFor(expected.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** The parameters of the last call the stand-in received for the service, or null when there was none. */
    public static JsonObject lastCall(String service) {
        List<String> calls = server().calls();
        // Scans from newest to oldest, so the latest matching call wins.
        for (int i = calls.size() - 1; i >= 0; i--) {
            // The trailing space keeps a service from matching a longer name that starts the same
            // way; for "InRoomService {...}" the JSON starts at index 13 + 1 = 14.
            if (calls.get(i).startsWith(service + " ")) {
                return new JsonParser().parse(calls.get(i).substring(service.length() + 1)).getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until the fragment (a dialog) with this tag is added to the activity with its view, and returns it. */
    public static Fragment waitForFragment(FragmentActivity activity, String tag) {
        waitFor(tag + " to be shown", () -> {
            Fragment f = fragment(activity, tag);
            return f != null && f.isAdded() && f.getView() != null;
        });
        // Looked up again after the wait, which runs pending transactions once more.
        return fragment(activity, tag);
    }

    /** The fragment with this tag in the activity once pending transactions ran, or null. */
    public static Fragment fragment(FragmentActivity activity, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Pending commits are run first; otherwise a dialog just shown is not yet found by its
        // tag.
        fm.executePendingTransactions();
        Fragment f = fm.findFragmentByTag(tag);
        // A fragment that is found but no longer added counts as absent.
        return f != null && f.isAdded() ? f : null;
    }

    /** The fragments in this manager and, below each, in its child manager. */
    public static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> all = new java.util.ArrayList<>();
        // A null list and null entries are skipped.
        for (Fragment f : fm.getFragments() == null ? List.<Fragment>of() : fm.getFragments()) {
            if (f != null) {
                all.add(f);
                // Depth first: each fragment is followed by everything in its child manager, so
                // nested fragments come right after their parent.
                all.addAll(fragments(f.getChildFragmentManager()));
            }
        }
        return all;
    }

    /** The text of a TextView under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first TextView under root that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth first over the children in order, returning the first match; for a view that is
        // not a ViewGroup the loop does not run.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child of a list (a RecyclerView's shown rows) whose TextView textId shows text, or null. */
    public static View row(ViewGroup list, int textId, String text) {
        // Only attached children are searched, so in a RecyclerView only the rows currently laid
        // out can be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View tv = list.getChildAt(i).findViewById(textId);
            if (tv instanceof TextView && text.equals(((TextView) tv).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether this toast was shown in the test (a later one may already cover it). */
    public static boolean toasted(String text) {
        // Looks through every toast of the test, not only the latest one.
        return ShadowToast.showedToast(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the seed user 13800138000 in through the login service, as LoginActivity does, and returns the stored user. */
    public static MUserInfoBean login() {
        return login("13800138000");
    }

    /** Logs a seed player in by phone number (all have the password abc123), as login() does for the seed user. */
    public static MUserInfoBean login(String phone) {
        server();
        // An array lets the anonymous listener set the flag; the listener runs on the main looper
        // that waitFor drives.
        final boolean[] done = {false};
        // The builder already encrypts this map; the password and login type are also passed to
        // login() as separate arguments.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("username", phone)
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
                // A refusal fails the test at once with the server's message, instead of running
                // out the timeout.
                fail(msg);
            }
        });
        waitFor("login", () -> done[0]);
        // Returns the user the interactor stored in the application, not the raw server answer.
        return BaseApplication.getInstance().getUserInfoBean();
    }
}

/*
 * Tests the main tabs of a logged-in seed user with Robolectric: tab switching, the push
 * registration and XMPP service that onCreate starts, and the update dialog's show, download,
 * install and failure paths. Before each test a schedule hook counts RxJava actions in a shared
 * counter, so waitForAnswers can wait until every scheduled request has finished and the main
 * looper has run its result. After each test the hook and the server's update offer are cleared so
 * nothing leaks into the next test. Where a test needs a second case, it changes stored
 * preferences or the server offer and then builds a fresh activity.
 */
package com.mg.werewolfandroid.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mg.base.BaseApplication;
import com.mg.common.xmpp.SmackService;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.torratix.commonutils.SharedPreUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

/** The main tabs as a logged-in user reaches them: the tab bar, what onCreate starts, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    /**
     * The fields the dialog shows; aFailedUpdateDownloadSaysSoAndCanBeStartedAgain swaps the
     * download path in this text to make the download fail.
     */
    private static final String UPDATE = "{\"result\":\"1\",\"message\":\"新版本1.3.1: 修复语音\",\"size\":\"12.5M\","
            + "\"ismust\":0,\"downloadurl\":\"{base}download/werewolf-1.3.1.apk\"}";

    /** Background work (the requests' io actions) scheduled and not yet done; see waitForAnswers. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countBackgroundWork() {
        // The counter is static and shared by every test, so it starts again from zero each time.
        pending.set(0);
        // Counts up when an action is scheduled, not when it runs, so queued but unstarted work
        // still holds the wait.
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    // In finally so an action that throws still lowers the count; otherwise
                    // waitForAnswers would never see zero.
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void reset() {
        // Removing the hook stops later test classes from having their actions wrapped and
        // counted.
        RxJavaHooks.setOnScheduleAction(null);
        TestApp.server().setUpdateInfo(null);
    }

    /** Waits until every request has been answered and its answer handled on the main thread. */
    private static void waitForAnswers() {
        TestApp.waitFor("the answers", () -> {
            if (pending.get() != 0) {
                return false;
            }
            // Idling delivers finished answers, and handling one may schedule another request, so
            // the count is checked again. Example: the first request ends (0), idle runs its
            // result, which schedules a follow-up (1), so this returns false and the wait goes on.
            shadowOf(Looper.getMainLooper()).idle();
            return pending.get() == 0;
        });
    }

    /** The main tabs as the logged-in seed user reaches them after login. */
    public static MainTabActivity open() {
        TestApp.login();
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    private static boolean shown(MainTabActivity main, int id) {
        // Checks the hidden state of the fragment in that container, not whether the fragment is
        // present.
        return !main.getSupportFragmentManager().findFragmentById(id).isHidden();
    }

    private static Fragment updateDialog(MainTabActivity main) {
        return TestApp.fragment(main, "updateinfo");
    }

    @Test
    public void tabBarSwitchesTheFourFragments() {
        MainTabActivity main = open();
        int[] tabs = {R.id.rbOne, R.id.rbTwo, R.id.rbThree, R.id.rbFour};
        int[] fragments = {R.id.fragment_one, R.id.fragment_two, R.id.fragment_three, R.id.fragment_four};
        assertTrue(shown(main, R.id.fragment_one));
        // Visits every tab once and out of order, ending on the first; after each click exactly
        // fragment t must show, e.g. after rbFour only fragment_four.
        for (int t : new int[]{3, 1, 2, 0}) {
            main.findViewById(tabs[t]).performClick();
            // Applies the pending hide and show transactions before their state is checked.
            main.getSupportFragmentManager().executePendingTransactions();
            for (int f = 0; f < 4; f++) {
                assertEquals("tab " + t + " fragment " + f, t == f, shown(main, fragments[f]));
            }
        }
    }

    @Test
    public void onCreateStartsPushAndTheXmppServiceOnlyWhenAnOpenfireAddressIsStored() {
        GameServer server = TestApp.server();
        open();
        // The push registration happens in the background, so the test waits for the server's call
        // log to hold it for user 10001.
        TestApp.waitFor("the push bind to register the device",
                () -> server.calls().stream().anyMatch(c -> c.startsWith("AddDeviceService") && c.contains("\"userid\":\"10001\"")));
        // No openfireurl is stored yet, so no SmackService start may be recorded.
        assertNull(startedXmppHost());

        SharedPreUtils.setString(BaseApplication.getContext(), "openfireurl", server.xmppAddress()); // as the welcome screen stores it
        // A new activity is needed because the address is only taken into account at creation.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertEquals(server.xmppAddress(), startedXmppHost());
    }

    /** The host the SmackService was started with since the last call, or null. */
    private static String startedXmppHost() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the queue of started services, so each call only sees starts made since the
        // previous call; other services are skipped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(SmackService.class.getName())) {
                return i.getStringExtra("serviceHost");
            }
        }
        return null;
    }

    @Test
    public void updateDialogOnlyWhenTheServerOffersOneAndItsButtonDownloadsAndInstalls() throws Exception {
        MainTabActivity noOffer = open();
        // A missing dialog cannot be polled for, so the test first lets the update check's answer
        // be fully handled.
        waitForAnswers();
        assertNull(updateDialog(noOffer));

        TestApp.server().setUpdateInfo(UPDATE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestApp.waitFor("the update dialog", () -> updateDialog(main) != null);
        View dialog = updateDialog(main).getView();
        assertEquals("新版本1.3.1: 修复语音", TestApp.text(dialog, R.id.tvUpdateInfo));
        assertEquals("大小：12.5M", TestApp.text(dialog, R.id.tvSize));
        dialog.findViewById(R.id.btnOK).performClick();
        // The download runs in the background; the installer opens only once it completes.
        TestApp.waitFor("the installer to be opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the install URI must hold exactly the bytes the server served.
        assertEquals("werewolf installer stand-in", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        assertNull(updateDialog(main));
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndCanBeStartedAgain() {
        // Points the download at a path the server does not serve.
        TestApp.server().setUpdateInfo(UPDATE.replace("download/", "missing/"));
        MainTabActivity main = open();
        TestApp.waitFor("the update dialog", () -> updateDialog(main) != null);
        View dialog = updateDialog(main).getView();
        dialog.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the failure in the dialog", () -> "下载失败，请重试".equals(TestApp.text(dialog, R.id.tvDownloading)));
        // A second click must start a new download rather than report one still in progress.
        dialog.findViewById(R.id.btnOK).performClick();
        assertNotEquals("正在下载中，请耐心等候", TestApp.lastToast());
    }

    @Test
    public void onTheBaiduMarketChannelAnAndroidTestBuildGetsNoUpdateDialog() throws Exception {
        TestApp.server().setUpdateInfo(UPDATE);
        Application app = RuntimeEnvironment.getApplication();
        // Sets the channel in the app's own package metadata, where the activity's channel check
        // reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "baidumarket");
        SharedPreUtils.setString(app, "isandroidtest", "1");
        MainTabActivity main = open();
        waitForAnswers();
        assertNull(updateDialog(main));

        // Same channel with the flag off: the dialog appears again, so the flag alone suppressed
        // it.
        SharedPreUtils.setString(app, "isandroidtest", "0");
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestApp.waitFor("the update dialog", () -> updateDialog(again) != null);
    }
}

/*
 * Drives the push path from delivery to tap: a JSON message handed to PushManager.deliverMessage
 * becomes one posted notification, and firing its content intent shows where it leads (a web page,
 * a chat, a room join, or the start screens when nothing is open). setUp gives each test a running
 * GameServer, a logged-in user, exactly one MainTabActivity and an empty notification tray, so
 * counts of notifications and started activities begin at zero. Results are read either from
 * screens Robolectric builds out of the started intents or from the service calls the GameServer
 * recorded.
 */
package com.mg.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.other.X5WebsiteActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;
import com.mg.werewolfandroid.module.user.message.SendMessageActivity;
import com.mg.werewolfandroid.module.welcome.GuideActivity;
import com.mg.werewolfandroid.module.welcome.SpanshActivity;
import com.mg.werewolfandroid.module.welcome.StartTest;
import com.mg.werewolfandroid.module.welcome.WelcomeActivity;
import com.torratix.commonutils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push messages from the Baidu push stand-in: BaiduPushMessageReceiver posts a notification, a tap on it goes
 * through NotificationReceiver to MainTabActivity, which opens what the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Shared GameServer whose recorded calls show what the app sent after a tap.
     */
    private GameServer server;
    private Application app;
    /**
     * The only open screen, on which the activities started by a tap are looked for.
     */
    private MainTabActivity main;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.login();
        app = RuntimeEnvironment.getApplication();
        // Closes screens left over from earlier tests, so taps are routed to the main screen built
        // on the next line.
        ActivityManager.getAppManager().finishAllActivity();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Read fresh on each call; the shadow records every notification posted to the application's
     * manager.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers the message as the push service does and returns the one notification it posts. */
    private Notification push(String json) {
        PushManager.deliverMessage(app, json, null);
        // Delivery finishes off the test thread, so it waits for the notification before
        // asserting; requiring exactly one fails if a message posts twice.
        TestApp.waitFor("a notification", () -> notifications().size() > 0);
        assertEquals(1, notifications().size());
        return notifications().getAllNotifications().get(0);
    }

    private static String title(Notification n) {
        // Reads EXTRA_TITLE from the extras; a notification with no title throws here and so fails
        // the test.
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static void tap(Notification n) throws Exception {
        // Sending the content intent is what a tap does; its effects only appear once the main
        // looper runs, which is why every caller waits afterwards.
        n.contentIntent.send();
    }

    @Test
    public void mainTabsBindAndSendTheDeviceIdsToTheServer() {
        // The push library keeps the channel id in its own preferences file once the main tabs
        // have bound, and the test requires that same id to reach AddDeviceService.
        String channelId = app.getSharedPreferences("com.baidu.android.pushservice", Context.MODE_PRIVATE)
                .getString("channel_id", null);
        assertNotNull(channelId);
        // Calls are recorded as the service name followed by its JSON parameters, so the id is
        // matched as a quoted JSON field.
        TestApp.waitFor("AddDeviceService", () -> server.calls().stream()
                .anyMatch(c -> c.startsWith("AddDeviceService") && c.contains("\"channel_id\":\"" + channelId + "\"")));
    }

    @Test
    public void urlMessageOpensTheWebsite() throws Exception {
        // A url message carries its page address; pointing it at the server's baseUrl keeps the
        // page load local.
        Notification n = push("{\"type\":\"url\",\"title\":\"夏季联赛\",\"description\":\"报名开启\",\"url\":\""
                + server.baseUrl() + "share/event_1.html\"}");
        assertEquals("夏季联赛", title(n));
        tap(n);
        X5WebsiteActivity web = TestApp.waitAndFollow(main, X5WebsiteActivity.class);
        // The web screen must show the message title in its centre bar and load exactly the given
        // URL.
        assertEquals("夏季联赛", ((TextView) web.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals(server.baseUrl() + "share/event_1.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void privateMessageOpensTheChatWhichThenShowsTheNextOne() throws Exception {
        String message = "{\"type\":\"message\",\"title\":\"小红\",\"description\":\"在吗\",\"toid\":\"10001\","
                + "\"fromid\":\"10002\",\"fromnickname\":\"小红\",\"content\":\"在吗\"}";
        push(message);
        // Example: sender 10002 gives id 10022, so a second message from the same sender reuses
        // that slot while another sender gets its own.
        Notification n = notifications().getNotification(10022); // one notification per sender: fromid + 20
        assertEquals("小红", title(n));
        tap(n);
        // The chat is started from main, so its intent appears in main's queue of started
        // activities.
        TestApp.waitFor("the chat to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is turned into a real activity so that the chat's title and message list can
        // be checked.
        ActivityController<SendMessageActivity> chat = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        assertEquals("与小红聊天中", ((TextView) chat.get().findViewById(R.id.tvCenter)).getText().toString());
        ListView list = chat.get().findViewById(R.id.listviewContent);
        TestApp.waitFor("the chat", () -> list.getAdapter().getCount() > 0); // the seed chat with 10002
        // The row count after the first load is the baseline, so the next message must add exactly
        // one row.
        int shown = list.getAdapter().getCount();

        // while the chat with the sender is open, the next message shows in it, with no notification
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Same sender and receiver with new text, so it counts as the next message of the open
        // chat.
        PushManager.deliverMessage(app, message.replace("在吗", "开一局"), null);
        TestApp.waitFor("the message in the chat", () -> list.getAdapter().getCount() == shown + 1);
        // The tray was emptied just before, so zero shows that the open chat took the message
        // instead of a notification.
        assertEquals(0, notifications().size());
        // Ends the chat's lifecycle so it does not stay open beyond this test.
        chat.pause().stop().destroy();
    }

    @Test
    public void inviteJoinsTheRoom() throws Exception {
        // The invite comes from user 10002, not the logged-in 10001, and names the server's XMPP
        // address, so tapping it must lead to an InRoomService call for room1001.
        Notification n = push("{\"type\":\"invite\",\"title\":\"邀请\",\"description\":\"来玩\",\"userid\":\"10002\","
                + "\"roomname\":\"room1001\",\"password\":\"\",\"roomclassopenfire\":\"" + server.xmppAddress() + "\"}");
        tap(n);
        TestApp.waitFor("InRoomService", () -> server.calls().stream()
                .anyMatch(c -> c.startsWith("InRoomService") && c.contains("room1001")));
    }

    @Test
    public void ownInviteAndMessagesForOthersAreNotShown() {
        // An invite whose userid is the logged-in user's own, a message addressed to toid 10003
        // instead of the user, and a body that is not JSON must all post nothing.
        PushManager.deliverMessage(app, "{\"type\":\"invite\",\"title\":\"邀请\",\"userid\":\"10001\",\"roomname\":\"room1001\"}", null);
        PushManager.deliverMessage(app, "{\"type\":\"message\",\"title\":\"小红\",\"toid\":\"10003\",\"fromid\":\"10002\"}", null);
        // No wait is needed for these three: push() below waits for the url message and then
        // requires exactly one notification, which fails if any of them posted.
        PushManager.deliverMessage(app, "not json", null);
        // only the next one, a url message, is shown
        assertEquals("活动", title(push("{\"type\":\"url\",\"title\":\"活动\",\"url\":\"http://127.0.0.1/\"}")));
    }

    @Test
    public void tapWithNoScreenOpenStartsTheAppWithTheMessage() throws Exception {
        Notification n = push("{\"type\":\"url\",\"title\":\"活动\",\"url\":\"http://127.0.0.1/\"}");
        // With no screen open, the tap cannot hand the message to the main tabs and has to start
        // the app instead.
        ActivityManager.getAppManager().finishAllActivity();
        tap(n);
        TestApp.waitFor("the launcher", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The start is recorded on the application, since no activity exists to start it.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SpanshActivity.class.getName(), start.getComponent().getClassName());
        // The whole message travels as a JSON string extra, recognised here by its quoted title.
        assertTrue(start.getStringExtra("INTENT_NOTIFICATION_INFO").contains("\"活动\""));

        // the message is handed on along the start path to the login, which hands it to the main tabs
        SpanshActivity splash = Robolectric.buildActivity(SpanshActivity.class, start).setup().get();
        GuideActivity guide = TestApp.waitAndFollow(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        // Moves the guide to its last page without a scroll animation, where the start button is
        // looked for.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        TestApp.waitFor("the guide's start button", () -> StartTest.visibleStart(pager) != null);
        StartTest.visibleStart(pager).performClick();
        // The click starts WelcomeActivity directly, so follow is used with no wait.
        WelcomeActivity welcome = TestApp.follow(guide, WelcomeActivity.class);
        LoginActivity login = TestApp.waitAndFollow(welcome, LoginActivity.class);
        // The extra must still hold the title after passing through splash, guide and welcome.
        assertTrue(login.getIntent().getStringExtra("INTENT_NOTIFICATION_INFO").contains("\"活动\""));
    }
}

package com.mg.werewolfandroid.module.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mg.common.xmpp.RoomManager;
import com.mg.common.xmpp.SmackConnection;
import com.mg.common.xmpp.SmackService;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.xl.rtmpaudio.RtmpPublisher;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Test support for the game room: the seed user joins "欢乐狼人杀" (room1001) from the lobby, the
 * stand-in posts the room's events, and after each test the XMPP connection is closed and the room
 * is put back as it was.
 */
final class GameRooms {
    static final String ROOM = "room1001";

    static GameServer server;
    private static String before;
    private static ActivityController<GameActivity> game;
    private static ServiceController<SmackService> smack;

    private GameRooms() {
    }

    /** Logs the seed user in and remembers the room as the stand-in holds it. */
    static void setUp() {
        server = TestApp.server();
        before = server.roomInfo(ROOM);
        TestApp.login();
    }

    /** From the main tabs: taps the room in the lobby's list and follows the app into the game screen. */
    static GameActivity join() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestApp.waitFor("the lobby to list the room", () -> row(main.getWindow().getDecorView(), "欢乐狼人杀") != null);
        row(main.getWindow().getDecorView(), "欢乐狼人杀").findViewById(R.id.viewAll).performClick();
        TestApp.waitFor("the game screen to be started", () -> {
            runStartedServices();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(main).getNextStartedActivity();
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity activity = game.get();
        TestApp.waitFor("the room's players", () -> shown(activity, R.id.recyclerViewPlayer).size() > 0);
        return activity;
    }

    /** Runs the SmackService starts the app asked for, as the system would. */
    static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (smack == null) {
                smack = Robolectric.buildService(SmackService.class, intent).create();
            }
            smack.withIntent(intent).startCommand(0, 0);
        }
    }

    /** Posts an event into the room as the game server does; the room's state in the stand-in follows it. */
    static void post(String event) {
        if (!server.postEvent(ROOM, event)) {
            throw new AssertionError("the stand-in could not post " + event);
        }
    }

    /** The texts of each row of a list on the game screen, as its adapter binds them. */
    static List<String> shown(GameActivity activity, int listId) {
        return shown((RecyclerView) activity.findViewById(listId));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView).trim());
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * A row, bound by its adapter, of the first visible list under root that has a row showing
     * this text (rows are read through the adapter: Robolectric lays out no text, so a list may
     * get no height on its small default screen).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (texts(holder.itemView).contains(text)) {
                    return holder.itemView;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Leaves the room, closes the XMPP connections (on this thread, so their last broadcast is
     * done before the next test), waits until the stand-in saw the player go, and gives the room
     * back its state from before the test.
     */
    static void tearDown() {
        server.postEvent(ROOM, "{\"roomstate\":\"-1\"}");
        if (game != null) {
            game.destroy();
            game = null;
        }
        RoomManager.leaveRoom();
        for (SmackConnection connection : SmackService.hashMapConnection.values()) {
            connection.getmConnection().disconnect();
        }
        SmackService.hashMapConnection.clear();
        if (smack != null) {
            smack.destroy();
            smack = null;
        }
        TestApp.waitFor("the stand-in to see the player leave", () -> !server.roomInfo(ROOM).contains("\"10001\""));
        TestApp.waitFor("the microphone to close", () -> !RtmpPublisher.sharedInstance().isPublishing());
        server.postEvent(ROOM, before.replace("\"action\":\"roominfo\"", "\"restored\":\"1\""));
        GameInfoData.clearGameDate();
    }
}

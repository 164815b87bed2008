package com.mg.werewolfandroid.module.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.base.BaseApplication;
import com.mg.common.xmpp.RoomManager;
import com.mg.common.xmpp.SmackConnection;
import com.mg.common.xmpp.SmackService;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.TimeUtils;
import com.xl.rtmpaudio.RtmpPublisher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ReconnectionManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support for the game room: the seed user (月光村长, 10001) joins "欢乐狼人杀" (room1001, with
 * 小红帽 10002 on seat 1 and 孤狼 10003 on seat 2) from the lobby, the stand-in posts the room's
 * events, and after each test the XMPP connection is closed and the room is put back as it was.
 */
final class GameRooms {
    static final String ROOM = "room1001";

    /**
     * Set in setUp and read by almost every helper, so calling a helper before setUp dereferences
     * null.
     */
    static GameServer server;
    /**
     * The room's JSON from before the test. tearDown posts it again with its action field
     * replaced.
     */
    private static String before;
    /**
     * Built by join and destroyed and cleared by tearDown. It is static so tearDown can reach it
     * without the test handing it back.
     */
    static ActivityController<GameActivity> game;
    /**
     * Created from the first started-service intent and reused for every later one, so all starts
     * in a test reach one service instance until tearDown destroys it.
     */
    private static ServiceController<SmackService> smack;

    private GameRooms() {
    }

    /**
     * Logs the seed user in, with the main XMPP address stored as the start-up settings store it,
     * and remembers the room as the stand-in holds it.
     */
    static void setUp() {
        server = TestApp.server();
        // Taken before login and before this test posts any event, so the saved state holds none
        // of the test's changes.
        before = server.roomInfo(ROOM);
        TestApp.login();
        // MainTabActivityTest shows that the main tabs start SmackService only when this
        // preference is set, so join depends on this line.
        SharedPreUtils.setString(BaseApplication.getContext(), "openfireurl", server.xmppAddress());
    }

    /** From the main tabs: taps the room in the lobby's list and follows the app into the game screen. */
    static GameActivity join() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Each poll first hands any queued service starts to SmackService, then searches the whole
        // decor view for a visible list row that shows the room's title.
        TestApp.waitFor("the lobby to list the room", () -> {
            runStartedServices();
            return row(main.getWindow().getDecorView(), "欢乐狼人杀") != null;
        });
        // The room's double-tap guard keeps its last tap across tests while the fake clock starts
        // again with each, so that tap is moved out of the guard's 800 ms.
        ReflectionHelpers.setStaticField(TimeUtils.class, "lastClickTime", System.currentTimeMillis() - 800);
        // row returns a holder created and bound just for the search, so the click reaches
        // whatever listener the adapter set on viewAll while binding.
        row(main.getWindow().getDecorView(), "欢乐狼人杀").findViewById(R.id.viewAll).performClick();
        TestApp.waitFor("the game screen to be started", () -> {
            runStartedServices();
            // peek leaves the intent queued, so the getNextStartedActivity call below still
            // receives it.
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup runs the activity through create, start and resume with the intent the lobby
        // built.
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity activity = game.get();
        // An empty player list means the room's data has not reached the screen yet.
        TestApp.waitFor("the room's players", () -> shown(activity, R.id.recyclerViewPlayer).size() > 0);
        return activity;
    }

    /** Runs the SmackService starts the app asked for, as the system would. */
    static void runStartedServices() {
        Intent intent;
        // Drains every queued start, not just the first. A start left in the queue would be picked
        // up by a later call instead.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (smack == null) {
                smack = Robolectric.buildService(SmackService.class, intent).create();
            }
            // Each intent is delivered with flags 0 and start id 0, whether it created the service
            // or not.
            smack.withIntent(intent).startCommand(0, 0);
        }
    }

    /** Posts an event into the room as the game server does; the room's state in the stand-in follows it. */
    static void post(String event) {
        // A refused post becomes an assertion failure here, so the test stops at the event that
        // could not be delivered.
        if (!server.postEvent(ROOM, event)) {
            throw new AssertionError("the stand-in could not post " + event);
        }
    }

    /**
     * Posts the room's "roominfo" as the stand-in holds it with some fields changed: "key=value"
     * for the room, "userid.key=value" for a player, e.g. postRoomInfo("roomstate=0",
     * "10001.roleid=3") for a night where the player is the seer.
     */
    static void postRoomInfo(String... changes) {
        JsonObject info = new JsonParser().parse(server.roomInfo(ROOM)).getAsJsonObject();
        for (String change : changes) {
            // The split is at the first '='. A change with no '=' makes indexOf return -1, and
            // substring then throws.
            String key = change.substring(0, change.indexOf('='));
            String value = change.substring(change.indexOf('=') + 1);
            JsonObject target = info;
            // For "10001.roleid=3" the key holds a dot. The loop picks the player whose userid is
            // "10001", and the key becomes "roleid". If no player matches, target stays the room
            // object, so the field lands on the room instead.
            if (key.contains(".")) {
                for (JsonElement player : info.getAsJsonArray("roomplayer")) {
                    // The loop does not stop at a match, so if two players share the userid, the
                    // last one is changed.
                    if (player.getAsJsonObject().get("userid").getAsString().equals(key.substring(0, key.indexOf('.')))) {
                        target = player.getAsJsonObject();
                    }
                }
                key = key.substring(key.indexOf('.') + 1);
            }
            // addProperty with a String always stores a JSON string, so "3" goes in as "3" and not
            // as a number.
            target.addProperty(key, value);
        }
        post(info.toString());
    }

    /** The texts of each row of a list on the game screen, as its adapter binds them. */
    static List<String> shown(GameActivity activity, int listId) {
        return shown((RecyclerView) activity.findViewById(listId));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> shown(RecyclerView list) {
        // Gives one entry per adapter item, whether or not the item is laid out; a list with no
        // adapter gives an empty list.
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // texts leaves a space after each TextView, and trim removes the trailing one.
            rows.add(texts(bound(list, i)).trim());
        }
        return rows;
    }

    /** Row i of a list as its adapter binds it (Robolectric lays out no text, so lists may get no height). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bound(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is made for every call and typed by getItemViewType, so lists with
        // several row layouts get the right one. The holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Taps the seat of a player on the game screen. */
    static void tapSeat(GameActivity game, int seatIndex) {
        // seatIndex is the adapter position; the click reaches the listener that binding set on
        // R.id.view.
        bound((RecyclerView) game.findViewById(R.id.recyclerViewPlayer), seatIndex).findViewById(R.id.view).performClick();
    }

    /**
     * Walks the tree depth first and joins each TextView's text with a trailing space, so a row
     * holding "A" and then "B" gives "A B ". A TextView's own children are not visited, and other
     * leaf views add nothing.
     */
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

    /** The row, bound by its adapter, of the first visible list under root that has a row showing this text. */
    static View row(View root, String text) {
        // A hidden or gone view cuts off its whole subtree, so a list on a hidden page never
        // matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A RecyclerView is searched through its adapter and not through its children. Rows that
        // are off screen or never laid out count too, and a list with no matching row returns null
        // without descending further.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = bound(list, i);
                // The match is by substring over the joined texts, so part of a title is enough.
                if (texts(row).contains(text)) {
                    return row;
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

    /** Records the views a layer of the game screen shows, which animations may take away again soon. */
    static List<View> recordShown(ViewGroup layer) {
        List<View> shown = new ArrayList<>();
        // Only additions are recorded and nothing is ever removed, so views that an animation adds
        // and then removes stay in the list. The listener replaces any the layer had, and only
        // views added after this call are seen.
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** The open dialog that shows this text, or null. */
    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so of several showing dialogs with the text, the one shown last
        // is returned. Dialogs that have been dismissed are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && TestApp.withText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits for an open dialog with this button (or text) and taps it. */
    static void tapInDialog(String text) {
        TestApp.waitFor("a dialog with " + text, () -> dialogWith(text) != null);
        // dialogWith is called again after the wait and returns the dialog the wait found, unless
        // it closed in between.
        TestApp.withText(dialogWith(text).getWindow().getDecorView(), text).performClick();
    }

    /** Waits until the game screen shows the dialog fragment with this tag, and returns its view. */
    static View dialogFragment(GameActivity game, String tag) {
        TestApp.waitFor("the dialog " + tag, () -> {
            // Without this, a show() that has not been committed yet would not be found by its
            // tag.
            game.getSupportFragmentManager().executePendingTransactions();
            DialogFragment f = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment that exists but has not yet created its view does not end the wait.
            return f != null && f.getView() != null;
        });
        View view = game.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertNotNull(view);
        return view;
    }

    /** Waits until the stand-in was called with this service and these words in its parameters. */
    static void waitForCall(String service, String... params) {
        TestApp.waitFor(service + " to be called", () -> calledWith(service, params));
    }

    static boolean calledWith(String service, String... params) {
        for (String call : server.calls()) {
            // A call matches when it starts with the service name and a space and contains every
            // param as a substring. With no params, any call to the service matches.
            boolean all = call.startsWith(service + " ");
            for (String p : params) {
                all &= call.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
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
        // The room is left before the connections close.
        RoomManager.leaveRoom();
        for (SmackConnection connection : SmackService.hashMapConnection.values()) {
            // Automatic reconnection is turned off before the disconnect, so the connection does
            // not come back after the test.
            ReconnectionManager.getInstanceFor(connection.getmConnection()).disableAutomaticReconnection();
            connection.getmConnection().disconnect();
        }
        // Emptied so the next test's join starts without this test's connections.
        SmackService.hashMapConnection.clear();
        if (smack != null) {
            smack.destroy();
            // Cleared so the next runStartedServices builds a new service instance.
            smack = null;
        }
        // Checks the room's JSON for the quoted user id "10001".
        TestApp.waitFor("the stand-in to see the player leave", () -> !server.roomInfo(ROOM).contains("\"10001\""));
        TestApp.waitFor("the microphone to close", () -> !RtmpPublisher.sharedInstance().isPublishing());
        // The saved JSON is posted with its "action":"roominfo" pair changed to "restored":"1".
        server.postEvent(ROOM, before.replace("\"action\":\"roominfo\"", "\"restored\":\"1\""));
        // The game's static data would otherwise carry this room's state into the next test.
        GameInfoData.clearGameDate();
        GameInfoData.userSpeakingUserID = "";
    }
}

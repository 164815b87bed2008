/*
 * Covers a room before its game starts: joining and the seat list, the ready toggle, chat,
 * role-targeted system messages, the mic queue, observers, kicks, gifts, leaving, the home key and
 * a lost connection. Every test calls GameRooms.join itself after setUp, drives the GameActivity
 * it gets by clicks and posted events, and checks toasts, GameInfoData and the requests seen by
 * calledWith or waitForCall. Where the server side matters, server.roomInfo(GameRooms.ROOM) is
 * read back to see who is still in the room.
 */
package com.mg.werewolfandroid.module.game;

import static com.mg.werewolfandroid.module.game.GameRooms.calledWith;
import static com.mg.werewolfandroid.module.game.GameRooms.dialogFragment;
import static com.mg.werewolfandroid.module.game.GameRooms.post;
import static com.mg.werewolfandroid.module.game.GameRooms.row;
import static com.mg.werewolfandroid.module.game.GameRooms.server;
import static com.mg.werewolfandroid.module.game.GameRooms.shown;
import static com.mg.werewolfandroid.module.game.GameRooms.tapInDialog;
import static com.mg.werewolfandroid.module.game.GameRooms.tapSeat;
import static com.mg.werewolfandroid.module.game.GameRooms.waitForCall;
import static com.mg.werewolfandroid.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.xmpp.SmackService;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;

import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Joining a room from the lobby, and the room before its game starts: seats, chat, observers, kicks, gifts, leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {

    @Before
    public void setUp() {
        // Joining is left to each test, so every test holds its own GameActivity.
        GameRooms.setUp();
    }

    @After
    public void tearDown() {
        GameRooms.tearDown();
    }

    @Test
    public void joiningFromTheLobbyShowsTheRoomAndItsEvents() {
        GameActivity game = GameRooms.join();
        assertEquals("欢乐狼人杀", ((TextView) game.findViewById(R.id.tvTitle)).getText().toString());
        // Three of nine seats are taken; the seat list still shows all nine, each as seat number
        // and nickname.
        assertEquals("3/9", ((TextView) game.findViewById(R.id.tvNum)).getText().toString());
        List<String> seats = shown(game, R.id.recyclerViewPlayer);
        assertEquals(9, seats.size());
        assertEquals("1 小红帽", seats.get(0));
        assertEquals("3 月光村长", seats.get(2));

        post("{\"action\":\"systemmsg\",\"effect\":\"1\",\"isshowbottom\":\"1\",\"toroleid\":\"0\",\"content\":\"游戏即将开始\"}");
        TestApp.waitFor("the system message on the game screen",
                () -> shown(game, R.id.recyclerViewMessage).contains("游戏即将开始"));
    }

    @Test
    public void readyAndNotReady() {
        GameActivity game = GameRooms.join();
        View ready = game.findViewById(R.id.tvReady);
        // The ready state is held in the view's tag, "0" or "1", and changes only after the server
        // answers, hence the waits.
        assertEquals("0", ready.getTag());
        ready.performClick();
        TestApp.waitFor("the room to show the player ready", () -> "1".equals(ready.getTag()));
        assertEquals("更新成功", TestApp.lastToast());
        ready.performClick();
        TestApp.waitFor("the room to show the player not ready", () -> "0".equals(ready.getTag()));
        // The toggle must have sent isready 1 and then isready 0.
        assertTrue(calledWith("UpdateReadyService", "\"isready\":\"1\"") && calledWith("UpdateReadyService", "\"isready\":\"0\""));
    }

    @Test
    public void roomChatIsShownBackAndEmptyTextIsRefused() {
        GameActivity game = GameRooms.join();
        EditText text = game.findViewById(R.id.etMessage);
        // With the field empty the send is refused with "请输入消息".
        game.findViewById(R.id.tvSendMessage).performClick();
        assertEquals("请输入消息", TestApp.lastToast());

        text.setText("大家好");
        game.findViewById(R.id.tvSendMessage).performClick();
        View right = game.getFragmentGameRight().getView();
        TestApp.waitFor("the chat in the room's messages", () -> row(right, "大家好") != null);
        // Runs of spaces collapse to one so the check ignores the spacing between nickname and
        // text.
        assertEquals("月光村长 大家好 ", GameRooms.texts(row(right, "大家好")).replaceAll(" +", " "));
        assertEquals("", text.getText().toString());
        assertTrue(calledWith("AddRoomMessageService", "\"content\":\"大家好\""));
    }

    @Test
    public void systemMessagesReachOnlyTheRolesTheyAreFor() {
        GameActivity game = GameRooms.join();
        // The first message is only for roleid 2, which the local player does not hold, so a
        // single entry, "天亮了", proves it was dropped.
        post("{\"action\":\"systemmsg\",\"effect\":\"1\",\"isshowbottom\":\"1\",\"toroleid\":\"2\",\"content\":\"狼人请睁眼\"}");
        post("{\"action\":\"systemmsg\",\"effect\":\"2\",\"isshowbottom\":\"1\",\"toroleid\":\"0\",\"timeout\":\"3000\",\"content\":\"天亮了\"}");
        TestApp.waitFor("the message for everyone", () -> shown(game, R.id.recyclerViewMessage).contains("天亮了"));
        assertEquals(1, shown(game, R.id.recyclerViewMessage).size());
        // effect 2 also shows the text in the reLayoutAnimation2 layer and in the right drawer's
        // messages.
        assertNotNull(withText(game.findViewById(R.id.reLayoutAnimation2), "天亮了"));
        assertNotNull(row(game.getFragmentGameRight().getView(), "天亮了"));
    }

    @Test
    public void theMicQueueAndTheObservers() {
        GameActivity game = GameRooms.join();
        // Before the game the mic control joins the queue through AddPaiMaiService; roompm of
        // length 1 holds only the local player.
        game.findViewById(R.id.tvControlMic).performClick();
        waitForCall("AddPaiMaiService");
        TestApp.waitFor("the queue in the room", () -> GameInfoData.roompm != null && GameInfoData.roompm.length() == 1);
        game.findViewById(R.id.ivPMList).performClick();
        RecyclerView queue = dialogFragment(game, "PMList").findViewById(R.id.recyclerView);
        assertEquals("[月光村长]", shown(queue).toString());

        // Here ivCommonAll switches the player to observing, and the count drops from 3/9 to 2/9.
        game.findViewById(R.id.ivCommonAll).performClick();
        TestApp.waitFor("the player among the observers", () -> GameInfoData.isObserver);
        assertEquals("切换旁观成功", TestApp.lastToast());
        assertEquals("2/9", ((TextView) game.findViewById(R.id.tvNum)).getText().toString());
        game.findViewById(R.id.ivObList).performClick();
        RecyclerView observers = dialogFragment(game, "ObList").findViewById(R.id.recyclerView);
        assertEquals("[月光村长]", shown(observers).toString());
        assertTrue(calledWith("UpdateObService", "\"isob\":\"1\""));
    }

    @Test
    public void kickingIsLeftToTheRoomOwner() {
        GameActivity game = GameRooms.join();
        // Seat index 1 is 孤狼 (10003), whose popup offers the kick.
        tapSeat(game, 1);
        PopupWindow popup = latestPopup();
        assertEquals("孤狼", ((TextView) popup.getContentView().findViewById(R.id.tvNickname)).getText().toString());
        // The kick request goes out, but the server refuses it because 10002 owns the room, and
        // roomInfo still lists 10003.
        popup.getContentView().findViewById(R.id.tvKickUser).performClick();
        TestApp.waitFor("the server's refusal", () -> "只有房主才能踢人".equals(TestApp.lastToast()));
        assertTrue(calledWith("KickUserService", "\"kickid\":\"10003\""));
        assertTrue(server.roomInfo(GameRooms.ROOM).contains("\"10003\""));
    }

    @Test
    public void beingKickedByTheOwnerEndsTheGameScreen() {
        GameActivity game = GameRooms.join();
        // 小红帽 (10002) owns the room and kicks the player out through the game server
        ModelApiUtil.getInstance().getApi().KickUserService(MapParamsProxy.Builder().addParam("userid", "10002")
                .addParam("roomname", GameRooms.ROOM).addParam("kickid", "10001").builder()).toBlocking().first();
        // The owner's kick reaches the screen as an event, which finishes the activity with
        // "你被踢出了房间".
        TestApp.waitFor("the game screen to close", game::isFinishing);
        assertEquals("你被踢出了房间", TestApp.lastToast());
    }

    @Test
    public void aGiftFliesToThePlayersSeat() {
        GameActivity game = GameRooms.join();
        tapSeat(game, 1);
        GridView gifts = latestPopup().getContentView().findViewById(R.id.gridViewGift);
        // The seat popup offers eight gifts; the first one is sent to 10003 as type 1.
        assertEquals(8, gifts.getAdapter().getCount());
        List<View> shownOnSeats = GameRooms.recordShown(game.findViewById(R.id.reLayoutGift));
        gifts.getAdapter().getView(0, null, gifts).performClick();
        // Two views appear on the seat, in order: the flying gift image, then the "+1" count.
        TestApp.waitFor("the gift count on the seat", () -> shownOnSeats.size() == 2);
        assertTrue(shownOnSeats.get(0) instanceof ImageView);
        assertEquals("+1", GameRooms.texts(shownOnSeats.get(1)).trim());
        assertTrue(calledWith("AddGiftService", "\"toid\":\"10003\"", "\"type\":\"1\""));
    }

    @Test
    public void leavingTheRoom() {
        GameActivity game = GameRooms.join();
        game.findViewById(R.id.tvQuit).performClick();
        // Leaving needs confirmation; afterwards the screen finishes and the room no longer lists
        // 10001.
        tapInDialog("确认");
        TestApp.waitFor("the game screen to close", game::isFinishing);
        TestApp.waitFor("the stand-in to free the seat", () -> !server.roomInfo(GameRooms.ROOM).contains("\"10001\""));
    }

    @Test
    public void comingBackWithinTwoMinutesOfTheHomeKeyKeepsThePlayerInTheRoom() {
        GameActivity game = GameRooms.join();
        // The home-key broadcast is followed by pause and resume through the GameRooms.game
        // controller; idling two minutes runs the main looper's delayed tasks, and the screen must
        // still be open.
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        GameRooms.game.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(game.isFinishing());
    }

    @Test
    public void aLostConnectionEndsTheGameScreen() throws Exception {
        GameActivity game = GameRooms.join();
        // Takes the first XMPP connection held in SmackService.hashMapConnection.
        XMPPTCPConnection connection = SmackService.hashMapConnection.values().iterator().next().getmConnection();
        // the network stays down: no reconnection
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
        // Reflection reaches the connection's private socket; closing it drops the link from
        // underneath, as a network loss would.
        Field socket = XMPPTCPConnection.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((Socket) socket.get(connection)).close();
        TestApp.waitFor("the game screen to close", game::isFinishing);
        assertEquals("已断开连接", TestApp.lastToast());
    }

    private static PopupWindow latestPopup() {
        // The popup appears asynchronously after the seat tap, so the latest one is awaited before
        // its content view is checked.
        TestApp.waitFor("the player's popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.getContentView() == null);
        return popup;
    }
}

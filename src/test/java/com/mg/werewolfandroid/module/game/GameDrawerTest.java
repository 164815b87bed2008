/*
 * Tests the game screen's side parts in a joined room: inviting friends from the right drawer and
 * from the left drawer, and replying to a friend's pushed message. Each test starts from
 * GameRooms.setUp and GameRooms.join, which hands back a GameActivity already in room1001, and
 * ends with GameRooms.tearDown. The right drawer opens an InviteList fragment that must be gone
 * after a successful invitation. The left drawer starts FriendListInviteActivity, which must
 * finish after sending. Sent requests are checked through calledWith and waitForCall on their JSON
 * fields.
 */
package com.mg.werewolfandroid.module.game;

import static com.mg.werewolfandroid.module.game.GameRooms.calledWith;
import static com.mg.werewolfandroid.module.game.GameRooms.dialogFragment;
import static com.mg.werewolfandroid.module.game.GameRooms.row;
import static com.mg.werewolfandroid.module.game.GameRooms.waitForCall;
import static com.mg.werewolfandroid.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.baidu.android.pushservice.PushManager;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.user.friend.FriendListInviteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game screen's side parts: inviting friends into the room (from either drawer), and replying to a friend's message. */
@RunWith(RobolectricTestRunner.class)
public class GameDrawerTest {

    /**
     * The activity GameRooms.join returned in setUp; each test gets a fresh one.
     */
    private GameActivity game;

    @Before
    public void setUp() {
        GameRooms.setUp();
        game = GameRooms.join();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        GameRooms.tearDown();
    }

    @Test
    public void friendsAreInvitedIntoTheRoom() {
        game.findViewById(R.id.ivRightArrow).performClick();
        // (the drawer slides open as it is drawn, which Robolectric does not do: its views are there all the same)
        game.getFragmentGameRight().getView().findViewById(R.id.ivInvite).performClick();
        // The invite list is added by a fragment transaction; executing pending transactions now
        // lets findFragmentByTag see it at once.
        game.getSupportFragmentManager().executePendingTransactions();
        View invite = game.getSupportFragmentManager().findFragmentByTag("InviteList").getView();
        TestApp.waitFor("the friends", () -> row(invite, "孤狼") != null);

        // The row's "view" child picks the friend; OK then sends the picked id, 10003, with the
        // room name.
        row(invite, "孤狼").findViewById(R.id.view).performClick();
        invite.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the invitation to be sent", () -> "邀请成功".equals(TestApp.lastToast()));
        assertTrue(calledWith("InviteFriendService", "\"friendids\":\"10003\"", "\"roomname\":\"room1001\""));
        // Executed again so the fragment's removal after success is applied before the null check.
        game.getSupportFragmentManager().executePendingTransactions();
        assertNull(game.getSupportFragmentManager().findFragmentByTag("InviteList"));
    }

    @Test
    public void theLeftDrawerInvitesPickedFriendsFromTheFriendList() {
        game.openLeftLayout();
        // The entry is found by its text; TestApp.follow yields the FriendListInviteActivity that
        // this click started.
        withText(game.findViewById(R.id.main_left_drawer_layout), "邀请好友").performClick();
        FriendListInviteActivity invite = TestApp.follow(game, FriendListInviteActivity.class);
        View list = invite.findViewById(R.id.recyclerView);
        TestApp.waitFor("the friends", () -> row(list, "孤狼") != null);

        // Two picks go out in one request, as friendids "10002,10003".
        row(list, "小红帽").findViewById(R.id.view).performClick();
        row(list, "孤狼").findViewById(R.id.view).performClick();
        invite.findViewById(R.id.tvRight).performClick();
        TestApp.waitFor("the invitation to be sent", () -> TestApp.toasted("邀请成功"));
        assertTrue(calledWith("InviteFriendService", "\"friendids\":\"10002,10003\"", "\"roomname\":\"room1001\""));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void aFriendsMessageIsRepliedToFromTheGame() {
        // The push is addressed to 10001 from 10002; the game screen must show its text and sender
        // in reLayoutFriends.
        PushManager.deliverMessage(game, "{\"type\":\"message\",\"title\":\"小红帽\",\"description\":\"一起玩吗\","
                + "\"toid\":\"10001\",\"fromid\":\"10002\",\"fromnickname\":\"小红帽\",\"content\":\"一起玩吗\"}", "");
        View friends = game.findViewById(R.id.reLayoutFriends);
        TestApp.waitFor("the friend's message on the game screen", () -> withText(friends, "一起玩吗") != null);
        assertNotNull(withText(friends, "小红帽"));
        friends.findViewById(R.id.tvMessageReply).performClick();

        View reply = dialogFragment(game, "RepyUsermessage");
        EditText text = reply.findViewById(R.id.etContent);
        assertEquals("回复 小红帽", text.getHint().toString());
        // OK with an empty field must be refused with "请输入内容" before real text is tried.
        reply.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入内容", TestApp.lastToast());
        text.setText("马上来");
        reply.findViewById(R.id.btnOK).performClick();
        // waitForCall blocks until a request with both fields arrives, so the toast wait follows
        // the server's answer.
        waitForCall("AddFriendMessageService", "\"friendid\":\"10002\"", "\"content\":\"马上来\"");
        TestApp.waitFor("the reply to be sent", () -> "发送成功".equals(TestApp.lastToast()));
    }
}

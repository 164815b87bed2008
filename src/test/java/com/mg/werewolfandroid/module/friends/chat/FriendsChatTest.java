/*
 * Opens the friends tabs before each test; their first page is the conversation list, found inside
 * the chat fragment. Each test waits for a conversation row by the friend's name, acts on it, then
 * checks the toast and the parameter the last call of the service carried.
 */
package com.mg.werewolfandroid.module.friends.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FragmentChat, the first page of the friends tabs: the conversations, deleting one, joining a friend's room. The
 * seed has messages from 小红帽 and 孤狼 (both in a room), 预言家小明 and 微信玩家 (in no room).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsChatTest {

    private FriendsTabActivity tab;
    private RecyclerView list;

    @Before
    public void openMessages() {
        tab = Friends.openTab();
        list = tab.findViewById(R.id.fragment_friends_chat).findViewById(R.id.recyclerView);
    }

    @Test
    public void messagesListEachConversationWithItsLastMessage() {
        // A row shows the friend's name and their last message.
        View stranger = Friends.waitRow(list, "微信玩家");
        assertNotNull(TestApp.withText(stranger, "加个好友吧"));
        assertNotNull(Friends.row(list, "孤狼"));
        // The list is asked for from page 1.
        assertEquals("1", Friends.sent("GetMessageListService", "pageindex"));
    }

    @Test
    public void longPressDeletesAConversationAfterConfirming() {
        // A long press asks for confirmation, which confirm accepts through its positive button.
        Friends.waitRow(list, "预言家小明").performLongClick();
        Friends.toastAfter("删除聊天成功", Friends::confirm);
        // 10004 is the friendid sent for 预言家小明's conversation.
        assertEquals("10004", Friends.sent("RemoveMessageService", "friendid"));
        TestApp.waitFor("the row to go", () -> Friends.row(list, "预言家小明") == null);
    }

    @Test
    public void joiningAFriendWhoIsInNoRoomShowsTheRefusal() {
        View row = Friends.waitRow(list, "微信玩家");
        // 微信玩家 is in no room, so joining ends in a refusal toast.
        Friends.toastAfter("好友不在房间中", () -> row.findViewById(R.id.tvJoinFriend).performClick());
        assertEquals("10005", Friends.sent("JoinFriendService", "friendid"));
        // No room screen is started after the refusal.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}

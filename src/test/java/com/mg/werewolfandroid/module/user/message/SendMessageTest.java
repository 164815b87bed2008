/*
 * Opens a chat from the conversations list of the friends tabs. It checks the history loaded for
 * the friend, the refusal of an empty message, and that a sent message is appended and posted with
 * the friend id. Messages are read through the ListView's adapter rather than its laid-out
 * children.
 */
package com.mg.werewolfandroid.module.user.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SendMessageActivity, the chat with one friend, opened from a conversation of the friends tabs. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {

    /** The texts of the messages the chat shows, oldest first as on screen. */
    private static List<String> shown(ListView messages) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = messages.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no recycled view builds each row anew, so every adapter item is read
            // whether or not it is on screen.
            texts.add(((TextView) adapter.getView(i, null, messages).findViewById(R.id.tvMessage)).getText().toString());
        }
        return texts;
    }

    @Test
    public void chatShowsTheFriendsMessagesAndSendsOne() {
        FriendsTabActivity tab = Friends.openTab();
        RecyclerView conversations = tab.findViewById(R.id.fragment_friends_chat).findViewById(R.id.recyclerView);
        Friends.waitRow(conversations, "孤狼").performClick();
        SendMessageActivity chat = TestApp.waitAndFollow(tab, SendMessageActivity.class);
        assertEquals("与孤狼聊天中", ((TextView) chat.findViewById(R.id.tvCenter)).getText().toString());
        ListView messages = chat.findViewById(R.id.listviewContent);
        TestApp.waitFor("the chat", () -> shown(messages).contains("刚才那局你是狼吧"));
        // The history request names the friend, 10003 for 孤狼.
        assertEquals("10003", Friends.sent("GetFriendChatListService", "friendid"));
        // The count before sending is the index where the new message is expected.
        int before = messages.getAdapter().getCount();
        // a chat with another friend opened over this one leaves this one with its own friend
        Friends.waitRow(conversations, "预言家小明").performClick();
        // The second chat is followed but not kept. The steps below still act on the first chat
        // and expect its requests to name 10003.
        TestApp.waitAndFollow(tab, SendMessageActivity.class);

        Friends.toastAfter("请输入消息", () -> chat.findViewById(R.id.btnSend).performClick());
        EditText input = chat.findViewById(R.id.etMessage);
        input.setText("今晚我是预言家");
        Friends.toastAfter("发送消息成功", () -> chat.findViewById(R.id.btnSend).performClick());
        // Sending appends exactly one item at the end and clears the input box.
        assertEquals(before + 1, messages.getAdapter().getCount());
        assertEquals("今晚我是预言家", shown(messages).get(before));
        assertEquals("", input.getText().toString());
        assertEquals("10003", Friends.sent("AddFriendMessageService", "friendid"));
        assertEquals("今晚我是预言家", Friends.sent("AddFriendMessageService", "content"));
    }
}

/*
 * Opens the contacts page before each test and waits for the 黑名单 header, which shows the list has
 * loaded. Class headers show their title with a friend count in brackets, such as "我的好友(1)", and
 * start closed, so a friend's row appears only after ivOpen on its header; friendAction chains the
 * header, settings and button taps in that order. Tests that change the contacts put them back,
 * mostly through the app and once by calling the service directly.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.user.friend.FriendSearchListActivity;
import com.mg.werewolfandroid.module.user.message.SendMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FragmentContacts, the second page of the friends tabs: the seed user's classes "我的好友" (小红帽) and "游戏搭档" (孤狼)
 * and the blacklist, and what their rows and the class dialogs do. Each test leaves the contacts as it found them.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsContactsTest {

    private FriendsTabActivity tab;
    private RecyclerView list;

    @Before
    public void openContacts() {
        tab = Friends.openTab();
        tab.findViewById(R.id.rbContacts).performClick();
        list = tab.findViewById(R.id.fragment_friends_contacts).findViewById(R.id.recyclerView);
        Friends.waitRow(list, "黑名单");
    }

    /** Taps a button of the row showing this text (a class header or a friend). */
    private void tap(String rowText, int button) {
        // The row is looked up anew each time, since the list redraws after every change.
        Friends.waitRow(list, rowText).findViewById(button).performClick();
    }

    /** Opens the edit panel of a friend's row and taps one of its buttons. */
    private void friendAction(String classTitle, String nickname, int button) {
        tap(classTitle, R.id.ivOpen);
        // ivSettings opens the friend's edit panel; its buttons appear in that row only after this
        // tap.
        tap(nickname, R.id.ivSettings);
        tap(nickname, button);
    }

    @Test
    public void contactsShowTheClassesWithTheirFriendsAndTheBlacklist() {
        Friends.waitRow(list, "我的好友(1)");
        Friends.waitRow(list, "游戏搭档(1)");
        // A friend stays hidden until their class is opened.
        assertNull(Friends.row(list, "小红帽"));
        tap("我的好友(1)", R.id.ivOpen);
        // Tapping the friend's row opens a chat carrying their friend id, 10002 for 小红帽.
        tap("小红帽", R.id.view);
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra(Constant.IntentUser.FRIENDID));
    }

    @Test
    public void aClassIsCreatedRenamedAndDeleted() {
        // On this header the settings button leads to the CreateContactClass dialog.
        tap("我的好友(1)", R.id.ivSettings);
        View create = Friends.dialog(tab, "CreateContactClass");
        // An empty class name is refused with a toast.
        Friends.toastAfter("请输入分类名称", () -> create.findViewById(R.id.btnOK).performClick());
        ((EditText) create.findViewById(R.id.etContent)).setText("狼队友");
        create.findViewById(R.id.btnOK).performClick();
        Friends.waitRow(list, "狼队友");
        assertEquals("狼队友", Friends.sent("AddFriendClassService", "classname"));

        // The new class's settings offer ivUpdate and ivDelete on its header row.
        tap("狼队友", R.id.ivSettings);
        tap("狼队友", R.id.ivUpdate);
        View rename = Friends.dialog(tab, "UpdateContactClass");
        ((EditText) rename.findViewById(R.id.etContent)).setText("村民队");
        rename.findViewById(R.id.btnOK).performClick();
        Friends.waitRow(list, "村民队");
        assertEquals("村民队", Friends.sent("UpdateFriendClassService", "classname"));

        tap("村民队", R.id.ivSettings);
        tap("村民队", R.id.ivDelete);
        // Deleting asks for confirmation; the class is gone at the end, as the test found the
        // contacts.
        Friends.toastAfter("删除分类成功", Friends::confirm);
        TestApp.waitFor("the class to go", () -> Friends.row(list, "村民队") == null);
    }

    @Test
    public void aFriendMovesToAnotherClass() {
        friendAction("我的好友(1)", "小红帽", R.id.ivMove);
        View move = Friends.dialog(tab, "MoveUserContactClass");
        // OK with no class chosen is refused with a toast.
        Friends.toastAfter("请选择移动的分类", () -> move.findViewById(R.id.btnOK).performClick());
        // The dialog lists the classes; 游戏搭档 is the one chosen.
        Friends.waitRow(move.findViewById(R.id.recyclerView), "游戏搭档").performClick();
        move.findViewById(R.id.btnOK).performClick();
        // 游戏搭档 now counts 小红帽 too, so its header reads "(2)".
        Friends.waitRow(list, "游戏搭档(2)");
        // "2" is the class id sent for 游戏搭档; the direct call below sends class 1 to put 小红帽 back.
        assertEquals("2", Friends.sent("MoveFriendClassService", "toclassid"));
        // back to where the seed has it
        ModelApiUtil.getInstance().getApi().MoveFriendClassService(MapParamsProxy.Builder()
                .addParam("friendid", "10002").addParam("toclassid", "1").builder()).toBlocking().first();
    }

    @Test
    public void aFriendIsBlacklistedAndTakenOffTheBlacklist() {
        // ivLahei blacklists after confirming; 10003 is the blackid sent for 孤狼.
        friendAction("游戏搭档(1)", "孤狼", R.id.ivLahei);
        Friends.toastAfter("拉黑成功", Friends::confirm);
        assertEquals("10003", Friends.sent("AddFriendBlackService", "blackid"));
        tap("黑名单(1)", R.id.ivOpen);
        Friends.waitRow(list, "游戏搭档");

        // On a blacklisted row ivFollow takes the friend off after confirming, and 游戏搭档 counts 1
        // again.
        tap("孤狼", R.id.ivFollow);
        Friends.toastAfter("移除成功", Friends::confirm);
        Friends.waitRow(list, "游戏搭档(1)");
        assertEquals("10003", Friends.sent("RemoveBlackListService", "blackid"));
    }

    @Test
    public void aRemovedFriendIsFoundAndAddedAgain() {
        // Deleting 小红帽 asks for confirmation, then sends her id 10002.
        friendAction("我的好友(1)", "小红帽", R.id.ivDelete);
        Friends.toastAfter("删除好友成功", Friends::confirm);
        Friends.waitRow(list, "我的好友");
        assertEquals("10002", Friends.sent("RemoveFriendService", "friendid"));

        // The page's right button opens the friend search, where she is found by name.
        tab.findViewById(R.id.fragment_friends_contacts).findViewById(R.id.ivRight).performClick();
        FriendSearchListActivity search = TestApp.follow(tab, FriendSearchListActivity.class);
        ((EditText) search.findViewById(R.id.etMessage)).setText("小红帽");
        search.findViewById(R.id.btnSearch).performClick();
        View found = Friends.waitRow(search.findViewById(R.id.recyclerView), "小红帽");
        // Adding her again restores the friendship the seed has.
        Friends.toastAfter("添加好友成功", () -> found.findViewById(R.id.addFriend).performClick());
        assertEquals("10002", Friends.sent("AddFriendService", "friendid"));
    }
}

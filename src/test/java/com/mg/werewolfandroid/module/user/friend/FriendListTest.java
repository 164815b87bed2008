/*
 * Drives the friend screens directly. FriendListActivity and FriendListSelectActivity are built
 * with Robolectric instead of being reached by navigation. The send dialog is shown on a bare
 * FragmentActivity through FragmentHelper. The @Before method logs in before every test. Rows are
 * waited for by nickname, toasts are checked through Friends.toastAfter, and Friends.sent reads a
 * parameter of a recorded request. The product-sending test gives the product back through the API
 * afterwards, so later tests see the seed pack.
 */
package com.mg.werewolfandroid.module.user.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.user.message.SendMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The friend lists: FriendListActivity and FriendListSelectActivity, which no screen opens (started as the host
 * may), the user search, and the dialog that sends a product of the pack to friends.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    /**
     * Runs before each test, so every screen is built with a logged-in user.
     */
    @Before
    public void login() {
        TestApp.login();
    }

    @Test
    public void myFriendsShowWithTheirLastMessageAndOpenTheChat() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        View wolf = Friends.waitRow(list, "孤狼");
        // The row's last-message text must be filled in, not merely present.
        assertFalse(((TextView) wolf.findViewById(R.id.tvMessage)).getText().toString().isEmpty());
        assertNotNull(Friends.row(list, "小红帽"));
        // The list asks for the first page, pageindex 1.
        assertEquals("1", Friends.sent("GetFriendListService", "pageindex"));

        wolf.performClick();
        // Clicking a row starts the chat activity instead of showing it in place. The intent
        // carries the friend id, 10003 for 孤狼.
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10003", chat.getStringExtra(Constant.IntentUser.FRIENDID));
    }

    @Test
    public void searchFindsNobodyForAnUnknownNameAndRefusesAFriendTwice() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        friends.findViewById(R.id.ivRight).performClick();
        FriendSearchListActivity search = TestApp.follow(friends, FriendSearchListActivity.class);
        EditText name = search.findViewById(R.id.etMessage);
        // The call count taken before an empty search shows that the click sends no request at
        // all.
        int calls = TestApp.server().calls().size();
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals(calls, TestApp.server().calls().size());

        name.setText("无名氏");
        // toastAfter runs the click and expects that toast, here the empty-result message for a
        // name no user has.
        Friends.toastAfter("没有更多", () -> search.findViewById(R.id.btnSearch).performClick());
        name.setText("孤狼");
        search.findViewById(R.id.btnSearch).performClick();
        View wolf = Friends.waitRow(search.findViewById(R.id.recyclerView), "孤狼");
        // 孤狼 is already the logged-in user's friend, so adding is refused with a toast.
        Friends.toastAfter("已经是好友了", () -> wolf.findViewById(R.id.addFriend).performClick());
    }

    @Test
    public void aChosenFriendIsSentAProduct() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListSelectActivity.class)
                .putExtra(Constant.IntentProduct.ID, "101").putExtra(Constant.IntentProduct.NUM, "1");
        FriendListSelectActivity select = Robolectric.buildActivity(FriendListSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        TextView send = select.findViewById(R.id.tvRight);
        // The first click selects 小红帽 and the second deselects, so sending with nobody chosen is
        // refused. A third click selects again, and the send then succeeds.
        Friends.waitRow(list, "小红帽").performClick();
        Friends.row(list, "小红帽").performClick();
        Friends.toastAfter("请选择好友", send::performClick);
        Friends.row(list, "小红帽").performClick();
        Friends.toastAfter("赠送成功", send::performClick);
        // A successful send closes the picker.
        assertTrue(select.isFinishing());
        assertEquals("10002", Friends.sent("SendProductService", "friendids"));
        assertEquals("101", Friends.sent("SendProductService", "productid"));
        // 小红帽 gives it back, so the pack holds what the seed has
        ModelApiUtil.getInstance().getApi().SendProductService(MapParamsProxy.Builder().addParam("userid", "10002")
                .addParam("friendids", "10001").addParam("productid", "101").addParam("productnum", "1").builder())
                .toBlocking().first();
    }

    @Test
    public void theSendDialogShowsTheServersRefusal() {
        FragmentActivity pack = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Offers product 104 in quantity 1. The server refuses with the not-enough-items toast,
        // yet the request to friend 10003 is still recorded.
        FragmentHelper.showSendProductListDialog(pack, "104", "1");
        View dialog = Friends.dialog(pack, "product");
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Friends.waitRow(list, "孤狼").performClick();
        Friends.toastAfter("道具数量不足", () -> dialog.findViewById(R.id.btnOK).performClick());
        assertEquals("10003", Friends.sent("SendProductService", "friendids"));
    }
}

package com.mg.werewolfandroid.module.main.one;

import static com.mg.werewolfandroid.TestApp.row;
import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.xmpp.SmackConnection;
import com.mg.common.xmpp.SmackService;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.event.EventListActivity;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;
import com.mg.werewolfandroid.module.shop.gold.GoldListActivity;
import com.mg.werewolfandroid.module.shop.main.ShopAllActivity;
import com.mg.werewolfandroid.module.shop.vip.VIPListActivity;
import com.torratix.commonutils.SharedPreUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lobby tab: room classes and their rooms, creating and entering a room, loudspeaker, first-buy offer, buttons. */
@RunWith(RobolectricTestRunner.class)
public class FragmentOneTest {

    private MainTabActivity main;
    private int mark;

    /** Opens the main tabs and waits until the first room class shows its rooms. */
    private void openLobby() {
        // Taken before open, so the login and the first room-list requests count as this test's
        // calls.
        mark = TestApp.server().calls().size();
        main = MainTabActivityTest.open();
        // list gives null until the first class's page exists and has a view, and an empty list
        // means its rooms have not arrived.
        TestApp.waitFor("the rooms of the first class", () -> list("1") != null && list("1").getChildCount() > 0);
    }

    private List<String> calls(String service, String... contains) {
        List<String> calls = TestApp.server().calls();
        // Only calls from mark on are kept. Each must start with the service name and a space and
        // contain every given substring; with no substrings, every call to the service is kept.
        return calls.subList(mark, calls.size()).stream().filter(c -> c.startsWith(service + " "))
                .filter(c -> Arrays.stream(contains).allMatch(c::contains)).collect(Collectors.toList());
    }

    /** The room list page of a room class, or null before it exists. */
    private RecyclerView list(String classId) {
        for (Fragment f : TestApp.fragments(main.getSupportFragmentManager())) {
            // A page matches on its CLASSID argument and only once its view exists, so a page
            // still being created is skipped.
            if (f instanceof FragmentRoomList && classId.equals(f.getArguments().getString(FragmentRoomList.CLASSID)) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private ViewGroup tabs() {
        // The tab views sit inside the first child of tabsRoomClass, not directly under it.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabsRoomClass)).getChildAt(0);
    }

    private String tabText(int index) {
        return ((TextView) tabs().getChildAt(index)).getText().toString();
    }

    @Test
    public void roomClassesAreTabsAndEachTabListsItsRooms() {
        openLobby();
        RecyclerView first = list("1");
        // The first tab's label ends with its list's item count in brackets, so 3 rooms give
        // "(3)". The wait allows for the label to update after the rooms load.
        TestApp.waitFor("the room count in the tab", () -> tabText(0).equals("新手场(" + first.getAdapter().getItemCount() + ")"));
        assertTrue(tabText(1).startsWith("进阶场("));
        assertEquals("高手场(0)", tabText(2));
        // The clock icon is gone for the open room and shown for the room that asks for a
        // password.
        assertEquals(View.GONE, row(first, R.id.tvTitle, "欢乐狼人杀").findViewById(R.id.ivClock).getVisibility());
        assertTrue(text(row(first, R.id.tvTitle, "欢乐狼人杀"), R.id.tvNum).endsWith("/9"));
        assertEquals(View.VISIBLE, row(first, R.id.tvTitle, "好友私密局").findViewById(R.id.ivClock).getVisibility());
        TextView count = row(first, R.id.tvTitle, "欢乐狼人杀").findViewById(R.id.tvRolenum);
        assertEquals("x3", count.getText().toString());
        // Checks the count view is at least as wide as its text measured with its own paint, so
        // the text is not cut off.
        assertTrue("the role count has room beside its picture", count.getWidth() >= count.getPaint().measureText("x3"));

        tabs().getChildAt(1).performClick();
        // The second class's rooms are looked up by a title that only that class has.
        TestApp.waitForDrawn(main, "the second class's rooms", () -> list("2") != null && row(list("2"), R.id.tvTitle, "十二人标准场") != null);
        tabs().getChildAt(2).performClick();
        // The third class's page counts only after its own room-list request with roomclassid 3 is
        // recorded.
        TestApp.waitForDrawn(main, "the third class", () -> !calls("GetRoomListService", "\"roomclassid\":\"3\"").isEmpty() && list("3") != null);
        TestApp.waitFor("its empty answer", () -> list("3").getAdapter().getItemCount() == 0);
    }

    @Test
    public void doubleTapOnTheLobbyTabRefreshesAndScrollingToTheEndAsksForTheNextPage() {
        openLobby();
        RecyclerView first = list("1");
        PtrFrameLayout pull = (PtrFrameLayout) first.getParent();
        // Waits for the first refresh to end with the content back at the top, so the double tap
        // starts from a settled list.
        TestApp.waitFor("the first refresh to settle", () -> !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        main.findViewById(R.id.rbOne).performClick();
        main.findViewById(R.id.rbOne).performClick();
        // The first load and the refresh each ask for page 1 of class 1, so at least two such
        // calls are expected.
        TestApp.waitFor("the refresh", () -> calls("GetRoomListService", "\"roomclassid\":\"1\"", "\"pageindex\":1").size() >= 2);

        // Scrolling down asks for page 2. The footer then shows the end, and the first page's rows
        // stay in the list.
        first.smoothScrollBy(0, 200);
        TestApp.waitFor("the next page", () -> !calls("GetRoomListService", "\"roomclassid\":\"1\"", "\"pageindex\":2").isEmpty());
        TestApp.waitFor("the end of the list", () -> RecyclerViewStateUtils.getFooterViewState(first) == LoadingFooter.State.TheEnd);
        assertNotNull(row(first, R.id.tvTitle, "欢乐狼人杀"));
    }

    @Test
    public void createRoomChecksTheFormThenCreatesAndEntersTheRoom() {
        openLobby();
        main.findViewById(R.id.btnCreateRoom).performClick();
        View form = TestApp.waitForFragment(main, "roomcreate").getView();
        form.findViewById(R.id.btnOK).performClick();
        // An empty name is refused first.
        assertEquals("请输入房间名称", TestApp.lastToast());
        ((EditText) form.findViewById(R.id.etRoomName)).setText("周五夜场");
        ((CheckBox) form.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        form.findViewById(R.id.btnOK).performClick();
        // With a name and only two role boxes checked, the form still refuses to send.
        assertEquals("请选择至少3个神角色", TestApp.lastToast());

        ((CheckBox) form.findViewById(R.id.checkBox3)).setChecked(true);
        form.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the room to be entered", () -> !calls("InRoomService").isEmpty());
        // Exactly one create request carries the title, 9 players, the three checked roles and 90
        // as the speaking time.
        assertEquals(1, calls("CreateRoomService", "\"roomtitle\":\"周五夜场\"", "\"maxnum\":\"9\"", "\"roomrole\":\"3,4,5\"",
                "\"roomspeaktime\":\"90\"").size());
        String roomname = calls("InRoomService").get(0).replaceAll(".*\"roomname\":\"([^\"]+)\".*", "$1");
        assertTrue(TestApp.server().roomInfo(roomname).contains("周五夜场"));
        assertNull(TestApp.fragment(main, "roomcreate"));
    }

    @Test
    public void aRoomWithAPasswordAsksForItBeforeEntering() {
        openLobby();
        row(list("1"), R.id.tvTitle, "好友私密局").findViewById(R.id.viewAll).performClick();
        View pwd = TestApp.waitForFragment(main, "roompwd").getView();
        pwd.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入密码", TestApp.lastToast());
        ((EditText) pwd.findViewById(R.id.etContent)).setText("1234");
        pwd.findViewById(R.id.btnOK).performClick();
        // A wrong password gives a toast and no InRoomService request.
        assertEquals("请输入正确的房间密码", TestApp.lastToast());
        assertTrue(calls("InRoomService").isEmpty());
        ((EditText) pwd.findViewById(R.id.etContent)).setText("8888");
        pwd.findViewById(R.id.btnOK).performClick();
        // Only the right password leads to entering room1002, and the password dialog closes.
        TestApp.waitFor("the room to be entered", () -> calls("InRoomService", "\"roomname\":\"room1002\"").size() == 1);
        assertNull(TestApp.fragment(main, "roompwd"));
    }

    @Test
    public void aRoomWithoutPasswordIsEnteredAtOnce() {
        openLobby();
        row(list("1"), R.id.tvTitle, "欢乐狼人杀").findViewById(R.id.viewAll).performClick();
        // No password dialog appears; the room is entered straight away with its name in the
        // request.
        TestApp.waitFor("the open room to be entered", () -> calls("InRoomService", "\"roomname\":\"room1001\"").size() == 1);
        assertNull(TestApp.fragment(main, "roompwd"));
    }

    private View openLoudspeaker() {
        main.findViewById(R.id.ivLouderSpeak).performClick();
        return TestApp.waitForFragment(main, "loudspeaker").getView();
    }

    @Test
    public void loudspeakerSendsWhileTheUserHasSpeakersAndShowsTheServerRefusal() {
        openLobby();
        View loud = openLoudspeaker();
        // The user's speaker count before sending, checked to have gone down by one after a send.
        int speakers = Integer.parseInt(text(loud, R.id.tvLoudNum));
        loud.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入喇叭内容", TestApp.lastToast());
        ((EditText) loud.findViewById(R.id.etContent)).setText("今晚八点开黑");
        loud.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the loudspeaker to be sent", () -> TestApp.toasted("发送喇叭成功"));
        assertEquals(1, calls("AddLoudSpeakService", "\"content\":\"今晚八点开黑\"", "\"loudtype\":\"1\"").size());
        assertNull(TestApp.fragment(main, "loudspeaker"));

        loud = openLoudspeaker();
        assertEquals(String.valueOf(speakers - 1), text(loud, R.id.tvLoudNum));
        loud.findViewById(R.id.rbType5).performClick();
        ((EditText) loud.findViewById(R.id.etContent)).setText("金色喇叭");
        loud.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the refusal", () -> TestApp.toasted("喇叭类型不存在"));
        assertNotNull(TestApp.fragment(main, "loudspeaker"));
    }

    @Test
    public void anotherPlayersLoudspeakerShowsOnTheLobbyLineOfAPlayerInNoRoom() {
        // Stored before the lobby opens, so opening it queues a SmackService start.
        SharedPreUtils.setString(BaseApplication.getContext(), "openfireurl", TestApp.server().xmppAddress()); // as the welcome screen stores it
        openLobby();
        // The first queued service start is taken to be SmackService's and delivered with start id
        // 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SmackService.class, start).create().startCommand(0, 1);
        try {
            TestApp.waitFor("the XMPP connection", () -> SmackService.hashMapConnection.containsKey(TestApp.server().xmppAddress()));
            // 小红帽 (10002) sends a loudspeaker of kind 2 from her own app
            ModelApiUtil.getInstance().getApi().AddLoudSpeakService(MapParamsProxy.Builder().addParam("userid", "10002")
                    .addParam("loudtype", "2").addParam("content", "谁来一局").builder()).subscribe();
            TextView line = main.findViewById(R.id.tvLoudSpeakerContent);
            // The lobby line shows the sender's nickname and the content joined by a colon.
            TestApp.waitFor("the loudspeaker on the lobby line", () -> "小红帽:谁来一局".contentEquals(line.getText()));
            // A kind-2 loudspeaker is expected in this exact color.
            assertEquals(Color.parseColor("#35A500"), line.getCurrentTextColor());
        } finally {
            // Connections are dropped and the map cleared even if the test fails, so later tests
            // start without them.
            for (SmackConnection connection : SmackService.hashMapConnection.values()) {
                connection.disconnect();
            }
            SmackService.hashMapConnection.clear();
        }
    }

    @Test
    public void firstBuyOfferAndLobbyButtonsOpenTheirScreens() {
        openLobby();
        main.findViewById(R.id.ivBox).performClick();
        // OK on the first-buy offer leads to the gold list, and the offer closes.
        TestApp.waitForFragment(main, "firstbuy").getView().findViewById(R.id.btnOK).performClick();
        TestApp.follow(main, GoldListActivity.class);
        assertNull(TestApp.fragment(main, "firstbuy"));
        main.findViewById(R.id.ivBox).performClick();
        // Cancel on the same offer leads to the VIP list instead.
        TestApp.waitForFragment(main, "firstbuy").getView().findViewById(R.id.btnCancel).performClick();
        TestApp.follow(main, VIPListActivity.class);

        // Each tap is followed through TestApp.follow, given the screen class that tap is expected
        // to start.
        main.findViewById(R.id.btnFriend).performClick();
        TestApp.follow(main, FriendsTabActivity.class);
        main.findViewById(R.id.btnShop).performClick();
        TestApp.follow(main, ShopAllActivity.class);
        main.findViewById(R.id.ivHeader).performClick();
        TestApp.follow(main, VIPListActivity.class);
        main.findViewById(R.id.tvCashnum).performClick();
        TestApp.follow(main, GoldListActivity.class);
        main.findViewById(R.id.btnEvent).performClick();
        TestApp.follow(main, EventListActivity.class);
    }
}

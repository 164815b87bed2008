package com.mg.werewolfandroid.module.main.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.FrameScroller;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.event.EventListActivity;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;
import com.mg.werewolfandroid.module.shop.gold.GoldListActivity;
import com.mg.werewolfandroid.module.shop.main.ShopAllActivity;
import com.mg.werewolfandroid.module.shop.vip.VIPListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lobby tab: room classes and their rooms, creating and entering a room, loudspeaker, first-buy offer, buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameScroller.class)
public class FragmentOneTest {

    private GameServer server;
    private MainTabActivity main;
    private int mark;

    /** Opens the main tabs and waits until the first room class shows its rooms. */
    private void openLobby() {
        server = TestApp.server();
        mark = server.calls().size();
        main = MainTabActivityTest.open();
        TestApp.waitFor("the rooms of the first class", () -> list("1") != null && list("1").getChildCount() > 0);
    }

    private List<String> callsSinceOpen(String service) {
        List<String> calls = server.calls();
        return calls.subList(mark, calls.size()).stream().filter(c -> c.startsWith(service + " ")).collect(Collectors.toList());
    }

    /** The room list page of a room class, or null before it exists. */
    private RecyclerView list(String classId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentRoomList && classId.equals(f.getArguments().getString(FragmentRoomList.CLASSID)) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static int rooms(RecyclerView list) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) list.getAdapter();
        return adapter.getItemCount() - adapter.getFooterViewsCount();
    }

    private static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (tv != null && title.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String tab(int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabsRoomClass)).getChildAt(0);
        return ((TextView) tabs.getChildAt(index)).getText().toString();
    }

    @Test
    public void roomClassesAreTabsAndEachTabListsItsRooms() {
        openLobby();
        RecyclerView first = list("1");
        TestApp.waitFor("the room count in the tab", () -> tab(0).equals("新手场(" + rooms(first) + ")"));
        assertTrue(tab(1).startsWith("进阶场("));
        assertEquals("高手场(0)", tab(2));

        View open = card(first, "欢乐狼人杀");
        assertEquals(View.GONE, open.findViewById(R.id.ivClock).getVisibility());
        assertTrue(text(open, R.id.tvNum).endsWith("/9"));
        assertEquals(View.VISIBLE, card(first, "好友私密局").findViewById(R.id.ivClock).getVisibility());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabsRoomClass)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestApp.waitForDrawn(main, "the second class's rooms", () -> list("2") != null && card(list("2"), "十二人标准场") != null);
        tabs.getChildAt(2).performClick();
        TestApp.waitForDrawn(main, "the third class to be asked for", () -> callsSinceOpen("GetRoomListService").stream()
                .anyMatch(c -> c.contains("\"roomclassid\":\"3\"")));
        TestApp.waitFor("the empty third class", () -> list("3") != null);
        assertEquals(0, rooms(list("3")));
    }

    @Test
    public void doubleTapOnTheLobbyTabRefreshesAndScrollingToTheEndAsksForTheNextPage() {
        openLobby();
        RecyclerView first = list("1");
        PtrFrameLayout pull = (PtrFrameLayout) first.getParent();
        TestApp.waitFor("the first refresh to settle", () -> !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        main.findViewById(R.id.rbOne).performClick();
        main.findViewById(R.id.rbOne).performClick();
        TestApp.waitFor("the refresh", () -> callsSinceOpen("GetRoomListService").stream()
                .filter(c -> c.contains("\"roomclassid\":\"1\"") && c.contains("\"pageindex\":1")).count() >= 2);

        first.smoothScrollBy(0, 200);
        TestApp.waitFor("the next page", () -> callsSinceOpen("GetRoomListService").stream()
                .anyMatch(c -> c.contains("\"roomclassid\":\"1\"") && c.contains("\"pageindex\":2")));
        TestApp.waitFor("the end of the list", () -> RecyclerViewStateUtils.getFooterViewState(first) == LoadingFooter.State.TheEnd);
        assertTrue(card(first, "欢乐狼人杀") != null);
    }

    @Test
    public void createRoomChecksTheFormThenCreatesAndEntersTheRoom() {
        openLobby();
        main.findViewById(R.id.btnCreateRoom).performClick();
        Fragment create = TestApp.waitForFragment(main, "roomcreate");
        View form = create.getView();
        form.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入房间名称", TestApp.lastToast());
        ((EditText) form.findViewById(R.id.etRoomName)).setText("周五夜场");
        ((CheckBox) form.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        form.findViewById(R.id.btnOK).performClick();
        assertEquals("请选择至少3个神角色", TestApp.lastToast());
        assertTrue(callsSinceOpen("CreateRoomService").isEmpty());

        ((CheckBox) form.findViewById(R.id.checkBox3)).setChecked(true);
        form.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the room to be entered", () -> !callsSinceOpen("InRoomService").isEmpty());
        String created = callsSinceOpen("CreateRoomService").get(0);
        assertTrue(created, created.contains("\"roomtitle\":\"周五夜场\"") && created.contains("\"maxnum\":\"9\"")
                && created.contains("\"roomrole\":\"3,4,5\"") && created.contains("\"roomspeaktime\":\"90\""));
        String roomname = server.calls().stream().filter(c -> c.startsWith("InRoomService ")).reduce((a, b) -> b).get();
        assertTrue(roomname, server.roomInfo(roomname.replaceAll(".*\"roomname\":\"([^\"]+)\".*", "$1")).contains("周五夜场"));
        assertNull(TestApp.fragment(main, "roomcreate"));
    }

    @Test
    public void aRoomWithAPasswordAsksForItBeforeEntering() {
        openLobby();
        card(list("1"), "好友私密局").findViewById(R.id.viewAll).performClick();
        View pwd = TestApp.waitForFragment(main, "roompwd").getView();
        pwd.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入密码", TestApp.lastToast());
        ((EditText) pwd.findViewById(R.id.etContent)).setText("1234");
        pwd.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入正确的房间密码", TestApp.lastToast());
        assertTrue(callsSinceOpen("InRoomService").isEmpty());

        ((EditText) pwd.findViewById(R.id.etContent)).setText("8888");
        pwd.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the room to be entered", () -> !callsSinceOpen("InRoomService").isEmpty());
        assertTrue(callsSinceOpen("InRoomService").get(0).contains("\"roomname\":\"room1002\""));
        assertNull(TestApp.fragment(main, "roompwd"));
    }

    @Test
    public void aRoomWithoutPasswordIsEnteredAtOnce() {
        openLobby();
        card(list("1"), "欢乐狼人杀").findViewById(R.id.viewAll).performClick();
        TestApp.waitFor("the room to be entered", () -> !callsSinceOpen("InRoomService").isEmpty());
        assertTrue(callsSinceOpen("InRoomService").get(0).contains("\"roomname\":\"room1001\""));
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
        int speakers = Integer.parseInt(text(loud, R.id.tvLoudNum));
        loud.findViewById(R.id.btnOK).performClick();
        assertEquals("请输入喇叭内容", TestApp.lastToast());
        ((EditText) loud.findViewById(R.id.etContent)).setText("今晚八点开黑");
        loud.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the loudspeaker to be sent", () -> "发送喇叭成功".equals(TestApp.lastToast()));
        assertTrue(callsSinceOpen("AddLoudSpeakService").get(0).contains("\"content\":\"今晚八点开黑\""));
        assertNull(TestApp.fragment(main, "loudspeaker"));

        loud = openLoudspeaker();
        assertEquals(String.valueOf(speakers - 1), text(loud, R.id.tvLoudNum));
        loud.findViewById(R.id.rbType5).performClick();
        ((EditText) loud.findViewById(R.id.etContent)).setText("金色喇叭");
        loud.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the refusal", () -> "喇叭类型不存在".equals(TestApp.lastToast()));
        assertNotNull(TestApp.fragment(main, "loudspeaker"));
    }

    @Test
    public void firstBuyOfferOpensGoldOrVip() {
        openLobby();
        main.findViewById(R.id.ivBox).performClick();
        TestApp.waitForFragment(main, "firstbuy").getView().findViewById(R.id.btnOK).performClick();
        TestApp.follow(main, GoldListActivity.class);
        assertNull(TestApp.fragment(main, "firstbuy"));
        main.findViewById(R.id.ivBox).performClick();
        TestApp.waitForFragment(main, "firstbuy").getView().findViewById(R.id.btnCancel).performClick();
        TestApp.follow(main, VIPListActivity.class);
    }

    @Test
    public void lobbyButtonsOpenFriendsShopVipGoldAndEvents() {
        openLobby();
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
        assertFalse(main.isFinishing());
    }
}

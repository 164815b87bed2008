/*
 * Exercises the shop and the user's pack through the real screens. Tests log in, open the main
 * tabs and reach ShopAllActivity or UserPackActivity. They then find product rows by visible text
 * and click their buttons. Purchases and sends are checked against the app's toasts, the lobby's
 * gold and stone counters, and the request lines GameServer records as a service name followed by
 * JSON. The pack tests compare the use button's background resource before and after each toggle,
 * because the icon is what changes on screen.
 */
package com.mg.werewolfandroid.module.shop.main;

import static com.mg.werewolfandroid.module.shop.Shop.confirm;
import static com.mg.werewolfandroid.module.shop.Shop.dialog;
import static com.mg.werewolfandroid.module.shop.Shop.lobby;
import static com.mg.werewolfandroid.module.shop.Shop.mainTabs;
import static com.mg.werewolfandroid.module.shop.Shop.openShop;
import static com.mg.werewolfandroid.module.shop.Shop.row;
import static com.mg.werewolfandroid.module.shop.Shop.tap;
import static com.mg.werewolfandroid.module.shop.Shop.text;
import static com.mg.werewolfandroid.module.shop.Shop.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.user.myproduct.UserPackActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shop from the lobby's shop button, and the same product rows in the user's pack (use, loudspeaker). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Text on the seer identity card's row, used to find that row in both the shop and the pack.
     */
    private static final String SEER_CARD = "下一局优先获得预言家身份";

    /**
     * Joins every page title with a space and trims the trailing one, so three pages give "道具 喇叭
     * 宠物".
     */
    private static String titles(PagerAdapter adapter) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.append(adapter.getPageTitle(i)).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void theShopShowsTheProductClassesAsTabsAndEachClassesProducts() {
        TestApp.login();
        ShopAllActivity shop = openShop(mainTabs().get());
        View seer = row(shop.getWindow().getDecorView(), SEER_CARD);
        View rose = row(shop.getWindow().getDecorView(), "佩戴后魅力值提升");

        // Titles are read from the adapters, so every page counts, not only those the tab strip
        // has laid out.
        assertEquals("道具 喇叭 宠物", titles(((ViewPager) shop.findViewById(R.id.pagerShop)).getAdapter()));
        assertEquals("身份卡 装扮", titles(((ViewPager) shop.findViewById(R.id.pager)).getAdapter()));
        assertEquals("500", text(seer.findViewById(R.id.tvGoldnum)));
        // A gold-priced product shows only its gold buy button and no use area.
        assertEquals(View.VISIBLE, seer.findViewById(R.id.btnGoldBuy).getVisibility());
        assertEquals(View.GONE, seer.findViewById(R.id.btnStoneBuy).getVisibility());
        assertEquals(View.GONE, seer.findViewById(R.id.linearLayoutUse).getVisibility());
        assertEquals("20", text(rose.findViewById(R.id.tvStonenum)));
        assertEquals("魅力值+10综合值+10", text(rose.findViewById(R.id.tvSummary2)));
        // the loudspeakers' class shows them as a grid with one buy button
        assertTrue(row(shop.getWindow().getDecorView(), "小喇叭").findViewById(R.id.btnBuy).isShown());
    }

    @Test
    public void buyingTakesThePricesFromTheGoldAndStonesTheLobbyShows() {
        TestApp.login();
        ActivityController<MainTabActivity> tabs = mainTabs();
        MainTabActivity main = tabs.get();
        // The balances are read before buying, so the later check holds for whatever the seed
        // account starts with.
        int gold = Integer.parseInt(text(lobby(main, R.id.tvGoldnum)));
        int stones = Integer.parseInt(text(lobby(main, R.id.tvStonenum)));
        ShopAllActivity shop = openShop(main);

        row(shop.getWindow().getDecorView(), SEER_CARD).findViewById(R.id.btnGoldBuy).performClick();
        confirm("确认花费500金币来购买吗?");
        waitForToast("购买成功");
        row(shop.getWindow().getDecorView(), "佩戴后魅力值提升").findViewById(R.id.btnStoneBuy).performClick();
        confirm("确认花费20钻石来购买吗?");
        waitForToast("购买成功");

        shop.finish();
        // The lobby is expected to reload its balance on resume, which pause().resume() triggers
        // once the shop is closed. The wait then expects gold lower by 500 and stones lower by 20.
        tabs.pause().resume();
        TestApp.waitFor("the lobby to show what is left", () -> text(lobby(main, R.id.tvGoldnum)).equals(String.valueOf(gold - 500))
                && text(lobby(main, R.id.tvStonenum)).equals(String.valueOf(stones - 20)));
    }

    @Test
    public void aProductTheUserCannotPayForIsRefused() {
        TestApp.login("13800138003"); // 600 gold
        ShopAllActivity shop = openShop(mainTabs().get());
        // Switches to the pet class so that its rows are in the view tree before the lookup.
        tap(shop.findViewById(R.id.tabsShop), "宠物");

        // The pet costs 1000 gold, more than this account's 600, so confirming ends in the
        // not-enough-gold toast instead of a purchase.
        row(shop.getWindow().getDecorView(), "陪伴你的宠物，成长值提升").findViewById(R.id.btnGoldBuy).performClick();
        confirm("确认花费1000金币来购买吗?");
        waitForToast("金币不足");
    }

    @Test
    public void sendingAProductGivesItToTheFriendsChosenInTheDialog() {
        GameServer server = TestApp.server();
        TestApp.login();
        ShopAllActivity shop = openShop(mainTabs().get());

        row(shop.getWindow().getDecorView(), SEER_CARD).findViewById(R.id.btnSendProduct).performClick();
        // The send button opens a dialog fragment tagged "product". Its rows are friends, found by
        // nickname.
        Fragment dialog = dialog(shop, "product");
        row(dialog.getView(), "小红帽").performClick();
        dialog.getView().findViewById(R.id.btnOK).performClick();

        waitForToast("赠送成功");
        // Request parameters are recorded as JSON strings, so friend id 10002 and product id 101
        // are matched as quoted text.
        assertTrue(server.calls().stream().anyMatch(c -> c.startsWith("SendProductService")
                && c.contains("\"friendids\":\"10002\"") && c.contains("\"productid\":\"101\"")));
        // The dialog counts as closed whether its removal is still pending or already done.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    private static UserPackActivity openPack() {
        TestApp.login();
        MainTabActivity main = mainTabs().get();
        // rbFour switches to the fourth main tab, whose tvPack leads to the pack.
        main.findViewById(R.id.rbFour).performClick();
        main.findViewById(R.id.tvPack).performClick();
        return TestApp.waitAndFollow(main, UserPackActivity.class);
    }

    private static int useIcon(UserPackActivity pack) {
        // Robolectric records which drawable resource built the background, giving a comparable id
        // for the use button's current icon.
        return shadowOf(row(pack.getWindow().getDecorView(), SEER_CARD).findViewById(R.id.btnUse).getBackground())
                .getCreatedFromResId();
    }

    @Test
    public void aPackItemIsSwitchedOnAndOffWithItsUseButton() {
        GameServer server = TestApp.server();
        UserPackActivity pack = openPack();
        int icon = useIcon(pack);

        row(pack.getWindow().getDecorView(), SEER_CARD).findViewById(R.id.btnUse).performClick();
        waitForToast("更新状态成功");
        // The icon is polled because it may change only after the toast has shown.
        TestApp.waitFor("the other icon", () -> useIcon(pack) != icon);
        row(pack.getWindow().getDecorView(), SEER_CARD).findViewById(R.id.btnUse).performClick();
        waitForToast("更新状态成功");
        TestApp.waitFor("the first icon again", () -> useIcon(pack) == icon);

        List<String> uses = server.calls().stream().filter(c -> c.startsWith("UpdateProductUseService")).collect(Collectors.toList());
        // The last two update calls must be one switch-on and one switch-off, in either order.
        // Joining them lets two contains checks cover both. This throws an index error if fewer
        // than two calls were recorded.
        String last2 = uses.get(uses.size() - 2) + uses.get(uses.size() - 1);
        assertTrue(last2, last2.contains("\"isuse\":\"1\"") && last2.contains("\"isuse\":\"0\""));
    }

    @Test
    public void aLoudspeakerInThePackOpensTheLoudspeakerWithItsKind() {
        UserPackActivity pack = openPack();
        tap(pack.findViewById(R.id.tabsThree), "喇叭");

        row(pack.getWindow().getDecorView(), "大喇叭").findViewById(R.id.btnUse).performClick();
        View loudspeaker = dialog(pack, "loudspeaker").getView();
        // The big loudspeaker's kind reaches the dialog, which preselects rbType2.
        assertTrue(((RadioButton) loudspeaker.findViewById(R.id.rbType2)).isChecked());
    }
}

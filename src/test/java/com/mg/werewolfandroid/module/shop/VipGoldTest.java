/*
 * Buys gold and VIP from the lobby through PayService, with its paid flag set for each test. Each
 * test logs in and opens a list screen from a lobby view: the cash count leads to gold, the header
 * to VIP. It checks the seeded offers, taps one and waits for the payment toast. It then looks in
 * the server call log for the GetWerewolfWXpayService order. The @After hook clears the flag, so a
 * test that set it does not leave later tests paying.
 */
package com.mg.werewolfandroid.module.shop;

import static com.mg.werewolfandroid.module.shop.Shop.account;
import static com.mg.werewolfandroid.module.shop.Shop.lobby;
import static com.mg.werewolfandroid.module.shop.Shop.mainTabs;
import static com.mg.werewolfandroid.module.shop.Shop.row;
import static com.mg.werewolfandroid.module.shop.Shop.text;
import static com.mg.werewolfandroid.module.shop.Shop.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.shop.gold.GoldListActivity;
import com.mg.werewolfandroid.module.shop.vip.VIPListActivity;
import com.sz.pay.PayService;
import com.torratix.greendao.MUserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP and gold, from the lobby's header and its cash count: bought with real money through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipGoldTest {

    @After
    public void unpaid() {
        PayService.setPaidForTest(false);
    }

    /**
     * True when any order call contains the text, for example "\"goldid\":\"1\"" for the first
     * gold pack.
     */
    private static boolean ordered(GameServer server, String what) {
        return server.calls().stream().anyMatch(c -> c.startsWith("GetWerewolfWXpayService") && c.contains(what));
    }

    @Test
    public void aGoldPackLeftUnpaidGrantsNothing() {
        GameServer server = TestApp.server();
        TestApp.login();
        MainTabActivity main = mainTabs().get();
        lobby(main, R.id.tvCashnum).performClick();
        GoldListActivity gold = TestApp.waitAndFollow(main, GoldListActivity.class);
        // row waits for the pack to show, so the list has loaded before its item count is read.
        View pack = row(gold.getWindow().getDecorView(), "一小袋钻石");
        assertEquals(3, ((RecyclerView) gold.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("60", text(pack.findViewById(R.id.tvNum)));
        assertEquals("6元", text(pack.findViewById(R.id.tvCost)));
        // Snapshot taken from the server before the purchase, to compare with afterwards.
        MUserInfoBean before = account();

        pack.performClick();
        // The paid flag is not set here, so the payment ends as cancelled.
        waitForToast("取消支付");
        assertTrue(ordered(server, "\"goldid\":\"1\""));
        // The order was placed, but neither stones nor gold change while it is unpaid.
        assertEquals(before.getStonenum(), account().getStonenum());
        assertEquals(before.getGoldnum(), account().getGoldnum());
    }

    @Test
    public void aVipOfferIsPaidThroughThePaymentSdk() {
        GameServer server = TestApp.server();
        TestApp.login();
        MainTabActivity main = mainTabs().get();
        lobby(main, R.id.ivHeader).performClick();
        VIPListActivity vip = TestApp.waitAndFollow(main, VIPListActivity.class);
        View month = row(vip.getWindow().getDecorView(), "月卡VIP");
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("30天", text(month.findViewById(R.id.tvDay)));
        assertEquals("30元", text(month.findViewById(R.id.tvCost)));

        // Set before the tap, so the payment started by the tap succeeds.
        PayService.setPaidForTest(true);
        month.performClick();
        waitForToast("支付成功");
        assertTrue(ordered(server, "\"vipid\":\"1\""));
    }
}

/*
 * Drives the shopping cart through the real screens under Robolectric. addAndOpenCart logs in,
 * adds each shop row named by its visible text, and follows the cart button into
 * ProductCarListActivity. One test checks the totals bar, unchecks a line and reads the buy
 * request that GameServer recorded. The other deletes a line and waits until it leaves the list.
 * Shop rows are found by summary text and cart rows by title.
 */
package com.mg.werewolfandroid.module.shop.car;

import static com.mg.werewolfandroid.module.shop.Shop.confirm;
import static com.mg.werewolfandroid.module.shop.Shop.mainTabs;
import static com.mg.werewolfandroid.module.shop.Shop.openShop;
import static com.mg.werewolfandroid.module.shop.Shop.row;
import static com.mg.werewolfandroid.module.shop.Shop.text;
import static com.mg.werewolfandroid.module.shop.Shop.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.shop.main.ShopAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart: filled from the shop's rows, opened with the shop's cart button, bought or emptied there. */
@RunWith(RobolectricTestRunner.class)
public class ProductCarTest {

    private static ProductCarListActivity addAndOpenCart(String... rows) {
        TestApp.login();
        ShopAllActivity shop = openShop(mainTabs().get());
        for (String product : rows) {
            row(shop.getWindow().getDecorView(), product).findViewById(R.id.btnAddShopcar).performClick();
            // Each add has to finish with its success toast before the next click, so the cart
            // opened afterwards holds every listed product.
            waitForToast("添加成功");
        }
        shop.findViewById(R.id.btnCar).performClick();
        return TestApp.waitAndFollow(shop, ProductCarListActivity.class);
    }

    @Test
    public void theCartBuysTheCheckedProductsTogether() {
        GameServer server = TestApp.server();
        ProductCarListActivity cart = addAndOpenCart("下一局优先获得预言家身份", "佩戴后魅力值提升");
        View seer = row(cart.getWindow().getDecorView(), "预言家身份卡");
        View rose = row(cart.getWindow().getDecorView(), "玫瑰头饰");
        // Products arrive in the cart already checked. With both checked, the bar sums the seer
        // card's 500 gold and the rose headwear's 20 stones.
        assertTrue(((CheckBox) seer.findViewById(R.id.checkBox)).isChecked());
        assertEquals("购买: 2件商品", text(bar(cart, R.id.tvProductNum)));
        assertEquals("500", text(bar(cart, R.id.tvGoldnum)));
        assertEquals("20", text(bar(cart, R.id.tvStonenum)));

        rose.performClick(); // unchecks it
        assertEquals("购买: 1件商品", text(bar(cart, R.id.tvProductNum)));
        // With only the gold-priced card still checked, the stone total is hidden rather than
        // shown as 0, yet the confirm text still names 0 stones.
        assertEquals(View.GONE, bar(cart, R.id.tvStonenum).getVisibility());
        cart.findViewById(R.id.btnBuy).performClick();
        confirm("确认花费500金币和0钻石来购买吗?");

        waitForToast("购买成功");
        assertTrue(cart.isFinishing());
        // reduce((a, b) -> b) keeps the last matching call, which is the purchase just made. get()
        // throws if no BuyProductService call was recorded.
        String call = server.calls().stream().filter(c -> c.startsWith("BuyProductService ")).reduce((a, b) -> b).get();
        JsonObject buy = new JsonParser().parse(call.substring("BuyProductService ".length())).getAsJsonObject();
        assertEquals("1", buy.get("buytype").getAsString());
        // A single run of digits means exactly one cart id was sent, so the unchecked rose's line
        // stayed out of the purchase.
        assertTrue("only the checked product's cart line: " + buy, buy.get("cartids").getAsString().matches("\\d+"));
    }

    @Test
    public void aRemovedProductLeavesTheCart() {
        ProductCarListActivity cart = addAndOpenCart("下一局优先获得狼人身份");

        row(cart.getWindow().getDecorView(), "狼人身份卡").findViewById(R.id.btnDelete).performClick();
        waitForToast("删除成功");
        TestApp.waitFor("the cart without it", () -> findsNo(cart, "狼人身份卡"));
    }

    /** A view of the totals bar (the rows have views with the same ids). */
    private static View bar(ProductCarListActivity cart, int id) {
        // Row views reuse tvGoldnum, tvStonenum and tvProductNum. Searching from btnBuy's parent
        // finds the bar's copy instead of the first row's.
        return ((View) cart.findViewById(R.id.btnBuy).getParent()).findViewById(id);
    }

    private static boolean findsNo(ProductCarListActivity cart, String title) {
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // Only attached children are checked, so a row scrolled out of the RecyclerView would also
        // count as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i).findViewById(R.id.tvTitle)))) {
                return false;
            }
        }
        return true;
    }
}

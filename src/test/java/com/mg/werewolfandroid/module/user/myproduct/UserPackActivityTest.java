/*
 * Opens the pack from the "me" tab and checks its item pages, which are FragmentShopList
 * fragments, one per product class. item finds a page through the class id in that fragment's
 * arguments. The test switches the identity card's use state on and off, comparing the use
 * button's background resource each time. It then moves to the loudspeaker tab and expects the use
 * button there to open the loudspeaker fragment.
 */
package com.mg.werewolfandroid.module.user.myproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.four.FragmentFourTest;
import com.mg.werewolfandroid.module.shop.main.FragmentShopList;
import com.torratix.greendao.MProductClassBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's pack from the "me" tab: its items by category, using one, and a loudspeaker's use opening the loudspeaker. */
@RunWith(RobolectricTestRunner.class)
public class UserPackActivityTest {

    /** The first item row of the pack page of a product class once it shows, or null. */
    private static View item(UserPackActivity pack, String productClassId) {
        for (Fragment f : TestApp.fragments(pack.getSupportFragmentManager())) {
            // Only a page with a view counts, so pages not yet created, or whose view is gone, are
            // skipped.
            if (f instanceof FragmentShopList && f.getView() != null
                    && productClassId.equals(((MProductClassBean) f.getArguments().getSerializable(FragmentShopList.KEY)).getProductclassid())) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // Returns null while the list has no laid-out rows, so callers poll until the
                // first row appears.
                return list.getChildCount() > 0 ? list.getChildAt(0) : null;
            }
        }
        return null;
    }

    private static int useIcon(View item) {
        return shadowOf(item.findViewById(R.id.btnUse).getBackground()).getCreatedFromResId();
    }

    @Test
    public void packListsTheUsersItemsAndUsesOne() {
        MainTabActivity main = FragmentFourTest.openMe();
        main.findViewById(R.id.tvPack).performClick();
        UserPackActivity pack = TestApp.follow(main, UserPackActivity.class);
        assertEquals("我的背包", TestApp.text(pack.getWindow().getDecorView(), R.id.tvCenter));
        // The page for class id 4 holds the seer card checked below.
        TestApp.waitForDrawn(pack, "the identity cards", () -> item(pack, "4") != null);
        View card = item(pack, "4");
        assertEquals("下一局优先获得预言家身份", TestApp.text(card, R.id.tvTitle));
        assertEquals(R.mipmap.icon_product_use, useIcon(card));

        card.findViewById(R.id.btnUse).performClick();
        // The toast alone is not enough, because the list redraws afterwards. The row is fetched
        // again until its icon shows the cancel state.
        TestApp.waitFor("the item to be in use", () -> TestApp.toasted("更新状态成功")
                && item(pack, "4") != null && useIcon(item(pack, "4")) == R.mipmap.icon_product_use_cancel);
        assertTrue(TestApp.server().calls().stream().anyMatch(c -> c.startsWith("UpdateProductUseService")
                && c.contains("\"productid\":\"101\"") && c.contains("\"isuse\":\"1\"")));
        item(pack, "4").findViewById(R.id.btnUse).performClick();
        TestApp.waitFor("the item to be put away", () -> item(pack, "4") != null && useIcon(item(pack, "4")) == R.mipmap.icon_product_use);

        // The tab strip's first child holds the tab views, so child 1 is the second tab, where
        // class id 2's items show.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) pack.findViewById(R.id.tabsThree)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestApp.waitForDrawn(pack, "the loudspeakers", () -> item(pack, "2") != null);
        item(pack, "2").findViewById(R.id.btnUse).performClick();
        TestApp.waitForFragment(pack, "loudspeaker");
    }
}

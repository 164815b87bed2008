/*
 * Drives the rankings tab of the main screen and checks it against the server's seed data.
 * openRankings switches to the tab. ranking finds the FragmentSortUser page for one category and
 * returns its list only once the first row shows the expected user, so tests can poll it. row then
 * picks a user's row from that list. The add-friend test gets a refusal for an existing friend and
 * adds a new one, then removes that friendship in a finally block so the other tests see the same
 * friend list.
 */
package com.mg.werewolfandroid.module.main.three;

import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rankings tab: one ranking per category, and adding a friend from a ranking. */
@RunWith(RobolectricTestRunner.class)
public class FragmentThreeTest {

    /** The rankings tab of the main tabs, shown. */
    public static MainTabActivity openRankings() {
        MainTabActivity main = MainTabActivityTest.open();
        main.findViewById(R.id.rbThree).performClick();
        return main;
    }

    /** The ranking list of a category (1 charm, 2 ability, 3 pet, 4 rich) once it shows the user first, or null. */
    public static RecyclerView ranking(MainTabActivity main, String type, String first) {
        // The first FragmentSortUser page of the wanted type that has a view decides the result. A
        // matching page whose list is not filled yet gives null; the loop does not go on to later
        // fragments.
        for (Fragment f : TestApp.fragments(main.getSupportFragmentManager())) {
            // For type "2", only the page whose arguments carry TYPE "2" matches. Pages whose view
            // is not created yet are passed over.
            if (f instanceof FragmentSortUser && type.equals(f.getArguments().getString(FragmentSortUser.TYPE)) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // Null until the first row's title matches, so an empty list, or one still showing
                // other rows, counts as not drawn yet.
                return list.getChildCount() > 0 && first.equals(text(list.getChildAt(0), R.id.tvTitle)) ? list : null;
            }
        }
        return null;
    }

    /** The row of a user in a ranking. */
    public static View row(RecyclerView list, String nickname) {
        return TestApp.row(list, R.id.tvTitle, nickname);
    }

    @Test
    public void eachCategoryRanksUsersByItsValue() {
        MainTabActivity main = openRankings();
        // No tab is tapped before this wait, so charm (type "1") must be the category shown when
        // the tab opens.
        TestApp.waitForDrawn(main, "the charm ranking", () -> ranking(main, "1", "小红帽") != null);
        assertEquals("魅力值:300", text(ranking(main, "1", "小红帽").getChildAt(0), R.id.tvNum));

        // The tab strip's first child holds one view per category, so child 1 is the second
        // category, ability (type "2").
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabsThree)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestApp.waitForDrawn(main, "the ability ranking", () -> ranking(main, "2", "孤狼") != null);
        RecyclerView ability = ranking(main, "2", "孤狼");
        assertEquals("能力值:520", text(ability.getChildAt(0), R.id.tvNum));
        // row searches every drawn child, so 月光村长 can sit anywhere below the first row, which
        // holds 孤狼 at 520.
        assertEquals("能力值:300", text(row(ability, "月光村长"), R.id.tvNum));
    }

    @Test
    public void addFriendFromTheRankingAndTheServerRefusalForAFriend() {
        MainTabActivity main = openRankings();
        TestApp.waitForDrawn(main, "the charm ranking", () -> ranking(main, "1", "小红帽") != null);
        RecyclerView charm = ranking(main, "1", "小红帽");
        // In the seed, 小红帽 is already a friend of the logged-in user, so the server refuses and
        // the app shows a toast.
        row(charm, "小红帽").findViewById(R.id.addFriend).performClick();
        TestApp.waitFor("the refusal", () -> TestApp.toasted("已经是好友了"));

        row(charm, "预言家小明").findViewById(R.id.addFriend).performClick();
        try {
            TestApp.waitFor("the new friend", () -> TestApp.toasted("添加好友成功"));
            // The request must go to AddFriendService with friendid 10004, the same id the cleanup
            // removes. The test treats that id as 预言家小明's.
            assertTrue(TestApp.server().calls().stream().anyMatch(c -> c.startsWith("AddFriendService") && c.contains("\"friendid\":\"10004\"")));
        } finally {
            // This runs even when the wait or the assertion fails. toBlocking().first() holds the
            // test until the removal has finished.
            ModelApiUtil.getInstance().getApi().RemoveFriendService(MapParamsProxy.Builder().addParam("friendid", "10004").builder())
                    .toBlocking().first(); // as the seed had it, for the other tests
        }
    }
}

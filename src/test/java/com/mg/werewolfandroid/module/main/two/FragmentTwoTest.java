/*
 * Checks the roles tab of the main screen and the RoleDetailListActivity a role opens. A test
 * switches to the tab, waits for the role list from the server, taps a role row and follows the
 * activity that starts, then reads its ranking. firstRanked bundles those steps, so one test can
 * compare the top player of several roles from the same main screen.
 */
package com.mg.werewolfandroid.module.main.two;

import static com.mg.werewolfandroid.TestApp.row;
import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;
import com.mg.werewolfandroid.module.role.RoleDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The roles tab: the roles the server lists, and a role's own ranking. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTwoTest {

    @Test
    public void rolesTabListsTheRolesAndARoleOpensItsRanking() {
        MainTabActivity main = MainTabActivityTest.open();
        main.findViewById(R.id.rbTwo).performClick();
        View tab = main.findViewById(R.id.fragment_two);
        // This is read before any wait, so the header must already show the logged-in user's
        // nickname when the tab appears.
        assertEquals("月光村长", text(tab, R.id.tvNickname));
        RecyclerView roles = tab.findViewById(R.id.recyclerView);
        // An item count of 11 means every role has arrived. The row check means 预言家 is laid out as
        // a child view that can take a tap.
        TestApp.waitFor("the roles", () -> roles.getAdapter().getItemCount() == 11 && row(roles, R.id.tvRolename, "预言家") != null);

        row(roles, R.id.tvRolename, "预言家").performClick();
        RoleDetailListActivity detail = TestApp.follow(main, RoleDetailListActivity.class);
        // The title is the role name followed by 圈.
        assertEquals("预言家圈", text(detail.getWindow().getDecorView(), R.id.tvCenter));
        RecyclerView ranking = detail.findViewById(R.id.recyclerView);
        TestApp.waitFor("the role's ranking", () -> ranking.getChildCount() > 1);
        View first = ranking.getChildAt(0);
        assertEquals("获得称号:第一预言家", text(first, R.id.tvMark));
        assertTrue(text(first, R.id.tvNum).startsWith("综合值:"));
        // Tapping 预言家 must ask GetUserSortListService for roleid 3, so the test ties that role to
        // id 3.
        assertTrue(TestApp.server().calls().stream().anyMatch(c -> c.startsWith("GetUserSortListService") && c.contains("\"roleid\":\"3\"")));
    }

    @Test
    public void eachRoleRanksThePlayersByTheirWinsInThatRole() {
        MainTabActivity main = MainTabActivityTest.open();
        main.findViewById(R.id.rbTwo).performClick();
        RecyclerView roles = main.findViewById(R.id.fragment_two).findViewById(R.id.recyclerView);
        // the seed records: 孤狼 has the most werewolf wins, 预言家小明 the most witch wins
        assertEquals("孤狼", firstRanked(main, roles, "狼人"));
        assertEquals("预言家小明", firstRanked(main, roles, "女巫"));
    }

    /**
     * Taps a role in the list and follows the RoleDetailListActivity that main starts from it.
     * Returns the title of that ranking's first row. Several calls can reuse one list and one main
     * activity.
     */
    private static String firstRanked(MainTabActivity main, RecyclerView roles, String role) {
        // On the first call the roles may still be loading, so it waits for the row. Later calls
        // find it at once.
        TestApp.waitFor("the role " + role, () -> row(roles, R.id.tvRolename, role) != null);
        row(roles, R.id.tvRolename, role).performClick();
        RecyclerView ranking = TestApp.follow(main, RoleDetailListActivity.class).findViewById(R.id.recyclerView);
        TestApp.waitFor("the ranking of " + role, () -> ranking.getChildCount() > 1);
        return text(ranking.getChildAt(0), R.id.tvTitle);
    }
}

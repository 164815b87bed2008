package com.mg.werewolfandroid.module.main.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mg.werewolfandroid.FrameScroller;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;
import com.mg.werewolfandroid.module.role.RoleDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The roles tab: the roles the server lists, and a role's own ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameScroller.class)
public class FragmentTwoTest {

    static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void rolesTabListsTheRolesAndARoleOpensItsRanking() {
        MainTabActivity main = MainTabActivityTest.open();
        main.findViewById(R.id.rbTwo).performClick();
        View tab = main.findViewById(R.id.fragment_two);
        assertEquals("月光村长", ((TextView) tab.findViewById(R.id.tvNickname)).getText().toString());
        RecyclerView roles = tab.findViewById(R.id.recyclerView);
        TestApp.waitFor("the roles", () -> roles.getAdapter().getItemCount() == 11 && row(roles, R.id.tvRolename, "预言家") != null);

        row(roles, R.id.tvRolename, "预言家").performClick();
        RoleDetailListActivity detail = TestApp.follow(main, RoleDetailListActivity.class);
        assertEquals("预言家圈", ((TextView) detail.findViewById(R.id.tvCenter)).getText().toString());
        RecyclerView ranking = detail.findViewById(R.id.recyclerView);
        TestApp.waitFor("the role's ranking", () -> ranking.getChildCount() > 1);
        View first = ranking.getChildAt(0);
        assertEquals("获得称号:第一预言家", ((TextView) first.findViewById(R.id.tvMark)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tvNum)).getText().toString().startsWith("综合值:"));
        assertTrue(TestApp.server().calls().stream().anyMatch(c -> c.startsWith("GetUserSortListService") && c.contains("\"roleid\":\"3\"")));
    }
}

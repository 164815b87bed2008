/*
 * Tests the records screen from the "me" tab. It opens RecordListActivity and waits for the first
 * rows, then checks the seat and gold of the first two. It scrolls until the list footer reports
 * TheEnd, then taps the first row and checks the web report screen that opens.
 */
package com.mg.werewolfandroid.module.user.record;

import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.four.FragmentFourTest;
import com.mg.werewolfandroid.module.other.X5WebsiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game records from the "me" tab: the user's games, the end of the list, and a game's report page. */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    @Test
    public void recordsListTheUsersGamesEndAndOpenAGamesReport() {
        MainTabActivity main = FragmentFourTest.openMe();
        main.findViewById(R.id.ivRecords).performClick();
        RecordListActivity records = TestApp.follow(main, RecordListActivity.class);
        assertEquals("战报记录", text(records.getWindow().getDecorView(), R.id.tvCenter));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the test polls until at least two are laid out before
        // it reads children 0 and 1. Reading earlier would find an empty RecyclerView.
        TestApp.waitFor("the records", () -> list.getChildCount() >= 2);
        assertEquals("座位号:3", text(list.getChildAt(0), R.id.tvSeat));
        assertEquals("+50", text(list.getChildAt(0), R.id.tvGold));
        assertEquals("座位号:7", text(list.getChildAt(1), R.id.tvSeat));

        // Scrolling toward the bottom makes the list ask for more records. The footer reaching
        // TheEnd and the "没有更多" toast together show that the records ran out.
        list.smoothScrollBy(0, 200);
        TestApp.waitFor("the end of the records", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
        assertTrue(TestApp.toasted("没有更多"));

        // Tapping a row opens that game's report in X5WebsiteActivity, with the title and address
        // passed as intent extras.
        list.getChildAt(0).performClick();
        X5WebsiteActivity report = TestApp.follow(records, X5WebsiteActivity.class);
        Intent opened = report.getIntent();
        assertEquals("战报详情", opened.getStringExtra("intent_web_name"));
        // The expected address is built from the running server's own base URL, so the check does
        // not depend on a fixed host.
        assertEquals(TestApp.server().baseUrl() + "share/game_501.html", opened.getStringExtra("intent_web_url"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ivRight).getVisibility());
    }
}

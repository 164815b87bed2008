/*
 * Builds DiscoveryFilterListActivity straight from an intent with type "4" and a name, after
 * logging in. Before each test it waits for 孤狼's row and for the refresh header to close, since a
 * filter chosen while the first load still shows would be dropped. Each filter then reloads the
 * list through GetUserListService, and the tests check both the rows left and the parameter sent.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.friends.Friends;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DiscoveryFilterListActivity, which no screen opens: started as the host may, with type "4" (users by label). The
 * seed gives 小红帽 the label 幽默; the other players have none of it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFilterListTest {

    private DiscoveryFilterListActivity discovery;
    private RecyclerView users;

    @Before
    public void open() {
        TestApp.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryFilterListActivity.class)
                .putExtra(Constant.IntentDiscoveryFilter.TYPE, "4").putExtra(Constant.IntentDiscoveryFilter.NAME, "标签找人");
        // setup() takes the activity through create, start and resume, which starts the first
        // load.
        discovery = Robolectric.buildActivity(DiscoveryFilterListActivity.class, intent).setup().get();
        users = discovery.findViewById(R.id.recyclerView);
        Friends.waitRow(users, "孤狼");
        // Only after this does a filter's reload start instead of being dropped.
        Friends.settled(discovery.getWindow().getDecorView());
    }

    @Test
    public void aChosenLabelLeavesTheUsersWhoHaveIt() {
        // A user's row shows their labels.
        assertNotNull(TestApp.withText(Friends.row(users, "小红帽"), "幽默"));
        discovery.findViewById(R.id.tvLabelUser).performClick();
        // The label picker is a dialog fragment under the tag "CreateContactClass".
        View labels = Friends.dialog(discovery, "CreateContactClass");
        Friends.waitRow(labels.findViewById(R.id.recyclerView), "幽默").performClick();
        TestApp.waitFor("the users with 幽默", () -> Friends.row(users, "孤狼") == null && Friends.row(users, "小红帽") != null);
        // Only 小红帽 is left, the one user seeded with 幽默.
        assertEquals(1, users.getChildCount());
        // "4" is the label id sent for 幽默.
        assertEquals("4", Friends.sent("GetUserListService", "labelids"));

        Friends.row(users, "小红帽").performClick();
        // Tapping a user loads their labels; the check on labeluserid makes sure the last call was
        // for 10002, not another user.
        TestApp.waitFor("her labels", () -> TestApp.lastCall("GetUserLabelService") != null
                && "10002".equals(Friends.sent("GetUserLabelService", "labeluserid")));
    }

    @Test
    public void noUserOfTheChosenSexSaysThereIsNoMore() {
        discovery.findViewById(R.id.ivRight).performClick();
        // The sex filter shows as a popup window; ivWoman keeps women only, sent as sextype "2".
        TestApp.waitFor("the sex filter", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.ivWoman).performClick();
        TestApp.waitFor("women only", () -> Friends.row(users, "孤狼") == null);
        assertEquals("2", Friends.sent("GetUserListService", "sextype"));
        // Settles again before the second filter, or its reload would be dropped.
        Friends.settled(discovery.getWindow().getDecorView());

        discovery.findViewById(R.id.tvLabelUser).performClick();
        View labels = Friends.dialog(discovery, "CreateContactClass");
        // With women only kept, choosing 神预言 leaves no user: the load ends with "没有更多" and the
        // list is emptied.
        Friends.toastAfter("没有更多", () -> Friends.waitRow(labels.findViewById(R.id.recyclerView), "神预言").performClick());
        assertEquals(0, users.getChildCount());
    }
}

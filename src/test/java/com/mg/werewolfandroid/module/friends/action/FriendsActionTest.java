/*
 * Opens the moments page before each test and waits for 小红帽's post, then checks what its row shows
 * and what its buttons send. The row is looked up anew by POST's text at every step, because the
 * feed redraws after each change. The like and comment tests take back what they add, so the post
 * is left as the seed has it.
 */
package com.mg.werewolfandroid.module.friends.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.friends.action.list.ActionListActivity;
import com.mg.werewolfandroid.module.other.X5WebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * FragmentAction, the moments page of the friends tabs, and ActionAdapter's rows: 小红帽's post with a picture, a
 * like of 孤狼 and a comment of the seed user, and 孤狼's link post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for every post, whatever other tests posted
public class FriendsActionTest {

    /**
     * The text of 小红帽's seeded post; its row is found by it.
     */
    private static final String POST = "今天连赢三局，开心！";

    private FriendsTabActivity tab;
    private RecyclerView feed;

    @Before
    public void openMoments() {
        tab = Friends.openTab();
        tab.findViewById(R.id.rbAction).performClick();
        // The feed is looked up inside the moments fragment, as the chat and contacts pages also
        // hold a recyclerView id.
        feed = tab.findViewById(R.id.fragment_friends_action).findViewById(R.id.recyclerView);
        Friends.waitRow(feed, POST);
    }

    /** Waits for a new popup window (the comment input or the comment's reply/delete menu). */
    private static View popup(PopupWindow before) {
        // Comparing with before skips a popup that is already open, so the reply/delete menu is
        // not mistaken for the comment input that opened first.
        TestApp.waitFor("a popup", () -> latestPopup() != null && latestPopup() != before && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        // The application's shadow keeps the popup window shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String likes() {
        return ((TextView) Friends.row(feed, POST).findViewById(R.id.tvSupportContent)).getText().toString();
    }

    @Test
    public void feedShowsThePostsWithTheirLikesAndComments() {
        View post = Friends.row(feed, POST);
        // In the seed only 孤狼 likes the post, and the seed user's comment shows as "月光村长 : 厉害了",
        // the name the like and comment tests expect.
        assertEquals("孤狼", likes());
        assertNotNull(TestApp.withText(post, "月光村长 : 厉害了"));
        // The delete button stays hidden on another user's post.
        assertEquals(View.GONE, post.findViewById(R.id.ivDelete).getVisibility());

        // The link post's link opens the web screen; only the started intent is checked, whose URL
        // must end with /share/tips.html.
        Friends.waitRow(feed, "狼人杀进阶技巧").findViewById(R.id.reLayoutLink).performClick();
        Intent web = shadowOf(tab).getNextStartedActivity();
        assertEquals(X5WebsiteActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_web_url").endsWith("/share/tips.html"));
    }

    @Test
    public void aFriendsNameOpensTheirMoments() {
        // The poster's name in the row opens their own moments, titled with that name.
        TestApp.withText(Friends.row(feed, POST), "小红帽").performClick();
        ActionListActivity theirs = TestApp.follow(tab, ActionListActivity.class);
        assertEquals("小红帽", ((TextView) theirs.findViewById(R.id.tvCenter)).getText().toString());
        Friends.waitRow(theirs.findViewById(R.id.recyclerView), POST);
        // 10002 is the friendid sent for 小红帽.
        assertEquals("10002", Friends.sent("GetActionListService", "friendid"));
    }

    @Test
    public void aLikeIsAddedAndTakenBack() {
        // ivAction opens the row's action menu and ivSupport likes; the same pair again takes the
        // like back.
        Friends.row(feed, POST).findViewById(R.id.ivAction).performClick();
        Friends.row(feed, POST).findViewById(R.id.ivSupport).performClick();
        // The seed user's name is appended after the existing like: "孤狼" becomes "孤狼,月光村长".
        TestApp.waitFor("my like", () -> "孤狼,月光村长".equals(likes()));
        Friends.row(feed, POST).findViewById(R.id.ivAction).performClick();
        Friends.row(feed, POST).findViewById(R.id.ivSupport).performClick();
        TestApp.waitFor("the like taken back", () -> "孤狼".equals(likes()));
        // Both the like and its take-back go to AddActionSupportService with actionid 1; only the
        // last call is checked.
        assertEquals("1", Friends.sent("AddActionSupportService", "actionid"));
    }

    @Test
    public void aCommentIsAddedAndDeleted() {
        // ivComment opens the comment popup; passing null to popup() lets any showing popup count.
        Friends.row(feed, POST).findViewById(R.id.ivAction).performClick();
        Friends.row(feed, POST).findViewById(R.id.ivComment).performClick();
        View input = popup(null);
        // An empty comment is refused with a toast before any text is typed.
        Friends.toastAfter("请输入内容", () -> input.findViewById(R.id.btnCommit).performClick());
        ((EditText) input.findViewById(R.id.etContent)).setText("下次带我");
        Friends.toastAfter("评论成功", () -> input.findViewById(R.id.btnCommit).performClick());
        TestApp.waitFor("my comment", () -> TestApp.withText(Friends.row(feed, POST), "月光村长 : 下次带我") != null);

        // tapping the comment's text (its last link) offers reply and delete to its writer
        TextView comment = TestApp.withText(Friends.row(feed, POST), "月光村长 : 下次带我");
        ClickableSpan[] links = ((Spanned) comment.getText()).getSpans(0, comment.length(), ClickableSpan.class);
        // The input window is remembered so popup() waits for the menu, not for the window that is
        // already the latest.
        PopupWindow inputWindow = latestPopup();
        links[links.length - 1].onClick(comment);
        View menu = popup(inputWindow);
        Friends.toastAfter("删除成功", () -> menu.findViewById(R.id.btnDelete).performClick());
        TestApp.waitFor("the comment to go", () -> TestApp.withText(Friends.row(feed, POST), "月光村长 : 下次带我") == null);
        // Only the new comment goes; the seed's comment stays.
        assertNotNull(TestApp.withText(Friends.row(feed, POST), "月光村长 : 厉害了"));
    }
}

/*
 * Drives the events flow end to end: from the main tabs to the event list, into the first event's
 * web page, through its share dialog to the post input, and out again after posting. Each tap
 * starts the next screen, which TestApp.follow picks up from the screen before, so the steps must
 * run in this order.
 */
package com.mg.werewolfandroid.module.event;

import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;
import com.mg.werewolfandroid.module.other.X5WebsiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Events from the lobby's events button: the list, an event's page, and sharing it as a post (EditTextInputFragment). */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    @Test
    public void eventsOpenTheirPageWhichCanBeSharedAsAPost() {
        MainTabActivity main = MainTabActivityTest.open();
        main.findViewById(R.id.btnEvent).performClick();
        EventListActivity events = TestApp.follow(main, EventListActivity.class);
        assertEquals("最新活动", text(events.getWindow().getDecorView(), R.id.tvCenter));
        RecyclerView list = events.findViewById(R.id.recyclerView);
        // The rows appear only after a load, so they are read once at least two are attached;
        // before that getChildAt(1) would return null.
        TestApp.waitFor("the events", () -> list.getChildCount() >= 2);
        assertEquals("夏季狼人杀联赛", text(list.getChildAt(0), R.id.tvNickname));
        assertEquals("新手玩家专属活动", text(list.getChildAt(1), R.id.tvMessage));

        list.getChildAt(0).performClick();
        X5WebsiteActivity page = TestApp.follow(events, X5WebsiteActivity.class);
        assertEquals("夏季狼人杀联赛", text(page.getWindow().getDecorView(), R.id.tvCenter));
        page.findViewById(R.id.ivRight).performClick();
        AlertDialog share = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(share).clickOnItem(3); // the app's own "手狼圈" entry after the three platforms

        // The share choice opens the fragment tagged "EditTextInput", whose view holds the text
        // field and the OK button used below.
        View post = TestApp.waitForFragment(page, "EditTextInput").getView();
        // OK with an empty field is refused with a toast, checked before any text is typed.
        post.findViewById(R.id.btnOK).performClick();
        assertEquals("说点什么吧", TestApp.lastToast());
        ((EditText) post.findViewById(R.id.etContent)).setText("一起来参加");
        post.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the post", () -> TestApp.toasted("发布成功"));
        // Keeps the last recorded call that starts with AddActionService, so an earlier post from
        // another test does not match; get() throws if no such call was made.
        String call = TestApp.server().calls().stream().filter(c -> c.startsWith("AddActionService")).reduce((a, b) -> b).get();
        // The call must carry the typed text as title, the event's name as urltitle and the
        // event's share page.
        assertTrue(call, call.contains("\"title\":\"一起来参加\"") && call.contains("\"urltitle\":\"夏季狼人杀联赛\"")
                && call.contains("share/event_1.html"));
        // Once the post succeeds the input fragment is gone from the page.
        assertNull(TestApp.fragment(page, "EditTextInput"));
    }
}

/*
 * Opens X5WebsiteActivity, either from the events list or directly through JumpHelper.toWebsite,
 * and tests its share button. openEvent walks from the main tabs to the event's page. shareTo taps
 * the share icon and picks a platform by its position in the dialog. The tests then confirm or
 * cancel the edit dialog and read what ShareSDK.lastShared recorded for that platform. The app's
 * own circle entry shows an EditTextInputFragment instead, and its post is checked in the
 * AddActionService call the server received. setUp logs in and derives eventUrl from the server's
 * base url.
 */
package com.mg.werewolfandroid.module.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mg.common.services.ApiService;
import com.mg.standin.GameServer;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.event.EventListActivity;
import com.mg.werewolfandroid.module.main.MainTabActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** X5WebsiteActivity opened from the events list, and its share button (ShareSDKHelper through the one-key share). */
@RunWith(RobolectricTestRunner.class)
public class WebsiteShareTest {

    /**
     * Title of the seed event. It is used to find the event's row and is the title every share
     * must carry.
     */
    private static final String EVENT = "夏季狼人杀联赛";

    private GameServer server;
    private String eventUrl;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.login();
        // The page the event row must load. Every share assertion compares against this url.
        eventUrl = server.baseUrl() + "share/event_1.html";
    }

    /** Main tabs -> 最新活动 -> the first event's row. */
    private X5WebsiteActivity openEvent() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.btnEvent).performClick();
        EventListActivity events = TestApp.follow(main, EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerView);
        // Events come from the server after EventListActivity opens, so the row only appears after
        // a wait.
        TestApp.waitFor("the events", () -> row(list, EVENT) != null);
        row(list, EVENT).performClick();
        return TestApp.follow(events, X5WebsiteActivity.class);
    }

    /**
     * Returns the laid-out row whose tvNickname text equals the title, or null. contentEquals
     * compares with the CharSequence directly, without building a String.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvNickname);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps share and picks the grid entry (Wechat, QQ, SinaWeibo, then the app's own 手狼圈). */
    private static void shareTo(X5WebsiteActivity web, int entry) {
        web.findViewById(R.id.ivRight).performClick();
        // The platform choice is the latest alert dialog, and clickOnItem picks its entry by
        // zero-based index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
    }

    private static void editDialogButton(int which) {
        // After a platform is picked, the latest alert dialog is that share's edit box.
        // BUTTON_POSITIVE sends the share and BUTTON_NEGATIVE cancels it.
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        edit.getButton(which).performClick();
    }

    @Test
    public void eventOpensItsPageWithTheShareButton() {
        X5WebsiteActivity web = openEvent();
        assertEquals(EVENT, ((TextView) web.findViewById(R.id.tvCenter)).getText().toString());
        // The Robolectric shadow records which url the WebView was last asked to load.
        assertEquals(eventUrl, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ivRight).getVisibility());
    }

    @Test
    public void shareFalseHidesTheShareButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument false is the share flag. The title is passed through, and tvCenter
        // must show it as given.
        JumpHelper.toWebsite(host, "战报详情", eventUrl, false);
        X5WebsiteActivity web = TestApp.follow(host, X5WebsiteActivity.class);
        assertEquals("战报详情", ((TextView) web.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.ivRight).getVisibility());
    }

    @Test
    public void shareToWechatSharesThePage() {
        X5WebsiteActivity web = openEvent();
        shareTo(web, 0);
        editDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor("the share", () -> "分享成功".equals(TestApp.lastToast()));
        // The fields of the last share sent to Wechat, looked up by platform name. It is null when
        // nothing was shared there.
        Map<String, Object> shared = ShareSDK.lastShared(Wechat.NAME);
        assertEquals(EVENT, shared.get("title"));
        assertEquals(EVENT, shared.get("text"));
        assertEquals(eventUrl, shared.get("url"));
        assertEquals(eventUrl, shared.get("titleUrl"));
        assertEquals(eventUrl, shared.get("siteUrl"));
        assertEquals("狼人杀", shared.get("site"));
        // The picture is always the app's SHARE_LOGO, not an image from the page.
        assertEquals(ApiService.SHARE_LOGO, shared.get("imageUrl"));
    }

    @Test
    public void weiboGetsATaggedTextWithTheLinkAndNoPicture() {
        X5WebsiteActivity web = openEvent();
        shareTo(web, 2);
        editDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor("the share", () -> ShareSDK.lastShared(SinaWeibo.NAME) != null);
        // Weibo text is the tag, the title, one space and the link, for example "#手狼#夏季狼人杀联赛 "
        // followed by eventUrl.
        assertEquals("#手狼#" + EVENT + " " + eventUrl, ShareSDK.lastShared(SinaWeibo.NAME).get("text"));
        // Weibo gets no imageUrl, unlike the Wechat share.
        assertNull(ShareSDK.lastShared(SinaWeibo.NAME).get("imageUrl"));
    }

    @Test
    public void cancelledShareSaysSo() {
        X5WebsiteActivity web = openEvent();
        shareTo(web, 1);
        editDialogButton(DialogInterface.BUTTON_NEGATIVE);
        TestApp.waitFor("the cancel", () -> "取消分享".equals(TestApp.lastToast()));
        // Cancelling on QQ leaves nothing recorded for QQ.
        assertNull(ShareSDK.lastShared(QQ.NAME));
    }

    @Test
    public void shareToTheAppsOwnCirclePostsTheLink() {
        X5WebsiteActivity web = openEvent();
        shareTo(web, 3);
        // This runs the pending fragment transaction from the tap now, so the fragment can be
        // found by its tag straight away.
        web.getSupportFragmentManager().executePendingTransactions();
        EditTextInputFragment input = (EditTextInputFragment) web.getSupportFragmentManager().findFragmentByTag("EditTextInput");
        // OK with empty content only shows a prompt toast and posts nothing.
        input.getView().findViewById(R.id.btnOK).performClick();
        assertEquals("说点什么吧", TestApp.lastToast());

        ((EditText) input.getView().findViewById(R.id.etContent)).setText("一起来报名");
        input.getView().findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the post", () -> "发布成功".equals(TestApp.lastToast()));
        // reduce((a, b) -> b) keeps the last matching call, so an earlier AddActionService request
        // is not the one checked.
        String call = server.calls().stream().filter(c -> c.startsWith("AddActionService")).reduce((a, b) -> b).get();
        // The call is passed as the failure message, so a failed check prints the whole request.
        assertTrue(call, call.contains("\"title\":\"一起来报名\"") && call.contains("\"urltitle\":\"" + EVENT + "\"")
                && call.contains("\"url\":\"" + eventUrl + "\"") && call.contains("\"picurl\":\"" + ApiService.SHARE_LOGO + "\""));
    }
}

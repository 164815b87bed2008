/*
 * Drives the marriage-proposal list and the marriage gift dialog under Robolectric against the
 * app's API. Setup logs in, files a proposal from 10002 to 10001 through a blocking API call,
 * builds the activity and waits until that proposal's row reads "待接受", so every test starts from
 * that row. answer() clicks the row, presses one dialog button while expecting the "操作成功" toast,
 * then waits for the row's status text to change. Each test then checks the parameters the screen
 * sent, read back with Friends.sent.
 */
package com.mg.werewolfandroid.module.friends.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.friends.Friends;
import com.torratix.greendao.MFriendBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MarryListActivity and FragmentMarryGift, which no screen opens: started and shown as the host may. Before each
 * test 小红帽 (10002) has a proposal to the seed user waiting, as the seed has it.
 */
@RunWith(RobolectricTestRunner.class)
public class MarryListTest {

    /**
     * Rebuilt for every test, after the proposal is filed, so the activity's first load already
     * contains it.
     */
    private MarryListActivity marry;
    private RecyclerView list;

    @Before
    public void open() {
        // Login comes first because both the API call below and the activity act as the logged-in
        // seed user.
        TestApp.login();
        // 小红帽 proposes, unless her proposal still waits (then the stand-in refuses a second one)
        ModelApiUtil.getInstance().getApi().AskMarryService(MapParamsProxy.Builder().addParam("userid", "10002")
                .addParam("friendid", "10001").addParam("marrygiftid", "1").builder()).toBlocking().first();
        // setup() runs the activity through resume, which starts the list load; its reply is
        // asynchronous, hence the wait that follows.
        marry = Robolectric.buildActivity(MarryListActivity.class).setup().get();
        list = marry.findViewById(R.id.recyclerView);
        TestApp.waitFor("her proposal", () -> "待接受".equals(state()));
    }

    /** The state the newest proposal of 小红帽 shows. */
    private String state() {
        // Friends.waitRow is used instead of a single read because the list reloads asynchronously
        // after every answer.
        View row = Friends.waitRow(list, "小红帽");
        return ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
    }

    private void answer(int button, String shows) {
        Friends.settled(marry.getWindow().getDecorView());
        Friends.waitRow(list, "小红帽").performClick();
        // The button press runs inside toastAfter, so the expected "操作成功" toast is tied to that
        // press; the status wait afterwards confirms the list reloaded.
        Friends.toastAfter("操作成功", () -> Friends.press(button));
        TestApp.waitFor(shows, () -> shows.equals(state()));
    }

    @Test
    public void aProposalIsAcceptedAndTheMarriageEnded() {
        assertNotNull(TestApp.withText(Friends.row(list, "小红帽"), "月光村长"));
        // On a waiting proposal BUTTON_NEGATIVE accepts it, and state=1 is sent for 10002; once
        // the row reads "已接受", BUTTON_POSITIVE on the same row ends the marriage through
        // OutMarryService.
        answer(DialogInterface.BUTTON_NEGATIVE, "已接受");
        assertEquals("1", Friends.sent("UpdateMarryService", "state"));
        assertEquals("10002", Friends.sent("UpdateMarryService", "friendid"));
        answer(DialogInterface.BUTTON_POSITIVE, "已离婚");
        assertNotNull(Friends.sent("OutMarryService", "marryid"));
    }

    @Test
    public void aProposalIsRefusedAndTheListCleared() {
        // On a waiting proposal BUTTON_POSITIVE refuses it, unlike the accepted row, where the
        // same button ends the marriage.
        answer(DialogInterface.BUTTON_POSITIVE, "已拒绝");
        // ivRight clears the whole list: after the confirmation and "清除成功" the activity finishes,
        // and isall=1 marks the update as covering every row.
        marry.findViewById(R.id.ivRight).performClick();
        Friends.toastAfter("清除成功", Friends::confirm);
        assertTrue(marry.isFinishing());
        assertEquals("1", Friends.sent("UpdateMarryService", "isall"));
    }

    @Test
    public void aGiftSendsAProposalOnceWhileItWaits() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only friendid and nickname are filled in; the dialog takes its target from this bean,
        // passed under FragmentMarryGift.KEY.
        MFriendBean wolf = new Gson().fromJson("{\"friendid\":\"10003\",\"nickname\":\"孤狼\"}", MFriendBean.class);
        // Two rounds for the same friend: the first must toast "发送求婚成功", and the second "已有待接受的求婚"
        // because the first proposal still waits.
        for (String answer : new String[]{"发送求婚成功", "已有待接受的求婚"}) {
            FragmentMarryGift gifts = new FragmentMarryGift();
            Bundle args = new Bundle();
            args.putSerializable(FragmentMarryGift.KEY, wolf);
            gifts.setArguments(args);
            // Each round uses its own tag, so the second lookup finds the new dialog rather than
            // the first one.
            gifts.show(host.getSupportFragmentManager(), "marrygift" + answer);
            RecyclerView grid = Friends.dialog(host, "marrygift" + answer).findViewById(R.id.recyclerView);
            Friends.waitRow(grid, "+52亲密");
            // The gift rows show a summary next to the intimacy label; the "+131亲密" row must read
            // "1314".
            assertEquals("1314", ((TextView) Friends.row(grid, "+131亲密").findViewById(R.id.tvSummary)).getText().toString());
            Friends.toastAfter(answer, () -> Friends.row(grid, "+52亲密").performClick());
        }
        // friendid 10003 shows the proposal went to the friend in the bean, not to the logged-in
        // user.
        assertEquals("10003", Friends.sent("AskMarryService", "friendid"));
    }
}

/*
 * Checks the user card fragment reached by tapping a name in the charm ranking on the main tabs'
 * rankings page. The card helper opens the rankings once per test and keeps the MainTabActivity in
 * a field for later calls. Each test closes one card with its back button before opening the next.
 * The tests read the card's profile, labels and win rate, the score sheet it opens, the moments
 * link and the add-friend button. A finally block restores the friend list so other tests start
 * from the seed data.
 */
package com.mg.werewolfandroid.module.user.info;

import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.friends.action.list.ActionListActivity;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.three.FragmentThreeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user card (FragmentUserInfo) as the rankings open it: profile, labels, game record, moments, add friend. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUserInfoTest {

    /**
     * Set by the first card call and reused by the rest of that test. JUnit makes a fresh instance
     * per test, so each test opens the rankings anew.
     */
    private MainTabActivity main;

    /** Taps a user in the charm ranking and returns the card once it shows the user's profile. */
    private View card(String nickname) {
        if (main == null) {
            main = FragmentThreeTest.openRankings();
            // Waits until the ranking looked up by "1" and 小红帽 exists and is drawn before any row
            // is clicked.
            TestApp.waitForDrawn(main, "the charm ranking", () -> FragmentThreeTest.ranking(main, "1", "小红帽") != null);
        }
        RecyclerView charm = FragmentThreeTest.ranking(main, "1", "小红帽");
        FragmentThreeTest.row(charm, nickname).performClick();
        View card = TestApp.waitForFragment(main, "userinfo").getView();
        // The fragment can show before its data arrives, so the card is returned only once the
        // nickname matches.
        TestApp.waitFor(nickname + "'s profile", () -> nickname.equals(text(card, R.id.tvNickName)));
        return card;
    }

    @Test
    public void cardShowsProfileLabelsAndGameRecord() {
        View card = card("月光村长");
        assertEquals("魅力值: 120", text(card, R.id.tvMeiliNum));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivNickNameVip).getVisibility());
        // Labels load separately from the profile, so the second label's visibility is polled.
        // With two labels the third slot stays hidden.
        TestApp.waitFor("the labels", () -> card.findViewById(R.id.tvLabel1).getVisibility() == View.VISIBLE);
        assertEquals("神预言", text(card, R.id.tvLabel0));
        assertEquals(View.GONE, card.findViewById(R.id.tvLabel2).getVisibility());
        assertEquals("总战绩:64%", text(card, R.id.tvScorePercent));

        card.findViewById(R.id.reLayoutZhanji).performClick();
        View score = TestApp.waitForFragment(main, "userscore").getView();
        // 11 wins and 6 losses make 17 games, and 11/17 is 64.7%, which the card showed as 64%.
        assertEquals("11胜6负", text(score, R.id.tvScoreNum));
        assertEquals("4胜", text(score, R.id.tvWereWolfScore));
        // Tapping the total switches the werewolf line from wins to losses, from 4 wins to 2
        // losses.
        score.findViewById(R.id.tvScoreNum).performClick();
        assertEquals("2负", text(score, R.id.tvWereWolfScore));
        score.findViewById(R.id.ivClose).performClick();
        card.findViewById(R.id.ivLeft).performClick();
        // The next card call taps the ranking again and looks the card up by tag, so this card has
        // to be gone first.
        TestApp.waitFor("the card to close", () -> TestApp.fragment(main, "userinfo") == null);

        View other = card("小红帽");
        // A user with no games shows 0% and no VIP mark.
        assertEquals("总战绩:0%", text(other, R.id.tvScorePercent));
        assertEquals(View.GONE, other.findViewById(R.id.ivNickNameVip).getVisibility());
        TestApp.waitFor("her label", () -> "幽默".equals(text(other, R.id.tvLabel0)));
        // ivKick opens this user's moments, passing id 10002 and the nickname in the intent.
        other.findViewById(R.id.ivKick).performClick();
        ActionListActivity moments = TestApp.follow(main, ActionListActivity.class);
        assertEquals("10002", moments.getIntent().getStringExtra(Constant.IntentAction.FRIEND_ID));
        assertEquals("小红帽", moments.getIntent().getStringExtra(Constant.IntentAction.FRIEND_NAME));
    }

    @Test
    public void addFriendFromTheCardButNotOneself() {
        // Calls made before this point are excluded later through subList, so only this test's
        // requests are counted.
        int before = TestApp.server().calls().size();
        card("月光村长").findViewById(R.id.ivAddFriend).performClick();
        // Adding oneself is refused with a toast. The last check below confirms that no
        // AddFriendService call for 10001 went out.
        assertEquals("不可以添加自己为好友", TestApp.lastToast());
        main.getSupportFragmentManager().findFragmentByTag("userinfo").getView().findViewById(R.id.ivLeft).performClick();
        TestApp.waitFor("the card to close", () -> TestApp.fragment(main, "userinfo") == null);

        card("预言家小明").findViewById(R.id.ivAddFriend).performClick();
        try {
            TestApp.waitFor("the new friend", () -> TestApp.toasted("添加好友成功"));
            // Exactly one add request for 10004 shows the click was sent once.
            assertEquals(1, TestApp.server().calls().subList(before, TestApp.server().calls().size()).stream()
                    .filter(c -> c.startsWith("AddFriendService") && c.contains("\"friendid\":\"10004\"")).count());
            assertTrue(TestApp.server().calls().subList(before, TestApp.server().calls().size()).stream()
                    .noneMatch(c -> c.startsWith("AddFriendService") && c.contains("\"friendid\":\"10001\"")));
        } finally {
            // Runs even when a check fails, so the added friend never stays for later tests.
            ModelApiUtil.getInstance().getApi().RemoveFriendService(MapParamsProxy.Builder().addParam("friendid", "10004").builder())
                    .toBlocking().first(); // as the seed had it, for the other tests
        }
    }
}

package com.mg.werewolfandroid.module.main.four;

import static com.mg.werewolfandroid.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab: the user's data and labels, and the titles dialog. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFourTest {

    /** The "me" tab of the main tabs, shown. */
    public static MainTabActivity openMe() {
        MainTabActivity main = MainTabActivityTest.open();
        // No pending transactions are run; the test reads the views under fragment_four directly.
        main.findViewById(R.id.rbFour).performClick();
        return main;
    }

    @Test
    public void meTabShowsTheUsersDataRecordAndLabels() {
        MainTabActivity main = openMe();
        View me = main.findViewById(R.id.fragment_four);
        assertEquals("月光村长", text(me, R.id.tvNickname));
        assertEquals("魅力值: 120", text(me, R.id.tvMeiliNum));
        assertEquals("能力值: 300", text(me, R.id.tvNengliNum));
        assertEquals("小灰", text(me, R.id.tvPetName));
        assertEquals("总战绩:64%", text(me, R.id.tvScorePercent));
        assertEquals("11胜6负", text(me, R.id.tvScoreNum));
        assertEquals("4胜", text(me, R.id.tvWereWolfScore));
        // After the tap, the per-role fields switch from win counts to loss counts, so the wolf
        // field changes from 4 wins to 2 losses.
        me.findViewById(R.id.tvScoreNum).performClick();
        assertEquals("2负", text(me, R.id.tvWereWolfScore));
        assertEquals("3负", text(me, R.id.tvVillagerScore));

        GridView labels = me.findViewById(R.id.gvLabel);
        // getChildCount counts laid-out children, so the wait ends only once both label views
        // exist in the grid.
        TestApp.waitFor("the user's labels", () -> labels.getChildCount() == 2);
        assertEquals("神预言", text(labels.getChildAt(0), R.id.tvLabelName));
        assertEquals("x3", text(labels.getChildAt(0), R.id.tvLabelNum));
        assertEquals("x1", text(labels.getChildAt(1), R.id.tvLabelNum));
    }

    private static View title(RecyclerView list, String name) {
        // Finds the row by its tvTitle text through TestApp.row.
        return TestApp.row(list, R.id.tvTitle, name);
    }

    private static RecyclerView showTitles(MainTabActivity main) {
        // Shown with the tag "chenghao", which TestApp.waitForFragment and TestApp.fragment look
        // it up by.
        new FragmentChenghao().show(main.getSupportFragmentManager(), "chenghao");
        RecyclerView list = TestApp.waitForFragment(main, "chenghao").getView().findViewById(R.id.recyclerView);
        // Waits until all three titles are laid out as children of the list.
        TestApp.waitFor("the titles", () -> list.getChildCount() == 3);
        return list;
    }

    private static boolean inUse(MainTabActivity main, View row) {
        // The title in use is recognised only by its tvTitle being drawn in R.color.red.
        return ((TextView) row.findViewById(R.id.tvTitle)).getCurrentTextColor() == main.getResources().getColor(R.color.red);
    }

    /** Nothing in the app opens FragmentChenghao; it is shown here over the main tabs as a dialog fragment is. */
    @Test
    public void titlesShowTheOneInUseAndTappingAnotherMakesItTheUsersTitle() {
        MainTabActivity main = openMe();
        RecyclerView titles = showTitles(main);
        assertTrue(inUse(main, title(titles, "初入江湖")));
        assertFalse(inUse(main, title(titles, "火眼金睛")));
        try {
            title(titles, "火眼金睛").performClick();
            TestApp.waitFor("the new title", () -> TestApp.toasted("更新成功"));
            assertNull(TestApp.fragment(main, "chenghao"));
            titles = showTitles(main);
            assertTrue(inUse(main, title(titles, "火眼金睛")));
            assertFalse(inUse(main, title(titles, "初入江湖")));
        } finally {
            ModelApiUtil.getInstance().getApi().UpdateUserChenghaoService(MapParamsProxy.Builder().addParam("chenghaoid", "1").builder())
                    .toBlocking().first(); // the seed user's title again, for the other tests
        }
    }
}

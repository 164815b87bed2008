/*
 * Tests the lobby's sign-in dialog, the fragment tagged signinDialog, which shows seven day rows.
 * The test signs in once and checks that the dialog closes. It then reopens the dialog to find day
 * one marked and to have a second sign-in refused while the dialog stays open.
 */
package com.mg.werewolfandroid.module.user.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.main.MainTabActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in from the lobby's sign-in button: the days, signing the first open day, and the server's once-a-day rule. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSigninTest {

    private static View openSignin(MainTabActivity main) {
        main.findViewById(R.id.tvSignin).performClick();
        View dialog = TestApp.waitForFragment(main, "signinDialog").getView();
        RecyclerView days = dialog.findViewById(R.id.recyclerView);
        // There is one row per day. The checks below index them from 0, so they must all be laid
        // out first.
        TestApp.waitFor("the sign-in days", () -> days.getChildCount() == 7);
        return dialog;
    }

    /**
     * This reads a laid-out child of the days list by position, so it is only meaningful after
     * openSignin has waited for all seven rows.
     */
    private static View day(View dialog, int index) {
        return ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    @Test
    public void signsTheFirstOpenDayOnceADay() {
        MainTabActivity main = MainTabActivityTest.open();
        View dialog = openSignin(main);
        assertEquals("第1天", TestApp.text(day(dialog, 0), R.id.tvTitle));
        assertEquals(View.GONE, day(dialog, 0).findViewById(R.id.ivISSign).getVisibility());

        dialog.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the sign-in", () -> TestApp.toasted("签到成功"));
        // A successful sign-in dismisses the dialog, so the tag no longer finds a fragment.
        assertNull(TestApp.fragment(main, "signinDialog"));

        // Reopening builds a new dialog, whose rows now show the first day as signed.
        View again = openSignin(main);
        assertEquals(View.VISIBLE, day(again, 0).findViewById(R.id.ivISSign).getVisibility());
        assertEquals(View.GONE, day(again, 1).findViewById(R.id.ivISSign).getVisibility());
        again.findViewById(R.id.btnOK).performClick();
        TestApp.waitFor("the server's refusal", () -> TestApp.toasted("今天已经签到过了"));
        // A refused sign-in leaves the dialog open, unlike the success above.
        assertNotNull(TestApp.fragment(main, "signinDialog"));
    }
}

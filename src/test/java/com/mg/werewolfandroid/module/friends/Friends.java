/*
 * Collects the steps the friends tests share. A test enters through openTab, then finds rows by
 * the text they show rather than by position, since what the server returns decides the order.
 * Every wait goes through TestApp.waitFor with a description of what it awaits. The dialog and
 * toast helpers read Robolectric's latest shadows, so they see what the last action showed.
 */
package com.mg.werewolfandroid.module.friends;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the friends tests: the way in, rows of a list found by their text, dialogs, toasts. */
public final class Friends {

    /**
     * Only static helpers; never instantiated.
     */
    private Friends() {
    }

    /** Logs the seed user in and taps FragmentOne's friends button on the main tabs. */
    public static FriendsTabActivity openTab() {
        TestApp.login();
        // setup() runs the activity through create, start and resume, so the friends button is
        // laid out and can take a click.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.btnFriend).performClick();
        return TestApp.waitAndFollow(main, FriendsTabActivity.class);
    }

    /** The row of the list that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row outside the laid-out part of the list is
        // not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            // withText looks inside this row only, so the first row holding the text wins.
            if (TestApp.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the list shows a row with this text and returns it. */
    public static View waitRow(RecyclerView list, String text) {
        // The row is looked up again after the wait, because the condition yields only a boolean.
        TestApp.waitFor("a row showing " + text, () -> row(list, text) != null);
        return row(list, text);
    }

    /**
     * Waits until the pull-to-refresh header has closed after a load: only then does a new autoRefresh of the screen
     * (after a filter or an answer) start a load, before that PtrFrameLayout drops it.
     */
    public static void settled(View screen) {
        PtrFrameLayout ptr = screen.findViewById(R.id.ptrClassicFrameLayout);
        // The header counts as closed only when no refresh runs and the content view sits back at
        // the top, no longer pushed down by the header.
        TestApp.waitFor("the refresh header to close", () -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
    }

    /** Taps the positive button of the confirmation the screen shows last. */
    public static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the confirmation the screen shows last. */
    public static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails with a message when no dialog was shown, instead of a NullPointerException at
        // getButton.
        assertNotNull("no confirmation shown", dialog);
        dialog.getButton(button).performClick();
    }

    /** Waits until the dialog fragment with this tag shows its view, and returns that view. */
    public static View dialog(FragmentActivity host, String tag) {
        TestApp.waitFor("dialog " + tag, () -> {
            DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment alone is not enough: its view and dialog can still be null just after
            // it is added, and the dialog must be showing before its buttons are tapped.
            return f != null && f.getView() != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return host.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Runs the action and waits for the toast it leads to (a new toast with this text). */
    public static void toastAfter(String toast, Runnable action) {
        // Counting the toasts first means an older toast with the same text, such as an earlier
        // "删除成功", does not end the wait.
        int before = ShadowToast.shownToastCount();
        action.run();
        TestApp.waitFor("toast " + toast, () -> ShadowToast.shownToastCount() > before && toast.equals(TestApp.lastToast()));
    }

    /** A parameter of the last call of this service that the stand-in received. */
    public static String sent(String service, String key) {
        JsonObject call = TestApp.lastCall(service);
        assertNotNull(service + " was not called", call);
        // A key missing from the call gives null; a present value is read as a string, so a number
        // 10002 comes back as "10002".
        return call.has(key) ? call.get(key).getAsString() : null;
    }
}

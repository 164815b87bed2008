/*
 * Shared helpers for the shop tests. They build the main tabs, reach views in the lobby fragment,
 * and poll for rows, dialogs and toasts. Most helpers wait through TestApp.waitFor and then look
 * the view up again, or return what the wait caught, so callers get a view that is already shown.
 * account reads the user straight from the server API and blocks until the answer arrives. Tests
 * use it to compare gold and stone counts before and after an action without going through the
 * screens.
 */
package com.mg.werewolfandroid.module.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.shop.main.ShopAllActivity;
import com.torratix.greendao.MUserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The way into the shop screens (the main tabs' first page) and what the tests read and tap on them. */
public final class Shop {

    /**
     * Private, so the class is never instantiated; all members are static.
     */
    private Shop() {
    }

    /** The main tabs of the user that is logged in. */
    public static ActivityController<MainTabActivity> mainTabs() {
        // setup() creates, starts and resumes the activity, so the lobby fragment is attached
        // before callers look inside it.
        return Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    /** A view of the lobby page (FragmentOne), whose header shows the user's gold and stones. */
    public static View lobby(MainTabActivity main, int id) {
        // getView() is null until fragment_one has its view, and then this call throws.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_one).getView().findViewById(id);
    }

    /**
     * Works only for TextView and its subclasses. Any other view fails the cast.
     */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the lobby's shop button and opens the shop it starts. */
    public static ShopAllActivity openShop(MainTabActivity main) {
        lobby(main, R.id.btnShop).performClick();
        return TestApp.waitAndFollow(main, ShopAllActivity.class);
    }

    /** Waits for the dialog fragment that the activity shows under the tag, and returns it once it has its view. */
    public static Fragment dialog(FragmentActivity activity, String tag) {
        // Both the fragment and its view are required, because a fragment can be found by its tag
        // before its view is created.
        TestApp.waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits for the list row (the item view with id "view") that shows the text, and returns it. */
    public static View row(View root, String text) {
        // A one-element array lets the lambda store the row it found. The row is then returned
        // without searching again.
        View[] found = {null};
        // withText finds a view showing the text, and rowOf climbs from it to the enclosing row.
        TestApp.waitFor("a row showing " + text, () -> (found[0] = rowOf(TestApp.withText(root, text))) != null);
        return found[0];
    }

    /** Taps the text (a tab title, say) once it is shown under root. */
    public static void tap(View root, String text) {
        TestApp.waitFor(text, () -> TestApp.withText(root, text) != null);
        TestApp.withText(root, text).performClick();
    }

    /**
     * Walks up the parents to the first view with id R.id.view. It returns null when the input is
     * null or no ancestor has that id.
     */
    private static View rowOf(View view) {
        while (view != null && view.getId() != R.id.view) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Checks the question of the confirmation box that is open and answers it with its OK button. */
    public static void confirm(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must match the question exactly, not just contain it.
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the toast (later ones may follow it), then forgets the toasts, so that the next wait needs a new one. */
    public static void waitForToast(String toast) {
        TestApp.waitFor("the toast " + toast, () -> ShadowToast.showedToast(toast));
        // Without this reset, a later wait for the same text would succeed on this old toast.
        ShadowToast.reset();
    }

    /** The logged-in seed user as the server answers GetUserInfoService now. */
    public static MUserInfoBean account() {
        // userid 10001 is the logged-in seed user. toBlocking().first() waits for the server's
        // answer.
        return ModelApiUtil.getInstance().getApi()
                .GetUserInfoService(MapParamsProxy.Builder().addParam("userid", "10001").builder()).toBlocking().first();
    }
}

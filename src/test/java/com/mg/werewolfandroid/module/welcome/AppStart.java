/*
 * Walks splash, guide, welcome, login and the main tabs with the same steps as StartTest. Instead
 * of asserting, it prints each screen's visible texts and writes a 480x800 PNG of it. show
 * measures, lays out and draws the window's decor view into a bitmap, and collect gathers the
 * texts depth first. settle lets real time pass so that pending requests are answered before a
 * screen is captured. GraphicsMode NATIVE makes Robolectric draw real pixels, so the screenshots
 * are not blank.
 */
package com.mg.werewolfandroid.module.welcome;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.main.MainTabActivity;
import com.mg.werewolfandroid.module.user.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the stand-ins, launches the app at its launcher
 * screen and walks the start path as a user would, printing what each screen shows and saving a screenshot of each
 * to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void walk() throws Exception {
        TestApp.server();
        SpanshActivity splash = Robolectric.buildActivity(SpanshActivity.class).setup().get();
        show(splash);
        GuideActivity guide = TestApp.waitAndFollow(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        // This jumps straight to the last guide page, with no animation, so that the start
        // button's page is the one shown.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(500);
        show(guide);
        System.out.println("pressing the guide's start button");
        // This relies on the 500 ms settle above for the start button to be visible. StartTest
        // waits for it explicitly instead.
        StartTest.visibleStart(pager).performClick();
        WelcomeActivity welcome = TestApp.follow(guide, WelcomeActivity.class);
        show(welcome);
        LoginActivity login = TestApp.waitAndFollow(welcome, LoginActivity.class);
        show(login);
        System.out.println("typing 13800138000 / abc123 and pressing login");
        StartTest.type(login, "13800138000", "abc123");
        MainTabActivity main = TestApp.waitAndFollow(login, MainTabActivity.class);
        // Two seconds let the main tabs' requests be answered before the hint is tapped and the
        // screen is captured.
        settle(2000);
        System.out.println("tapping the first-run hint away");
        main.findViewById(R.id.ivGameHint).performClick();
        show(main);
    }

    /** Lets the app run for a while, so that the screen's requests are answered. */
    private static void settle(long millis) {
        // The deadline is wall-clock time, so settle(2000) returns once about two real seconds
        // have passed, however the test's own clock is driven.
        long end = System.currentTimeMillis() + millis;
        TestApp.waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        // Fixed EXACTLY specs give every screenshot the same 480x800 size, whatever display is
        // emulated. The bitmap below uses the same numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Layout must follow measure before draw, or the views keep zero size and draw nothing.
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory. If it already exists, it is reused.
        dir.mkdirs();
        // Files are named after the activity class, so a second capture of the same screen
        // overwrites the first.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // Views that are invisible or gone are skipped along with their whole subtree, so the list
        // holds only what a user could see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // EditText is tested first because it is also a TextView. For input fields the hint is
            // listed instead of their content.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Children are visited in index order, which gives a depth-first list in drawing order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

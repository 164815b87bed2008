/*
 * Opens ShowPicActivity in two ways and checks its pager pages and the pictures they show. One way
 * is tapping a post's picture in ActionListActivity; the other is JumpHelper.toShowPic with a url
 * list and a start position. setUp logs in and builds a plain FragmentActivity to start screens
 * from. showsPicture polls Universal Image Loader's memory cache and the FragmentPic pages until
 * one page's ImageView holds the very bitmap cached for the url, which proves that page loaded
 * that url.
 */
package com.mg.werewolfandroid.module.other;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.friends.action.list.ActionListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ShowPicActivity: the pictures of a post, one FragmentPic page per url. */
@RunWith(RobolectricTestRunner.class)
public class ShowPicTest {

    /**
     * Root url of the test server. Picture urls are built from it so they match the ones the
     * server hands out.
     */
    private String base;
    /**
     * Bare activity used only to start screens through JumpHelper. TestApp.follow then picks up
     * the activity it started.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        base = TestApp.server().baseUrl();
        TestApp.login();
        // setup() takes the activity through its lifecycle to resumed, so it can start other
        // activities.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Waits until a FragmentPic page shows the picture loaded from the url. */
    private static void showsPicture(ShowPicActivity show, String url) {
        TestApp.waitFor("the picture " + url, () -> {
            // Bitmaps cached under the url. The list stays empty until the loader has put that
            // picture in memory.
            List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
            for (Fragment page : show.getSupportFragmentManager().getFragments()) {
                // Pages without a view yet, or any page before the url is cached, are skipped, and
                // the poll tries again.
                if (page instanceof FragmentPic && page.getView() != null && !loaded.isEmpty()) {
                    Drawable shown = ((ImageView) page.getView().findViewById(R.id.ivPic)).getDrawable();
                    // == compares identity, so an equal-looking bitmap loaded from another url
                    // does not count.
                    if (shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == loaded.get(0)) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void postPictureOpensInTheViewer() {
        // Opens the post list of user 10002, 小红. The test expects one of the seed posts there to
        // have a picture.
        JumpHelper.toActionList(host, "10002", "小红");
        ActionListActivity actions = TestApp.follow(host, ActionListActivity.class);
        RecyclerView list = actions.findViewById(R.id.recyclerView);
        TestApp.waitFor("the post with a picture", () -> picture(list) != null);
        picture(list).performClick();

        ShowPicActivity show = TestApp.follow(actions, ShowPicActivity.class);
        assertEquals("查看图片", ((TextView) show.findViewById(R.id.tvCenter)).getText().toString());
        ViewPager pager = show.findViewById(R.id.pager);
        // One page, because the tapped post carries one picture url.
        assertEquals(1, pager.getAdapter().getCount());
        showsPicture(show, base + "img/action_1.png");
    }

    /**
     * Returns the ivContent view of the first laid-out row whose layout contains one, or null when
     * no drawn row has it yet.
     */
    private static View picture(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View pic = list.getChildAt(i).findViewById(R.id.ivContent);
            if (pic != null) {
                return pic;
            }
        }
        return null;
    }

    @Test
    public void opensOnThePictureAtThePosition() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "img/a.png", base + "img/b.png", base + "img/c.png"));
        // Position 2 counts from zero, so the viewer must open on the third url, c.png.
        JumpHelper.toShowPic(host, urls, 2);
        ShowPicActivity show = TestApp.follow(host, ShowPicActivity.class);
        ViewPager pager = show.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        showsPicture(show, base + "img/c.png");
    }
}

/*
 * Before each test, writes two picture files into the public pictures directory so the picker has
 * something to list, then opens the publish screen from the moments page. Screens started for a
 * result are driven by hand: tapCell follows the started activity, and answer feeds its result
 * code and intent back to the publish screen through receiveResult. The picture grid always ends
 * with an add cell, so its count is the number of pictures plus one: 1 picture gives 2, 2 give 3.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;
import com.mg.werewolfandroid.module.friends.Friends;
import com.mg.werewolfandroid.module.friends.FriendsTabActivity;
import com.mg.werewolfandroid.module.friends.action.list.ActionListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ActionPublishActivity, opened from the moments page: pictures from the picker, their preview, the post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for every post of mine, whatever other tests posted
public class ActionPublishTest {

    /**
     * The content written into both picture files; the tests need only that the picker finds and
     * loads them.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private FriendsTabActivity tab;
    private ActionPublishActivity publish;
    private GridView pictures;

    @Before
    public void openPublish() throws Exception {
        // The directory may not exist yet, and Files.write fails without its parent.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "night.png").toPath(), PNG);
        Files.write(new File(dir, "day.png").toPath(), PNG);
        tab = Friends.openTab();
        tab.findViewById(R.id.rbAction).performClick();
        tab.findViewById(R.id.fragment_friends_action).findViewById(R.id.ivRight).performClick();
        publish = TestApp.follow(tab, ActionPublishActivity.class);
        pictures = publish.findViewById(R.id.gvPicture);
    }

    /** Taps a cell of the picture grid and starts the screen it opens for a result. */
    private <T extends Activity> T tapCell(int cell, Class<T> opens) {
        // A cell's view exists only once the grid has laid it out, so the wait asks for more
        // children than the index.
        TestApp.waitFor("the picture grid", () -> pictures.getChildCount() > cell);
        pictures.getChildAt(cell).performClick();
        return TestApp.follow(publish, opens);
    }

    /** Hands what the screen set as its result back to the publish screen. */
    private void answer(Activity screen) {
        // receiveResult matches the result to its request through the intent the screen was
        // started with.
        Intent request = screen.getIntent();
        shadowOf(publish).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the picker from the add cell, picks its first pictures and returns to the publish screen. */
    private void pick(int count) {
        // The add cell is always last, at index count - 1.
        MultiImageSelectorActivity picker = tapCell(pictures.getAdapter().getCount() - 1, MultiImageSelectorActivity.class);
        // the picker's grid follows its title bar
        GridView images = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Picking waits until the picker shows at least as many pictures as are wanted.
        TestApp.waitFor("the pictures", () -> images.getChildCount() >= count);
        for (int i = 0; i < count; i++) {
            // Each item click selects one picture; after n of them the done button reads
            // "完成(n/9)", so one pick gives "完成(1/9)".
            images.performItemClick(images.getChildAt(i), i, i);
        }
        TestApp.withText(picker.getWindow().getDecorView(), "完成(" + count + "/9)").performClick();
        // The done button finishes the picker with its result set, which answer then hands back.
        assertTrue(picker.isFinishing());
        answer(picker);
    }

    @Test
    public void aPostWithAPictureIsPublishedAndDeletedFromMyMoments() {
        // The send button checks text before pictures: no text gives the first toast, text without
        // a picture the second.
        Friends.toastAfter("请输入此刻的想法", () -> publish.findViewById(R.id.ivRight).performClick());
        ((EditText) publish.findViewById(R.id.etContent)).setText("第一次当预言家");
        Friends.toastAfter("请选择图片", () -> publish.findViewById(R.id.ivRight).performClick());
        pick(1);
        // One picture plus the add cell.
        assertEquals(2, pictures.getAdapter().getCount());

        Friends.toastAfter("发送成功", () -> publish.findViewById(R.id.ivRight).performClick());
        // A successful send closes the publish screen.
        assertTrue(publish.isFinishing());
        assertEquals("第一次当预言家", Friends.sent("AddActionService", "title"));
        String picurl = Friends.sent("AddActionService", "picurl");
        // The picture is sent as one uploaded address with a {$} mark at each end; [^{]* keeps the
        // match to a single address.
        assertTrue(picurl, picurl.matches("\\{\\$}http.*/upload/[^{]*\\{\\$}"));

        // ivMyAction opens the seed user's own moments, where their posts carry a delete button.
        tab.findViewById(R.id.fragment_friends_action).findViewById(R.id.ivMyAction).performClick();
        ActionListActivity mine = TestApp.follow(tab, ActionListActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Deleting needs no confirmation: the tap alone leads to the toast.
        Friends.toastAfter("删除成功", () -> Friends.waitRow(list, "第一次当预言家").findViewById(R.id.ivDelete).performClick());
        TestApp.waitFor("the post to go", () -> Friends.row(list, "第一次当预言家") == null);
    }

    @Test
    public void thePreviewShowsAPictureBigAndDropsIt() {
        // Two pictures give three cells.
        pick(2);
        assertEquals(3, pictures.getAdapter().getCount());
        // Cell 1 is the second picture, so the preview opens at page index 1 of 2.
        ActionShowPicActivity preview = tapCell(1, ActionShowPicActivity.class);
        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals("查看图片", ((TextView) preview.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The pictures load after the pages are made; any page whose ImageView holds a drawable
        // ends the wait.
        TestApp.waitFor("the picture", () -> {
            for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null && ((ImageView) page.getView().findViewById(R.id.ivPic)).getDrawable() != null) {
                    return true;
                }
            }
            return false;
        });

        // tvRight drops the shown picture from the preview, leaving one page; ivLeft leaves it,
        // and its result takes the grid back to one picture and the add cell.
        preview.findViewById(R.id.tvRight).performClick();
        assertEquals(1, pager.getAdapter().getCount());
        preview.findViewById(R.id.ivLeft).performClick();
        answer(preview);
        assertEquals(2, pictures.getAdapter().getCount());
    }
}

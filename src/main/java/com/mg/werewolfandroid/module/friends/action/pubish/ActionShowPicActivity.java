/*
 * A pager that shows the image paths passed in by the publish screen, opens on a given index and
 * lets the user delete the image on screen. The adapter gives each path its own fragment. Deleting
 * updates the shared list and rebuilds the adapter. Leaving by the back arrow or the back key, or
 * deleting the last image, returns the remaining list with RESULT_OK under the same key it arrived
 * with.
 */
package com.mg.werewolfandroid.module.friends.action.pubish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;

import java.util.ArrayList;
import java.util.List;

public class ActionShowPicActivity extends BaseActivity
{
    @InjectView(R.id.ivLeft)
    ImageView      ivLeft;
    @InjectView(R.id.tvCenter)
    TextView       tvCenter;
    @InjectView(R.id.tvRight)
    TextView       tvRight;

    @InjectView(R.id.pager)
    ViewPager                   pager;
    /**
     * Rebuilt after each deletion, so the pager drops the removed page.
     */
    ScreenSlidePagerAdapter     adapter;
    ArrayList<String>           list;
    /**
     * Index of the page on screen. It is set from the start position, page changes and deletions,
     * and tells the delete button which path to remove.
     */
    int                         positionCurrent = 0;

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_other_showpic);
    }

    @Override
    protected void initViewVisible()
    {
        tvCenter.setText("查看图片");
        tvRight.setText("删除");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden, and pans the window if the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ivLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back arrow returns the list in its current state, with deletions applied, so
                // the publish screen can replace its selection.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, list);
                finish();
            }
        });
        list = getIntent().getStringArrayListExtra(Constant.IntentKey.SHOW_PIC);
        adapter = new ScreenSlidePagerAdapter(((FragmentActivity) aContext).getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        // Opens on the tapped image when POSITION is given; otherwise the pager stays on page 0,
        // which matches the starting value of positionCurrent.
        if (getIntent().hasExtra(Constant.IntentKey.POSITION))
        {
            int position = getIntent().getIntExtra(Constant.IntentKey.POSITION, 0);
            positionCurrent = position;
            pager.setCurrentItem(position);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                positionCurrent = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (list != null && list.size() != 0)
                {
                    // Removes the path of the page on screen from the list that is returned.
                    list.remove(positionCurrent);
                    // Deleting the last remaining image closes the viewer at once and returns an
                    // empty list, which leaves the publish grid with only its add cell.
                    if (list.size() == 0)
                    {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, list);
                        finish();
                    }
                    else
                    {
                        // Setting a new adapter puts the pager back on its first page, so
                        // positionCurrent is reset to 0 to match. For example, deleting index 2 of
                        // 4 leaves 3 pages with page 0 shown.
                        adapter = new ScreenSlidePagerAdapter(((FragmentActivity) aContext).getSupportFragmentManager(), list);
                        pager.setAdapter(adapter);
                        positionCurrent = 0;
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key returns the list the same way the back arrow does. This method returns
        // false for every key, the back key included.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putStringArrayListExtra(Constant.IntentKey.SHOW_PIC, list);
            finish();
        }
        return false;
    }

    /**
     * 查看图片的 ViewPager 适配器
     *
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * The same list object the activity edits, so each page count reflects deletions already
         * made.
         */
        List<String> list;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<String> list)
        {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page is a new fragment that is given one path through setAsset.
            FragmentActionPic fragment = new FragmentActionPic();
            fragment.setAsset(list.get(position));
            return fragment;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }
    }

}

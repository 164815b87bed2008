/*
 * A full-screen picture viewer. It takes a list of picture strings from the launching intent and
 * pages through them, one FragmentPic per entry. onCreate hides the keyboard, makes the left image
 * finish the activity, builds the adapter from the list and optionally jumps to a start position.
 * The adapter creates each page's fragment on demand from the string at that index.
 */
package com.mg.werewolfandroid.module.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;

import java.util.List;

/**
 * 查看图片的地方
 * 使用viewPager
 */
public class ShowPicActivity extends BaseActivity {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_other_showpic);
    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("查看图片");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden and pans the window instead of resizing it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Acts as back. aContext must be this Activity for the cast and finish() to work.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) aContext).finish();
            }
        });
        // The caller must supply the SHOW_PIC string list, because the adapter reads its size and
        // entries directly.
        List<String> list = getIntent().getStringArrayListExtra(Constant.IntentKey.SHOW_PIC);
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(((FragmentActivity) aContext).getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        // The start page is set only when the caller passed POSITION; otherwise the pager opens on
        // item 0. For example, POSITION 2 with three pictures opens on the third.
        if (getIntent().hasExtra(Constant.IntentKey.POSITION)) {
            int position = getIntent().getIntExtra(Constant.IntentKey.POSITION, 0);
            pager.setCurrentItem(position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages that leave the screen, not the
     * whole fragments, so long lists stay light.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        List<String> list;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh FragmentPic for each requested page and hands it the string at that
            // index.
            FragmentPic fragmentPic = new FragmentPic();
            fragmentPic.setAsset(list.get(position));
            return fragmentPic;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}

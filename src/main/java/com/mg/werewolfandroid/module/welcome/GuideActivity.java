/*
 * Decides on each launch whether to show a swipeable first-run guide or go straight to
 * WelcomeActivity. It compares a version string built from the app's version name and code with
 * the one saved under "sp_version". On a match it forwards at once; otherwise it fills the
 * ViewPager through GuidePagerAdapter, adds one indicator dot per page and saves the version so
 * later launches skip the guide. Only the last page shows the start button, which leads on to the
 * welcome screen.
 */
package com.mg.werewolfandroid.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.PackageUtils;
import com.torratix.commonutils.SharedPreUtils;

/**
 * 功能：引导页
 */
public class GuideActivity extends BaseActivity {
    /**
     * Each drawable is one guide page and one indicator dot, so this array's length drives
     * getCount and the dot loop.
     */
    private static final int[] pics = { R.drawable.red, R.drawable.yellow,R.drawable.bisque};
    /**
     * When true, the guide is shown even if the stored version matches the current one.
     */
    boolean isFromSetting = false;

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.llIndicator)
    LinearLayout llIndicator;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome_guide);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // LoadData dereferences the injected pager and llIndicator, so it has to run after
        // super.onCreate, where the base class gets the chance to bind them.
        super.onCreate(savedInstanceState);
        LoadData();
    }

    protected void LoadData() {
        // Name and code are joined as plain strings, for example "1.2" and 5 give "1.25". The
        // default "-1" never matches, so a first install always sees the guide.
        String version = PackageUtils.getAppVersionName(aContext)+PackageUtils.getAppVersionCode(aContext);
        String oldversion = SharedPreUtils.getString(aContext, "sp_version", "-1");
        if (!isFromSetting && version.equals(oldversion)) {
            navigateToWelcome(aContext);
        } else {
            GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(aContext, pics);
            // A 5dp margin converted to pixels goes on every side of each dot, while the dot
            // itself is a fixed 15x15 pixels.
            int width = DensityUtil.dip2px(aContext, 5.0F);
            for (int i = 0; i < pics.length; i++) {
                LinearLayout.LayoutParams llLayou = new LinearLayout.LayoutParams(15, 15);
                View dotview = ((Activity) aContext).getLayoutInflater().inflate(R.layout.layout_dot, null);
                // Dots are added in page order, so child index i in llIndicator is the dot for
                // page i.
                dotview.setId(i);
                dotview.setTag(i);
                llLayou.setMargins(width, width, width, width);
                dotview.setLayoutParams(llLayou);
                // Only the first dot starts focused, matching the pager's initial page 0.
                if(i==0)dotview.setBackgroundResource(R.drawable.dot_focused);
                llIndicator.addView(dotview);
            }
            pager.setAdapter(guidePagerAdapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset to normal before the selected one is focused; for
                    // example, selecting page 2 leaves dots 0 and 1 normal and dot 2 focused.
                    for(int i=0;i<llIndicator.getChildCount();i++){
                        llIndicator.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
                    }
                    if(pics.length>0)llIndicator.getChildAt(position).setBackgroundResource(R.drawable.dot_focused);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Saving the version only after the guide is built means it appears once per app
            // version.
            SharedPreUtils.setString(aContext, "sp_version", version);
        }
    }

    /**
     * Builds one page view per drawable id on demand, and each page view is also its own key
     * object.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private int[] imagesRsId;
        private Context context;

        public GuidePagerAdapter(Context context, int[] imagesRsId){
            this.imagesRsId = imagesRsId;
            this.context = context;
        }

        /**
         * Removes the view of a page that the pager drops from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and attached to the container below, before it
            // is returned as the page key.
            View convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_viewpager_guide, null);
            ViewHolder holder = new ViewHolder(convertView);
            if (imagesRsId != null && imagesRsId.length > 0) {
                holder.ivPic.setImageResource(imagesRsId[position]);
                // With three drawables only position 2 shows linLayout and wires btnStart to
                // JumpHelper.toWelcome; every other page hides the container.
                if (position == imagesRsId.length - 1) {
                    holder.btnStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpHelper.toWelcome(context);
                        }
                    });
                    holder.linLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.linLayout.setVisibility(View.GONE);
                }
            }
            container.addView(convertView);
            return convertView;
        }

        @Override
        public int getCount() {
            // The page count is the drawable array's length, the same count used for the indicator
            // dots.
            return imagesRsId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        /**
         * Holds the three views of one guide page, which Butter Knife fills from the view passed
         * to the constructor.
         */
        class ViewHolder {
            @InjectView(R.id.ivPic)
            ImageView ivPic;
            @InjectView(R.id.btnStart)
            Button btnStart;
            @InjectView(R.id.linLayout)
            LinearLayout linLayout;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Tags the intent with "sp_welcome"="guide" and passes on the launching intent's notification
     * extra, then finishes this screen so Back does not return to it.
     */
    public void navigateToWelcome(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("sp_welcome", "guide");
        intent.putExtra("INTENT_NOTIFICATION_INFO", ((Activity) aContext).getIntent().getStringExtra("INTENT_NOTIFICATION_INFO"));
        context.startActivity(intent);
        ((Activity) aContext).finish();
    }


}

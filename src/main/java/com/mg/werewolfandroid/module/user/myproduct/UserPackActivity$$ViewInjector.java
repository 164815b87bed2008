/*
 * Binds the four views of the backpack screen to UserPackActivity's fields by id, and clears them
 * again on reset. inject must run after the content view is set, because each lookup searches the
 * source's view tree.
 */
package com.mg.werewolfandroid.module.user.myproduct;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;

public class UserPackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserPackActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabsThree, "field 'tabsThree'");
    target.tabsThree = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pagerThree, "field 'pagerThree'");
    target.pagerThree = (ViewPager) view;
  }

  public static void reset(UserPackActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tabsThree = null;
    target.pagerThree = null;
  }
}

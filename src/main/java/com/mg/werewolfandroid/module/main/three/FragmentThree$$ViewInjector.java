/*
 * Binds FragmentThree's tab strip and pager to its fields and clears them again. inject casts each
 * required view found in source, and reset sets both fields back to null.
 */
package com.mg.werewolfandroid.module.main.three;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;

/**
 * Finds views for {@link FragmentThree}.
 */
public class FragmentThree$$ViewInjector {
  /**
   * A missing tabsThree or pagerThree id makes findRequiredView fail with the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, FragmentThree target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabsThree, "field 'tabsThree'");
    target.tabsThree = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pagerThree, "field 'pagerThree'");
    target.pagerThree = (ViewPager) view;
  }

  public static void reset(FragmentThree target) {
    target.tabsThree = null;
    target.pagerThree = null;
  }
}

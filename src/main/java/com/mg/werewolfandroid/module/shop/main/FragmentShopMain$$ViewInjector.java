/*
 * Binds FragmentShopMain's tab strip and view pager from a layout source by their ids, casting
 * each to its field type. reset sets both fields back to null so the target stops holding the
 * views.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mg.common.view.PagerSlidingTabStrip;
import com.mg.werewolfandroid.R;

public class FragmentShopMain$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.shop.main.FragmentShopMain target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabsMain, "field 'tabsMain'");
    target.tabsMain = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  public static void reset(com.mg.werewolfandroid.module.shop.main.FragmentShopMain target) {
    target.tabsMain = null;
    target.pager = null;
  }
}

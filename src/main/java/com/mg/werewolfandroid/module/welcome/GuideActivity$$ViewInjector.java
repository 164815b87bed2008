/*
 * Binds GuideActivity's pager and dot-indicator container from the inflated layout into its fields
 * through Butter Knife's Finder, and reset clears both fields again.
 */
package com.mg.werewolfandroid.module.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.welcome.GuideActivity target, Object source) {
    View view;
    // findRequiredView takes the view id, and the quoted text names the field in the error raised
    // when that id is absent from the source.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.llIndicator, "field 'llIndicator'");
    target.llIndicator = (LinearLayout) view;
  }

  /**
   * Nulling the fields lets the activity stop holding on to views after it is unbound.
   */
  public static void reset(com.mg.werewolfandroid.module.welcome.GuideActivity target) {
    target.pager = null;
    target.llIndicator = null;
  }
}

/*
 * Fills a guide page's ViewHolder with its image, start button and button container, looked up in
 * the page view that the holder's constructor passes in, and reset drops those references.
 */
package com.mg.werewolfandroid.module.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuideActivity$GuidePagerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.welcome.GuideActivity.GuidePagerAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is required, so every page layout must contain ivPic, btnStart and linLayout,
    // even on pages where the container is later hidden.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart'");
    target.btnStart = (Button) view;
    view = finder.findRequiredView(source, R.id.linLayout, "field 'linLayout'");
    target.linLayout = (LinearLayout) view;
  }

  /**
   * Clearing the three fields is the reverse of inject and leaves the holder without view
   * references.
   */
  public static void reset(com.mg.werewolfandroid.module.welcome.GuideActivity.GuidePagerAdapter.ViewHolder target) {
    target.ivPic = null;
    target.btnStart = null;
    target.linLayout = null;
  }
}

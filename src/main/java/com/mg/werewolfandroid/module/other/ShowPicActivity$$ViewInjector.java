/*
 * Binds the picture viewer's back image, title text and ViewPager from a source to its fields, and
 * reset clears all three.
 */
package com.mg.werewolfandroid.module.other;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ShowPicActivity$$ViewInjector {
  /**
   * Each lookup is required, so the layout must contain ivLeft, tvCenter and pager.
   */
  public static void inject(ButterKnife.Finder finder, final ShowPicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  public static void reset(ShowPicActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.pager = null;
  }
}

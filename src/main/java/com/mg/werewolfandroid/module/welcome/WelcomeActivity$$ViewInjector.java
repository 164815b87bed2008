/*
 * Binds WelcomeActivity's single content ImageView from the inflated layout and releases it again
 * in reset.
 */
package com.mg.werewolfandroid.module.welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.welcome.WelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
  }

  /**
   * Dropping the reference lets the activity stop holding the view after unbinding.
   */
  public static void reset(com.mg.werewolfandroid.module.welcome.WelcomeActivity target) {
    target.ivContent = null;
  }
}

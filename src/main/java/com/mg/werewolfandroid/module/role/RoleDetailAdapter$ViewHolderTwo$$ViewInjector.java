/*
 * Binds the six views of an ordinary ranking row holder and clears them on reset. Each id is
 * required, so the row layout must contain all of them.
 */
package com.mg.werewolfandroid.module.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RoleDetailAdapter$ViewHolderTwo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoleDetailAdapter.ViewHolderTwo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;
    // Here the rank is a TextView holding a number, unlike the top rows, where the level is shown
    // as an image.
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");
    target.addFriend = (ImageView) view;
  }

  public static void reset(RoleDetailAdapter.ViewHolderTwo target) {
    target.view = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvLevel = null;
    target.addFriend = null;
  }
}

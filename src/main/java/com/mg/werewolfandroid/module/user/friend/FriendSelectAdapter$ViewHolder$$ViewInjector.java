/*
 * Binds the four child views of a FriendSelectAdapter row into its ViewHolder fields and clears
 * them again. inject looks each id up in source through the finder, casts it to the field's type
 * and stores it, and reset undoes that.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FriendSelectAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendSelectAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
  }

  /**
   * Nulls every field that inject set, so the holder stops referencing the row's views; inject
   * must run again before the fields are used.
   */
  public static void reset(FriendSelectAdapter.ViewHolder target) {
    target.view = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.checkBox = null;
  }
}

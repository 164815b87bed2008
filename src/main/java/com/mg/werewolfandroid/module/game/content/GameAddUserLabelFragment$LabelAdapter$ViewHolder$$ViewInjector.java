/*
 * Binds a label cell's clickable container and its name text from the inflated item view, and
 * reset clears both fields again.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameAddUserLabelFragment$LabelAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameAddUserLabelFragment.LabelAdapter.ViewHolder target, Object source) {
    View view;
    // The description names the field in the error that findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvLabelName, "field 'tvLabelName'");
    target.tvLabelName = (TextView) view;
  }

  public static void reset(GameAddUserLabelFragment.LabelAdapter.ViewHolder target) {
    target.view = null;
    target.tvLabelName = null;
  }
}

/*
 * Looks up the three views of one game-result row in the given source and assigns them to the
 * fields of GameResultAdapter.ViewHolder; reset nulls the same three fields.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.GridViewInScroll;

public class GameResultAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameResultAdapter.ViewHolder target, Object source) {
    // findRequiredView fails instead of returning null when the id is absent, so a row layout
    // without any of these ids stops binding at that lookup.
    View view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;

    target.ivRolePic = (ImageView) finder.findRequiredView(source, R.id.ivRolePic, "field 'ivRolePic'");

    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridViewInScroll) view;
  }

  public static void reset(GameResultAdapter.ViewHolder target) {
    target.view = null;
    target.ivRolePic = null;
    target.gridView = null;
  }
}

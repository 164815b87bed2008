/*
 * Looks up the view, ivRole and tvNum views of one role cell and assigns them to
 * GameRoleAdapter2.ViewHolder; reset nulls all three. ivRole is cast to ImageView and tvNum to
 * TextView, so a layout with other widget classes under those ids fails at the cast.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameRoleAdapter2$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameRoleAdapter2.ViewHolder target, Object source) {
    View view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;

    target.ivRole = (ImageView) finder.findRequiredView(source, R.id.ivRole, "field 'ivRole'");

    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;
  }

  public static void reset(GameRoleAdapter2.ViewHolder target) {
    target.view = null;
    target.ivRole = null;
    target.tvNum = null;
  }
}

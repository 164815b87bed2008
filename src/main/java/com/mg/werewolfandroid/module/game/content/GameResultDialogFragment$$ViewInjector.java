/*
 * Looks up the eight views of the game-result dialog in the given source and assigns each one,
 * cast to its widget type, to the matching GameResultDialogFragment field; reset nulls the same
 * eight fields. Each lookup is required, so a layout missing any id stops binding at that lookup,
 * and a view of the wrong class fails at its cast.
 */
package com.mg.werewolfandroid.module.game.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameResultDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameResultDialogFragment target, Object source) {
    View view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvGold, "field 'tvGold'");
    target.tvGold = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvExp, "field 'tvExp'");
    target.tvExp = (TextView) view;

    view = finder.findRequiredView(source, R.id.tvAbility, "field 'tvAbility'");
    target.tvAbility = (TextView) view;

    view = finder.findRequiredView(source, R.id.ivGameresult, "field 'ivGameresult'");
    target.ivGameresult = (ImageView) view;

    view = finder.findRequiredView(source, R.id.ivShareAction, "field 'ivShareAction'");
    target.ivShareAction = (ImageView) view;
  }

  /**
   * After this, every one of the eight fields is null until inject runs again, so the fragment no
   * longer holds references to the old view tree.
   */
  public static void reset(GameResultDialogFragment target) {
    target.ivClose = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvGold = null;
    target.tvExp = null;
    target.tvAbility = null;
    target.ivGameresult = null;
    target.ivShareAction = null;
  }
}

/*
 * Assigns the required ivClose and recyclerView lookups, cast to their widget types, to
 * ObListDialogFragment's fields. reset nulls both, so the fragment holds no views until inject
 * runs again.
 */
package com.mg.werewolfandroid.module.game.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ObListDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ObListDialogFragment target, Object source) {
    View view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(ObListDialogFragment target) {
    target.ivClose = null;
    target.recyclerView = null;
  }
}

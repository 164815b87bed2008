/*
 * Binds the eight views of one battle-record row to RecordAdapter.ViewHolder's fields, and nulls
 * them on reset. The holder's constructor calls inject with the inflated row as the source, so
 * every lookup searches only that row.
 */
package com.mg.werewolfandroid.module.user.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RecordAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecordAdapter.ViewHolder target, Object source) {
    View view;
    // If the row lacks any of these ids, findRequiredView throws and names the field in its
    // message; this root-level field stays a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRole, "field 'ivRole'");
    target.ivRole = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvSeat, "field 'tvSeat'");
    target.tvSeat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGold, "field 'tvGold'");
    target.tvGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvExp, "field 'tvExp'");
    target.tvExp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAbility, "field 'tvAbility'");
    target.tvAbility = (TextView) view;
  }

  /**
   * Drops the references so the holder no longer keeps the row's views.
   */
  public static void reset(RecordAdapter.ViewHolder target) {
    target.view = null;
    target.ivStatus = null;
    target.ivRole = null;
    target.tvSeat = null;
    target.tvTime = null;
    target.tvGold = null;
    target.tvExp = null;
    target.tvAbility = null;
  }
}

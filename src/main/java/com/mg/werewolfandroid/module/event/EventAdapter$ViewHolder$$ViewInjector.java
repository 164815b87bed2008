/*
 * Binds the five views of an event list row into an EventAdapter.ViewHolder and clears them again.
 * inject looks up each id in the row through the ButterKnife finder and casts it to the field's
 * type. The holder's constructor triggers it by calling ButterKnife.inject on the row view. reset
 * nulls the same five fields.
 */
package com.mg.werewolfandroid.module.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class EventAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer references the row's views.
   */
  public static void reset(EventAdapter.ViewHolder target) {
    target.view = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvMessage = null;
  }
}

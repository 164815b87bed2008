/*
 * Binds the eight views of one marriage row into a MarryAdapter.ViewHolder: each id is looked up
 * in the source, cast to the field's widget type and stored, and reset nulls the same fields.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class MarryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MarryAdapter.ViewHolder target, Object source) {
    View view;
    // The clickable root keeps the plain View type, so it needs no cast; every id must exist in
    // the row layout, or ButterKnife throws with the quoted field description.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivFriendHeader, "field 'ivFriendHeader'");
    target.ivFriendHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvFriendNickname, "field 'tvFriendNickname'");
    target.tvFriendNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivGift, "field 'ivGift'");
    target.ivGift = (ImageView) view;
  }

  /**
   * Clears the references so the holder no longer points at the row's views.
   */
  public static void reset(MarryAdapter.ViewHolder target) {
    target.view = null;
    target.ivFriendHeader = null;
    target.tvFriendNickname = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.ivGift = null;
  }
}

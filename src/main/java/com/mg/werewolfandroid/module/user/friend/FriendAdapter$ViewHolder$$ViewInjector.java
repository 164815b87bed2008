/*
 * Binds a friend row's widgets from its inflated item layout. inject looks up each of the six ids
 * as a required view, casts it to the field's type and stores it on the holder, so a layout
 * missing an id fails when the holder is built. reset nulls the same six fields again.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FriendAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendAdapter.ViewHolder target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tvJoinFriend, "field 'tvJoinFriend'");
    target.tvJoinFriend = (TextView) view;
  }

  public static void reset(FriendAdapter.ViewHolder target) {
    target.view = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.tvJoinFriend = null;
  }
}

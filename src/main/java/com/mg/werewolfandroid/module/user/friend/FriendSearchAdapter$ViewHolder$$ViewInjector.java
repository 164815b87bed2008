/*
 * Binds a FriendSearchAdapter row holder. inject finds four required views by id in the row,
 * assigning the row view as is and casting the other three. reset clears all four.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FriendSearchAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FriendSearchAdapter.ViewHolder target, Object source)
  {
    View view;
    // The field named view holds the element with id view and stays a plain View, with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");

        target.view = view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");

        target.ivHeader = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");

    target.tvNickname = ((TextView) view);
    view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");

    target.addFriend = ((ImageView) view);
  }

  public static void reset(FriendSearchAdapter.ViewHolder target)
  {
    target.view = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.addFriend = null;
  }
}

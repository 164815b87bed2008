/*
 * Binds a chat message row's container view and its content text from the row view, and reset
 * nulls both again.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameMessageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameMessageAdapter.ViewHolder target, Object source) {
    View view;
    // If the row layout lacks this id, findRequiredView throws, and the error names the field
    // given here.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(GameMessageAdapter.ViewHolder target) {
    target.view = null;
    target.tvContent = null;
  }
}

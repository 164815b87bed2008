/*
 * Binds the dialog's five view fields (the close icon, the label grid, the seat text, the nickname
 * text and the role picture) by looking up each id in the given source with findRequiredView and
 * casting it to the field's type. reset clears the same five fields, so the views can be released
 * once the dialog's view is gone.
 */
package com.mg.werewolfandroid.module.game.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class GameAddUserLabelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameAddUserLabelFragment target, Object source) {
    View view;
    // The quoted field name appears in the exception findRequiredView throws when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvSeat, "field 'tvSeat'");
    target.tvSeat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivRolePic, "field 'ivRolePic'");
    target.ivRolePic = (ImageView) view;
  }

  public static void reset(GameAddUserLabelFragment target) {
    target.ivClose = null;
    target.recyclerView = null;
    target.tvSeat = null;
    target.tvNickname = null;
    target.ivRolePic = null;
  }
}

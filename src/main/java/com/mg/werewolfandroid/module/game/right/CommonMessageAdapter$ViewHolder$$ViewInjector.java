/*
 * Binds the three views of one message row to a CommonMessageAdapter.ViewHolder: inject looks each
 * one up by id in source and casts it to its field's type, and reset sets those fields back to
 * null.
 */
package com.mg.werewolfandroid.module.game.right;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class CommonMessageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonMessageAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field if the id is absent from source.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(CommonMessageAdapter.ViewHolder target) {
    target.view = null;
    target.tvContent = null;
    target.tvTitle = null;
  }
}

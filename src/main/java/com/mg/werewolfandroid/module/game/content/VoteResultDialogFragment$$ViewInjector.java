/*
 * Binds the close icon, the result list and the message text of the vote result dialog to its
 * fields, and clears them in reset. Each view is found by id as a required view and cast to the
 * field's type, so a missing id or a mismatched widget fails during inject.
 */
package com.mg.werewolfandroid.module.game.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class VoteResultDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.game.content.VoteResultDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.game.content.VoteResultDialogFragment target) {
    target.ivClose = null;
    target.recyclerView = null;
    target.tvContent = null;
  }
}

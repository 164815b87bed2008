/*
 * Binds the seven views of the thief's role-choice dialog to its fields, and clears them again.
 * inject looks up each id in source through the finder and casts the result to the field's widget
 * type. reset sets every one of those fields back to null, so the fragment stops holding its
 * views.
 */
package com.mg.werewolfandroid.module.game.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ThiefChangeDialogFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, which ButterKnife puts in the error it
   * raises when the layout lacks that required id; a mismatched widget type fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.game.content.ThiefChangeDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRole1, "field 'ivRole1'");
    target.ivRole1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRole2, "field 'ivRole2'");
    target.ivRole2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvRolename1, "field 'tvRolename1'");
    target.tvRolename1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRolename2, "field 'tvRolename2'");
    target.tvRolename2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSelectHint, "field 'tvSelectHint'");
    target.tvSelectHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
  }

  public static void reset(com.mg.werewolfandroid.module.game.content.ThiefChangeDialogFragment target) {
    target.ivClose = null;
    target.ivRole1 = null;
    target.ivRole2 = null;
    target.tvRolename1 = null;
    target.tvRolename2 = null;
    target.tvSelectHint = null;
    target.btnOK = null;
  }
}

/*
 * Binds the fourteen views of the score dialog, a close button and thirteen text views, into
 * UserScoreDialogFragment's fields and clears them again. inject finds each id in source through
 * the finder, casts it to the field's type and assigns it; findRequiredView fails when an id is
 * absent, so the layout must contain all fourteen. reset nulls the same fields.
 */
package com.mg.werewolfandroid.module.user.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class UserScoreDialogFragment$$ViewInjector {
  /**
   * The order of lookups does not matter, as each field is set on its own; the string argument
   * only names the field in the error raised for a missing view.
   */
  public static void inject(ButterKnife.Finder finder, final UserScoreDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvWereWolfScore, "field 'tvWereWolfScore'");
    target.tvWereWolfScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFortuneScore, "field 'tvFortuneScore'");
    target.tvFortuneScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWitchScore, "field 'tvWitchScore'");
    target.tvWitchScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvHunterScore, "field 'tvHunterScore'");
    target.tvHunterScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVillagerScore, "field 'tvVillagerScore'");
    target.tvVillagerScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGuardScore, "field 'tvGuardScore'");
    target.tvGuardScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCupidScore, "field 'tvCupidScore'");
    target.tvCupidScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMixbloodScore, "field 'tvMixbloodScore'");
    target.tvMixbloodScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvThiefScore, "field 'tvThiefScore'");
    target.tvThiefScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvIdiotScore, "field 'tvIdiotScore'");
    target.tvIdiotScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLangwangScore, "field 'tvLangwangScore'");
    target.tvLangwangScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScorePercent, "field 'tvScorePercent'");
    target.tvScorePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScoreNum, "field 'tvScoreNum'");
    target.tvScoreNum = (TextView) view;
  }

  /**
   * Releases every view reference that inject set; any later use of a field needs a fresh inject
   * first.
   */
  public static void reset(UserScoreDialogFragment target) {
    target.ivClose = null;
    target.tvWereWolfScore = null;
    target.tvFortuneScore = null;
    target.tvWitchScore = null;
    target.tvHunterScore = null;
    target.tvVillagerScore = null;
    target.tvGuardScore = null;
    target.tvCupidScore = null;
    target.tvMixbloodScore = null;
    target.tvThiefScore = null;
    target.tvIdiotScore = null;
    target.tvLangwangScore = null;
    target.tvScorePercent = null;
    target.tvScoreNum = null;
  }
}

/*
 * Binds each view field of a LoudSpeakerFragment to the view with the matching id, and clears
 * those fields again. inject looks up the sixteen ids in source through the Finder and casts each
 * result to the field's declared widget type. reset sets the same sixteen fields back to null, so
 * the two methods must stay in step whenever a field is added or removed.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class LoudSpeakerFragment$$ViewInjector {
  /**
   * Each lookup is a required one, and the string names the field for the Finder's error when the
   * id is absent. A view whose class differs from the field type fails at the cast with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.one.LoudSpeakerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.radioGroupType, "field 'radioGroupType'");
    target.radioGroupType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rbType1, "field 'rbType1'");
    target.rbType1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbType2, "field 'rbType2'");
    target.rbType2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbType3, "field 'rbType3'");
    target.rbType3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbType4, "field 'rbType4'");
    target.rbType4 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbType5, "field 'rbType5'");
    target.rbType5 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ivLouder, "field 'ivLouder'");
    target.ivLouder = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvRoleSelectHint, "field 'tvRoleSelectHint'");
    target.tvRoleSelectHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.reLayoutNum, "field 'reLayoutNum'");
    target.reLayoutNum = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.reLayoutNeedcash, "field 'reLayoutNeedcash'");
    target.reLayoutNeedcash = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvLoudNum, "field 'tvLoudNum'");
    target.tvLoudNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNeedCash, "field 'tvNeedCash'");
    target.tvNeedCash = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, so the fragment keeps no references to the old view
   * hierarchy. Any access after reset and before the next inject sees null.
   */
  public static void reset(com.mg.werewolfandroid.module.main.one.LoudSpeakerFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
    target.etContent = null;
    target.radioGroupType = null;
    target.rbType1 = null;
    target.rbType2 = null;
    target.rbType3 = null;
    target.rbType4 = null;
    target.rbType5 = null;
    target.ivLouder = null;
    target.tvRoleSelectHint = null;
    target.reLayoutNum = null;
    target.reLayoutNeedcash = null;
    target.tvLoudNum = null;
    target.tvNeedCash = null;
  }
}

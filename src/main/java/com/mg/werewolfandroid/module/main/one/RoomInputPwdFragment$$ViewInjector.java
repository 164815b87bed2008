/*
 * Binds the views of RoomInputPwdFragment's layout to its fields and clears them again. inject
 * looks up each id in source, casts the view to the field's type and stores it. reset sets the
 * same three fields back to null.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

/**
 * Finds views for {@link RoomInputPwdFragment}.
 */
public class RoomInputPwdFragment$$ViewInjector {
  /**
   * The third argument to findRequiredView is the field description that ButterKnife puts in the
   * error it throws when the id is not in source.
   */
  public static void inject(ButterKnife.Finder finder, RoomInputPwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) view;
  }

  public static void reset(RoomInputPwdFragment target) {
    target.btnOK = null;
    target.ivClose = null;
    target.etContent = null;
  }
}

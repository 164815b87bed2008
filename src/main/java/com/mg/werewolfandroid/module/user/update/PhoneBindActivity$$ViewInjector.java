/*
 * Binds the five views of the phone binding screen to the activity's fields and clears them again.
 * The views are found by resource id in a given source, cast to their widget types and stored, and
 * `reset` nulls the same five fields.
 */
package com.mg.werewolfandroid.module.user.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class PhoneBindActivity$$ViewInjector {
  /**
   * Each lookup uses `findRequiredView`, whose description string names the field if the id is
   * missing from `source`. The casts assume the layout declares `ivClose` as an ImageView, the two
   * inputs as EditTexts and the two buttons as Buttons.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.user.update.PhoneBindActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'");
    target.btnGetCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = (Button) view;
  }

  /**
   * Clears exactly the fields that `inject` set.
   */
  public static void reset(com.mg.werewolfandroid.module.user.update.PhoneBindActivity target) {
    target.ivClose = null;
    target.etUsername = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSave = null;
  }
}

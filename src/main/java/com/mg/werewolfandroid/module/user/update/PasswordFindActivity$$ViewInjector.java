/*
 * Binds the eight views of the password-recovery screen to the matching fields of
 * PasswordFindActivity, and clears them again. inject looks up each id in the given source and
 * casts it to the field's widget type. reset nulls the same fields so the activity stops holding
 * the views. Both methods cover the same eight fields.
 */
package com.mg.werewolfandroid.module.user.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class PasswordFindActivity$$ViewInjector {

  /**
   * Each lookup goes through findRequiredView, whose last argument names the field in the error
   * raised when the id is absent. A view of another widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder,  PasswordFindActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPasswordAgain, "field 'etPasswordAgain'");
    target.etPasswordAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'");
    target.btnGetCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = (Button) view;
  }

  /**
   * Undoes inject field by field, so afterwards the activity holds no view references.
   */
  public static void reset(PasswordFindActivity target) {
    target.ivLeft = null;
    target.ivClose = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnRegister = null;
  }
}

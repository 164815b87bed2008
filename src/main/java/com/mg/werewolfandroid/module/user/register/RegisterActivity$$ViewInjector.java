/*
 * Binds RegisterActivity's eight view fields to the views in a source view hierarchy and clears
 * them again. inject looks up each required id through the ButterKnife Finder, casts the view to
 * the field's type and assigns it, while reset sets every field back to null so the activity no
 * longer holds those views.
 */
package com.mg.werewolfandroid.module.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RegisterActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which is given the field description so a missing
   * id can be reported by field name. The cast only holds if the layout uses the matching widget
   * type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
    target.etNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode'");
    target.btnGetCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = (Button) view;
    view = finder.findRequiredView(source, R.id.rbMan, "field 'rbMan'");
    target.rbMan = (RadioButton) view;
  }

  /**
   * Nulls exactly the fields inject filled, in the same order.
   */
  public static void reset(RegisterActivity target) {
    target.ivLeft = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etNickname = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnRegister = null;
    target.rbMan = null;
  }
}

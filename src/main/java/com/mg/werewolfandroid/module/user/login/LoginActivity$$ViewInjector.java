/*
 * Looks up the login screen's two text fields and five buttons in the activity's content view by
 * resource id and assigns them to the activity's package-visible fields. inject needs
 * setContentView to have run first, since every view is required and a missing id fails the
 * lookup. reset clears all seven fields in the same order. It is the counterpart to inject and
 * leaves the activity with no view references.
 */
package com.mg.werewolfandroid.module.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText)view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText)view;
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = (Button)view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = (Button)view;
    view = finder.findRequiredView(source, R.id.btnWeixin, "field 'btnWeixin'");
    target.btnWeixin = (Button)view;
    view = finder.findRequiredView(source, R.id.btnQQ, "field 'btnQQ'");
    target.btnQQ = (Button)view;
    view = finder.findRequiredView(source, R.id.btnFindPassword, "field 'btnFindPassword'");
    target.btnFindPassword = (Button)view;
  }

  /**
   * Nulls every field set by inject, so the activity does not keep views alive after it is torn
   * down.
   */
  public static void reset(LoginActivity target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.btnWeixin = null;
    target.btnQQ = null;
    target.btnFindPassword = null;
  }
}

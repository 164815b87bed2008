/*
 * Binds the five views of the change-password screen to the matching fields of
 * PasswordUpdateActivity, and nulls them again in reset. Each view is looked up by id in the
 * source and cast to the field's widget type.
 */
package com.mg.werewolfandroid.module.user.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class PasswordUpdateActivity$$ViewInjector {

  /**
   * findRequiredView's last argument names the field in the error raised when the id is absent. A
   * view of another widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder,  PasswordUpdateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPasswordNew, "field 'etPasswordNew'");
    target.etPasswordNew = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPasswordNewAgain, "field 'etPasswordNewAgain'");
    target.etPasswordNewAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = (Button) view;
  }

  /**
   * Clears exactly the fields inject set, so no view references remain.
   */
  public static void reset(PasswordUpdateActivity target) {
    target.ivClose = null;
    target.etPassword = null;
    target.etPasswordNew = null;
    target.etPasswordNewAgain = null;
    target.btnSave = null;
  }
}

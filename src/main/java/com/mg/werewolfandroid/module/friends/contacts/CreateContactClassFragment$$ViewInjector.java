/*
 * Binds the four views of CreateContactClassFragment by id into its fields and clears them again.
 * inject looks each one up through the ButterKnife Finder as a required view and casts it to the
 * field's type, so a layout without one of these ids fails when binding. reset nulls the same four
 * fields.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class CreateContactClassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreateContactClassFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) view;
  }

  public static void reset(CreateContactClassFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
    target.etContent = null;
  }
}

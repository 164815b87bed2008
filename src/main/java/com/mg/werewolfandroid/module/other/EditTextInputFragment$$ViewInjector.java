/*
 * Binds the four required views of the text-input dialog fragment and clears them again. inject
 * looks up each id through the finder and casts it to the matching field's widget type. reset sets
 * every field back to null.
 */
package com.mg.werewolfandroid.module.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class EditTextInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditTextInputFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) view;
  }

  public static void reset(EditTextInputFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
    target.etContent = null;
  }
}

/*
 * Looks up the nickname dialog's OK button, close icon and text field in the inflated layout by
 * resource id and stores them in the fragment's package-visible fields. inject must run after the
 * layout exists, because findRequiredView fails on a missing id. reset nulls the same three
 * fields.
 */
package com.mg.werewolfandroid.module.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class InputNicknameFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InputNicknameFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button)view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView)view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText)view;
  }

  public static void reset(InputNicknameFragment target) {
    target.btnOK = null;
    target.ivClose = null;
    target.etContent = null;
  }
}

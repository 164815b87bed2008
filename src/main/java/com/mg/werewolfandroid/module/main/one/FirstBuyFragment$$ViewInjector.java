/*
 * Binds the dialog's close image and its two buttons from the inflated layout into the fragment's
 * fields, and clears all three on reset. Each lookup is required, so a layout lacking any of these
 * ids fails at bind time.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FirstBuyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.one.FirstBuyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.main.one.FirstBuyFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
  }
}

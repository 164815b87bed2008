/*
 * Binds the update dialog's views into its fields by resource id. inject looks up each required
 * view in source and casts it to the field's type, and reset sets the same fields back to null.
 * The progress bar id comes from com.sz.pay.R, while the other ids come from the app's own R
 * class.
 */
package com.mg.common.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sz.pay.R;

public class UpdateInfoDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateInfoDialogFragment target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises if this id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.progress_horizontal, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, com.mg.werewolfandroid.R.id.tvUpdateInfo, "field 'tvUpdateInfo'");
    target.tvUpdateInfo = (TextView) view;
    view = finder.findRequiredView(source, com.mg.werewolfandroid.R.id.tvSize, "field 'tvSize'");
    target.tvSize = (TextView) view;
    view = finder.findRequiredView(source, com.mg.werewolfandroid.R.id.tvDownloading, "field 'tvDownloading'");
    target.tvDownloading = (TextView) view;
    view = finder.findRequiredView(source, com.mg.werewolfandroid.R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, com.mg.werewolfandroid.R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
  }

  /**
   * This must clear exactly the fields that inject sets, so that views are no longer held after
   * reset. A field added to inject needs a matching line here.
   */
  public static void reset(UpdateInfoDialogFragment target) {
    target.progressBar = null;
    target.tvUpdateInfo = null;
    target.tvSize = null;
    target.tvDownloading = null;
    target.btnOK = null;
    target.ivClose = null;
  }
}

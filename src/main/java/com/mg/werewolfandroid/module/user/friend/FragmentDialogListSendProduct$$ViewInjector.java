/*
 * Binds the send-product dialog's widgets from its inflated layout. inject looks up each id as a
 * required view, casts it to the field's type and stores it on the dialog, so a missing id or a
 * wrong widget type fails at bind time rather than on first use. Note that the btnCancel id feeds
 * the tvCancel field.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentDialogListSendProduct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentDialogListSendProduct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  /**
   * Nulls all five fields that inject set, dropping the dialog's references to its views.
   */
  public static void reset(FragmentDialogListSendProduct target) {
    target.tvCancel = null;
    target.btnOK = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

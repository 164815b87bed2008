/*
 * Binds the OK and cancel buttons, the close image and the recycler view of
 * MoveContactClassFragment by id into its fields, and fails when binding if the layout lacks any
 * of these ids. reset nulls the same four fields. The casts must match the field types declared in
 * the fragment, so a widget type change touches both places.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class MoveContactClassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoveContactClassFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(MoveContactClassFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
    target.recyclerView = null;
  }
}

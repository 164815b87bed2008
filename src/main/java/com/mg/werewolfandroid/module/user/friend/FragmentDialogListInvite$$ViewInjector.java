/*
 * Binds the five views FragmentDialogListInvite uses to their layout ids, and clears them again.
 * inject finds each id in source through the finder and casts it onto the target field. reset
 * nulls the same fields.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class FragmentDialogListInvite$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.user.friend.FragmentDialogListInvite target, Object source) {
    View view;
    // Ids and field names differ here: btnCancel fills tvCancel. Both btnCancel and btnOK are cast
    // to TextView, so the layout must give a TextView or a subclass of it for each.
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

  public static void reset(com.mg.werewolfandroid.module.user.friend.FragmentDialogListInvite target) {
    target.tvCancel = null;
    target.btnOK = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

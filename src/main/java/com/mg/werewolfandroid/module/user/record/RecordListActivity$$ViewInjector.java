/*
 * Binds the back arrow, title, record list and pull-to-refresh container of the record screen to
 * RecordListActivity's fields, and nulls them on reset.
 */
package com.mg.werewolfandroid.module.user.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecordListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecordListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The quoted text names the target field, which differs from the id here; a missing view still
    // makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(RecordListActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

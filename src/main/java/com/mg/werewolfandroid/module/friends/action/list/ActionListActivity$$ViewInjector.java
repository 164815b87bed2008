/*
 * Binds the four ActionListActivity views by resource id and clears them again. inject finds each
 * view in source and casts it into its field, and findRequiredView throws if an id is missing. The
 * ptrClassicFrameLayout id fills the ptrFrameLayout field. reset sets all four fields back to
 * null, so the activity no longer holds the views.
 */
package com.mg.werewolfandroid.module.friends.action.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActionListActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ActionListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(ActionListActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

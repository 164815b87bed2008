/*
 * Binds FragmentSortUser's list and pull-to-refresh container to its fields and clears them again.
 * inject looks up each required id in source and casts the view; reset sets both fields to null.
 */
package com.mg.werewolfandroid.module.main.three;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Finds views for {@link FragmentSortUser}.
 */
public class FragmentSortUser$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FragmentSortUser target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The description names the field ptrFrameLayout rather than the id, because it labels the
    // field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(FragmentSortUser target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

/*
 * Looks up the three views FragmentMarryGift uses in the given source and stores each one, cast to
 * its widget type, in the matching field; reset sets those fields back to null.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentMarryGift$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentMarryGift target, Object source) {
    View view;
    // ButterKnife reports this description string when the id is missing from the source, and the
    // cast that follows fails if the layout holds a different widget type.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(FragmentMarryGift target) {
    target.ivClose = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}

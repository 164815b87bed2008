/*
 * Binds FragmentChenghao's three view fields to views found by id in the given source, and clears
 * them again. inject needs a source whose layout holds all three ids, because findRequiredView
 * raises an exception naming the described field when a view is absent. reset sets the same fields
 * to null so the fragment stops referencing the views.
 */
package com.mg.werewolfandroid.module.main.four;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentChenghao$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.four.FragmentChenghao target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    // The id ptrClassicFrameLayout is bound to a field with a different name, ptrFrameLayout.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.main.four.FragmentChenghao target) {
    target.ivClose = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}

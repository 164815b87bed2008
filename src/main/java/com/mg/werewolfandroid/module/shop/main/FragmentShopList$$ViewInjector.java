/*
 * Binds FragmentShopList's three views from a layout source and clears them again. inject looks up
 * each required view by its id and casts it into the matching target field. reset sets those same
 * fields to null so the target stops holding the views.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentShopList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.shop.main.FragmentShopList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  public static void reset(com.mg.werewolfandroid.module.shop.main.FragmentShopList target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.viewDivider = null;
  }
}

/*
 * Binds the eight header and list views of FragmentTwo's layout to the fragment's fields and later
 * clears them. inject looks each view up by id in source and casts it to the field's declared
 * type. reset nulls the same eight fields.
 */
package com.mg.werewolfandroid.module.main.two;

import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentTwo$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when the id is absent from source, so a layout missing
   * one of these ids fails here rather than leaving a null field. The quoted field name is used in
   * that error message, and a view of another class fails on the following cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.two.FragmentTwo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvVIPLevel, "field 'tvVIPLevel'");
    target.tvVIPLevel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (in.srain.cube.views.ptr.PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
  }

  /**
   * Sets every field filled by inject back to null, so the fragment keeps no references to views
   * from a discarded layout; reading any of them afterwards yields null.
   */
  public static void reset(com.mg.werewolfandroid.module.main.two.FragmentTwo target) {
    target.ivHeader = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
    target.tvNickname = null;
    target.tvCashnum = null;
    target.tvVIPLevel = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}

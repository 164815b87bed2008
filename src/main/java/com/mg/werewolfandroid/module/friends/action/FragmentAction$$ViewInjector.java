/*
 * Binds the FragmentAction widgets by resource id and clears them again. inject looks up each of
 * the five views in source and casts it into the matching field. findRequiredView throws if an id
 * is absent and puts the quoted field text in its message. The ptrClassicFrameLayout id fills the
 * ptrFrameLayout field. reset sets all five fields back to null, so the fragment stops holding the
 * views.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentAction$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final FragmentAction target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivMyAction, "field 'ivMyAction'");
    target.ivMyAction = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(FragmentAction target) {
    target.ivLeft = null;
    target.ivMyAction = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

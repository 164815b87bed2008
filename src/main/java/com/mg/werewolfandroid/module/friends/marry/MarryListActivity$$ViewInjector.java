/*
 * Binds MarryListActivity's view fields to views in the given source. inject looks up each view by
 * id and casts it to the field's type, and reset clears the same five fields so the activity stops
 * holding them.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MarryListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.friends.marry.MarryListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent, so a layout
    // missing any of these views fails at binding time rather than later.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The ptrClassicFrameLayout id is bound to the field named ptrFrameLayout.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(com.mg.werewolfandroid.module.friends.marry.MarryListActivity target) {
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

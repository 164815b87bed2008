/*
 * Binds the room grid's RecyclerView and the pull-to-refresh frame from the layout into
 * FragmentRoomList, and nulls both on reset. The frame is found by the ptrClassicFrameLayout id
 * but stored in the ptrFrameLayout field, which is the name the error text uses.
 */
package com.mg.werewolfandroid.module.main.one;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentRoomList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.one.FragmentRoomList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(com.mg.werewolfandroid.module.main.one.FragmentRoomList target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

/*
 * Binds the five view fields of FriendListActivity to views found by id in the given source, and
 * later clears them. Each found view is cast to its field's type, so a layout whose view under one
 * of these ids has another type fails with a ClassCastException.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FriendListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  /**
   * Sets every field that inject filled back to null, dropping the references to the old views.
   */
  public static void reset(FriendListActivity target) {
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

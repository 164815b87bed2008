/*
 * Binds EventListActivity's back image, title text, list RecyclerView and pull-to-refresh layout
 * from its view hierarchy, and nulls them again in reset. onCreate dereferences these fields right
 * after super.onCreate returns, so they must be bound by then.
 */
package com.mg.werewolfandroid.module.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EventListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The layout id and the field name differ; the quoted text names the field, ptrFrameLayout, in
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
  }

  public static void reset(EventListActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

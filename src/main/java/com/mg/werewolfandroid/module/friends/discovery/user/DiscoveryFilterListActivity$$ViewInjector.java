/*
 * Binds six views of DiscoveryFilterListActivity to its fields by resource id, and clears them
 * again. inject must run before the activity touches any of these fields. After reset they are all
 * null, so any later use of them fails.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiscoveryFilterListActivity$$ViewInjector
{
  /**
   * findRequiredView throws if the id is missing from source instead of returning null, and the
   * quoted field name appears in that error. Each view is cast to its field's type, so a layout
   * that puts a different widget class under the same id fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, DiscoveryFilterListActivity target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = ((ImageView)localView);
    localView = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = ((ImageView)localView);
    localView = finder.findRequiredView(source, R.id.tvLabelUser, "field 'tvLabelUser'");
    target.tvLabelUser = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = ((RecyclerView)localView);
    // The layout id is ptrClassicFrameLayout but the field is ptrFrameLayout, and the error
    // message names the field.
    localView = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = ((PtrClassicFrameLayout)localView);
  }

  public static void reset(DiscoveryFilterListActivity target)
  {
    target.ivLeft = null;
    target.ivRight = null;
    target.tvLabelUser = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

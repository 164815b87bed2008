/*
 * Binds the views of a FriendListSelectActivity. inject looks up each of five required views by id
 * in the given source and casts it into the matching field, and reset sets those same five fields
 * back to null. Each lookup's message string names the field, so a missing view is reported by its
 * field name.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FriendListSelectActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FriendListSelectActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");

        target.ivLeft = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");

    target.tvCenter = ((TextView) view);
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");

    target.tvRight = ((TextView) view);
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");

    target.recyclerView = ((RecyclerView) view);
    // The id is ptrClassicFrameLayout but the field is ptrFrameLayout, and the message quotes the
    // field name.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");

    target.ptrFrameLayout = ((PtrClassicFrameLayout) view);
  }

  public static void reset(FriendListSelectActivity target)
  {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}

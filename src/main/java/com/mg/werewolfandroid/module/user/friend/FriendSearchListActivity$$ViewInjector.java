/*
 * Binds a FriendSearchListActivity's views. inject finds six required views by id in the source
 * and casts each into its field, and reset sets the same six back to null. Each lookup's message
 * names the field, so a missing view is reported by its field name.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FriendSearchListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FriendSearchListActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");

        target.ivLeft = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");

    target.tvCenter = ((TextView) view);
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");

    target.recyclerView = ((RecyclerView) view);
    // The id is ptrClassicFrameLayout while the field is ptrFrameLayout, and the message quotes
    // the field name.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");

    target.ptrFrameLayout = ((PtrClassicFrameLayout) view);
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");

    target.etMessage = ((EditText) view);
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");

    target.btnSearch = ((Button) view);
  }

  public static void reset(FriendSearchListActivity target)
  {
    target.ivLeft = null;
    target.tvCenter = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.etMessage = null;
    target.btnSearch = null;
  }
}

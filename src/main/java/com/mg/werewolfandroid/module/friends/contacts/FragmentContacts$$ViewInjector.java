/*
 * Binds the recycler view, the pull-to-refresh frame and the two toolbar images of
 * FragmentContacts by id, each as a required view cast to its field's type, and nulls them in
 * reset. The id ptrClassicFrameLayout is stored in the field named ptrFrameLayout, so the id, the
 * field and the label string here change together.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentContacts$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentContacts target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
  }

  public static void reset(FragmentContacts target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.ivRight = null;
    target.ivLeft = null;
  }
}

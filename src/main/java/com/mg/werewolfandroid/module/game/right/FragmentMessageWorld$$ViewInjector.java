/*
 * Looks up the bottom bar and message list of FragmentMessageWorld by id, casts them into its
 * fields, and later clears them.
 */
package com.mg.werewolfandroid.module.game.right;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentMessageWorld$$ViewInjector {
  /**
   * findRequiredView fails at once when either id is absent from the layout, so the fragment never
   * runs with these fields left null.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentMessageWorld target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reLayoutBottom, "field 'reLayoutBottom'");
    target.reLayoutBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerViewMessage, "field 'recyclerViewMessage'");
    target.recyclerViewMessage = (RecyclerView) view;
  }

  /**
   * Drops both view references so the old views are not held by the fragment.
   */
  public static void reset(FragmentMessageWorld target) {
    target.reLayoutBottom = null;
    target.recyclerViewMessage = null;
  }
}

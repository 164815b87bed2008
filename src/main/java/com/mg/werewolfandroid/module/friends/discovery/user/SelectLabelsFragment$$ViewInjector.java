/*
 * Binds the close button and the label list of SelectLabelsFragment by id, and reset sets both
 * fields back to null. findRequiredView fails if either id is missing, and each view is cast to
 * its field's type.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class SelectLabelsFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectLabelsFragment target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = ((ImageView)localView);
    localView = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = ((RecyclerView)localView);
  }

  public static void reset(SelectLabelsFragment target)
  {
    target.ivClose = null;
    target.recyclerView = null;
  }
}

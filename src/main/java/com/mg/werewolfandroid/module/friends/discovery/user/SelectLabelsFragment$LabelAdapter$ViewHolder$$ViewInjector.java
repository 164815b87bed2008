/*
 * Binds a label row's clickable view and its name text for LabelAdapter.ViewHolder. The view field
 * has the plain View type, so it needs no cast. reset sets both fields back to null.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class SelectLabelsFragment$LabelAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectLabelsFragment.LabelAdapter.ViewHolder target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = localView;
    localView = finder.findRequiredView(source, R.id.tvLabelName, "field 'tvLabelName'");
    target.tvLabelName = ((TextView)localView);
  }

  public static void reset(SelectLabelsFragment.LabelAdapter.ViewHolder target)
  {
    target.view = null;
    target.tvLabelName = null;
  }
}

/*
 * Binds the two views of one category item in MoveContactClassFragment's adapter, the clickable
 * container with id view and the tvName label, both as required views. The holder's constructor
 * triggers this through ButterKnife.inject, and reset clears both fields.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class MoveContactClassFragment$ContactClassAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoveContactClassFragment.ContactClassAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(MoveContactClassFragment.ContactClassAdapter.ViewHolder target) {
    target.view = null;
    target.tvName = null;
  }
}

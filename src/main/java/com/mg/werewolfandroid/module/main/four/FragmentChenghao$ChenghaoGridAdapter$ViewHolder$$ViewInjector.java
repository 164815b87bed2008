/*
 * Does the same binding for one adapter row: inject finds view, ivContent and tvTitle inside the
 * inflated item layout and stores them on the ViewHolder, and reset clears them. The ViewHolder
 * constructor calls ButterKnife.inject(this, view), so each row is bound once, when it is created.
 */
package com.mg.werewolfandroid.module.main.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentChenghao$ChenghaoGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.four.FragmentChenghao.ChenghaoGridAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The row's root is stored uncast as a plain View, and the adapter sets its click listener on
    // it.
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.main.four.FragmentChenghao.ChenghaoGridAdapter.ViewHolder target) {
    target.view = null;
    target.ivContent = null;
    target.tvTitle = null;
  }
}

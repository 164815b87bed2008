/*
 * Binds the invite text view of the game screen's left panel to its field through a required id
 * lookup and cast, and clears it to null in reset.
 */
package com.mg.werewolfandroid.module.game.left;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentGameLeft$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.game.left.FragmentGameLeft target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite'");
    target.tvInvite = (TextView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.game.left.FragmentGameLeft target) {
    target.tvInvite = null;
  }
}

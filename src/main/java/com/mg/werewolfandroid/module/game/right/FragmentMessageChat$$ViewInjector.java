/*
 * Binds the chat list, text field and send button of FragmentMessageChat: inject looks each one up
 * by id in source and casts it, and reset clears the three fields.
 */
package com.mg.werewolfandroid.module.game.right;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentMessageChat$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentMessageChat target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewMessage, "field 'recyclerViewMessage'");
    // The view under recyclerViewMessage must be a RecyclerView, or this cast throws
    // ClassCastException.
    target.recyclerViewMessage = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    target.btnSend = (Button) view;
  }

  public static void reset(FragmentMessageChat target) {
    target.recyclerViewMessage = null;
    target.etMessage = null;
    target.btnSend = null;
  }
}

/*
 * Binds nine views of the FragmentGameRight layout to that fragment's fields: inject looks each
 * one up by id in source and casts it to the field's type, and reset sets all nine back to null.
 */
package com.mg.werewolfandroid.module.game.right;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentGameRight$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the source layout must contain all nine ids; one
   * missing id stops the binding with an error naming that field.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentGameRight target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    // view is kept as a plain View, so it is the one lookup with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvMessageGame, "field 'tvMessageGame'");
    target.tvMessageGame = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMessageChat, "field 'tvMessageChat'");
    target.tvMessageChat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMessageWorld, "field 'tvMessageWorld'");
    target.tvMessageWorld = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivInvite, "field 'ivInvite'");
    target.ivInvite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage'");
    target.tvSendMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLoundSpeak, "field 'tvLoundSpeak'");
    target.tvLoundSpeak = (TextView) view;
  }

  /**
   * After reset, any code that still touches these fields, such as the fragment's click listeners,
   * finds null.
   */
  public static void reset(FragmentGameRight target) {
    target.ivLeft = null;
    target.view = null;
    target.tvMessageGame = null;
    target.tvMessageChat = null;
    target.tvMessageWorld = null;
    target.ivInvite = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.tvLoundSpeak = null;
  }
}

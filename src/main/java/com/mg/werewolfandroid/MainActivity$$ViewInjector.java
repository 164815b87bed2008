/*
 * Binds MainActivity's four button fields to views looked up by id in source, and reset clears
 * them again. inject must follow the layout being set, because every lookup is required.
 */
package com.mg.werewolfandroid;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.MainActivity target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is missing from source.
    view = finder.findRequiredView(source, R.id.btnCreateMuc, "field 'btnCreateMuc'");
    target.btnCreateMuc = (Button) view;
    view = finder.findRequiredView(source, R.id.btnJoinMuc, "field 'btnJoinMuc'");
    target.btnJoinMuc = (Button) view;
    view = finder.findRequiredView(source, R.id.btnSendRoomMessage, "field 'btnSendRoomMessage'");
    target.btnSendRoomMessage = (Button) view;
    view = finder.findRequiredView(source, R.id.btnSendMessage, "field 'btnSendMessage'");
    target.btnSendMessage = (Button) view;
  }

  public static void reset(com.mg.werewolfandroid.MainActivity target) {
    target.btnCreateMuc = null;
    target.btnJoinMuc = null;
    target.btnSendRoomMessage = null;
    target.btnSendMessage = null;
  }
}

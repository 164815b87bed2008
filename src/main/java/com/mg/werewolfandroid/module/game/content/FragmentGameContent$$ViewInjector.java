/*
 * ButterKnife binding entry points for FragmentGameContent. inject looks up every annotated view
 * in the fragment's layout and assigns it to the matching package-private field. reset clears the
 * same fields so the fragment stops holding view references once its view is gone. The two methods
 * must cover the same fields, so a view added to one needs a matching line in the other.
 */
package com.mg.werewolfandroid.module.game.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.common.view.CountDownView;
import com.mg.werewolfandroid.R;

public class FragmentGameContent$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with the quoted field
   * description when the id is absent from the inflated layout. Each result is then cast to the
   * field's declared type, so a layout that changes a widget's class makes this cast throw. Only
   * the source object handed to the finder is searched, so inject must run after the fragment's
   * view has been inflated.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.game.content.FragmentGameContent target, Object source) {
    View view;
    // The layout id and the field name differ here: the view with id reLayoutGift is stored in
    // reLayoutGiftContent, and the description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.reLayoutGift, "field 'reLayoutGiftContent'");
    target.reLayoutGiftContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewContentAll, "field 'viewContentAll'");
    target.viewContentAll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvQuit, "field 'tvQuit'");
    target.tvQuit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewRole, "field 'recyclerViewRole'");
    target.recyclerViewRole = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvConnectState, "field 'tvConnectState'");
    target.tvConnectState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDelay, "field 'tvDelay'");
    target.tvDelay = (CountDownView) view;
    view = finder.findRequiredView(source, R.id.tvReady, "field 'tvReady'");
    target.tvReady = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewPlayer, "field 'recyclerViewPlayer'");
    target.recyclerViewPlayer = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewMessage, "field 'recyclerViewMessage'");
    target.recyclerViewMessage = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivPMList, "field 'ivPMList'");
    target.ivPMList = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivObList, "field 'ivObList'");
    target.ivObList = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivCommonAll, "field 'ivCommonAll'");
    target.ivCommonAll = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvControlMic, "field 'tvControlMic'");
    target.tvControlMic = (TextView) view;
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage'");
    target.tvSendMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLoundSpeak, "field 'tvLoundSpeak'");
    target.tvLoundSpeak = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
    target.ivRightArrow = (ImageView) view;
  }

  /**
   * Sets every field that inject assigned back to null. Any fragment code that runs after this and
   * touches a view field will meet a null reference, so such calls must be guarded or must run
   * before reset.
   */
  public static void reset(com.mg.werewolfandroid.module.game.content.FragmentGameContent target) {
    target.reLayoutGiftContent = null;
    target.viewContentAll = null;
    target.tvQuit = null;
    target.tvNum = null;
    target.tvStatus = null;
    target.recyclerViewRole = null;
    target.tvConnectState = null;
    target.tvTitle = null;
    target.tvDelay = null;
    target.tvReady = null;
    target.recyclerViewPlayer = null;
    target.recyclerViewMessage = null;
    target.ivPMList = null;
    target.ivObList = null;
    target.ivCommonAll = null;
    target.tvControlMic = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.tvLoundSpeak = null;
    target.ivRightArrow = null;
  }
}

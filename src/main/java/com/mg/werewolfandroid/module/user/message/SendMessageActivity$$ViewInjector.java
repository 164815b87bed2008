/*
 * Binds SendMessageActivity's view fields to views found by id in the given source, and clears
 * them again. Each lookup uses findRequiredView, so a missing id fails at bind time with the
 * quoted field name rather than leaving a null field.
 */
package com.mg.werewolfandroid.module.user.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SendMessageActivity$$ViewInjector {
  /**
   * Each cast relies on the layout declaring that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final SendMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.listviewContent, "field 'listviewContent'");
    target.listviewContent = (ListView) view;
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    target.btnSend = (Button) view;
  }

  /**
   * Nulls every bound field so the activity holds no view references after reset.
   */
  public static void reset(SendMessageActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.ptrFrameLayout = null;
    target.listviewContent = null;
    target.etMessage = null;
    target.btnSend = null;
  }
}

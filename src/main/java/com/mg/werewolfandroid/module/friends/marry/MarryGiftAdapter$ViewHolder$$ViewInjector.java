/*
 * Binds the five views of one gift cell into a MarryGiftAdapter.ViewHolder by looking up each id
 * in the source and casting it to the field type; reset nulls the same fields.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class MarryGiftAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MarryGiftAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the cell layout lacks that id, so the
    // layout must keep all five.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivPay, "field 'ivPay'");
    target.ivPay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
    target.tvSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvQinmiNum, "field 'tvQinmiNum'");
    target.tvQinmiNum = (TextView) view;
  }

  public static void reset(MarryGiftAdapter.ViewHolder target) {
    target.view = null;
    target.ivContent = null;
    target.ivPay = null;
    target.tvSummary = null;
    target.tvQinmiNum = null;
  }
}

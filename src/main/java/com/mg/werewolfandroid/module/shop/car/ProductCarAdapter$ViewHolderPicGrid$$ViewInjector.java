/*
 * Binds the views of a grid cart row to the fields of ProductCarAdapter.ViewHolderPicGrid, and can
 * clear them again. inject finds each id inside source through the ButterKnife Finder and stores
 * it in the matching field with a cast. reset nulls the same fields. This row adds a quantity text
 * and up/down buttons to the fields the other cart rows share. ButterKnife.inject(this, view) in
 * the holder's constructor resolves to this binding.
 */
package com.mg.werewolfandroid.module.shop.car;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ProductCarAdapter$ViewHolderPicGrid$$ViewInjector {
  /**
   * Each findRequiredView throws if source lacks the id, and the quoted text names the field in
   * the error. Each cast throws ClassCastException if the view is another widget type, so the grid
   * layout must carry all twelve ids with matching types.
   */
  public static void inject(ButterKnife.Finder finder, final ProductCarAdapter.ViewHolderPicGrid target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
    target.tvSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = (Button) view;
    // The three quantity views, tvProductNum, btnUp and btnDown, exist only in this holder; the
    // adapter shows the count and sends ±1 steps through them.
    view = finder.findRequiredView(source, R.id.tvProductNum, "field 'tvProductNum'");
    target.tvProductNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnUp, "field 'btnUp'");
    target.btnUp = (Button) view;
    view = finder.findRequiredView(source, R.id.btnDown, "field 'btnDown'");
    target.btnDown = (Button) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (TextView) view;
  }

  /**
   * Nulls all twelve references, so the holder no longer keeps the row's views; they stay null
   * until inject runs again.
   */
  public static void reset(ProductCarAdapter.ViewHolderPicGrid target) {
    target.view = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.btnDelete = null;
    target.tvProductNum = null;
    target.btnUp = null;
    target.btnDown = null;
    target.checkBox = null;
    target.tvCashnum = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
  }
}

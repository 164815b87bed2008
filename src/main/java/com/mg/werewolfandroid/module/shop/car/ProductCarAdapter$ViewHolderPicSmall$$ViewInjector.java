/*
 * Binds the views of a small-picture cart row to the fields of
 * ProductCarAdapter.ViewHolderPicSmall, and can clear them again. inject finds each id inside
 * source through the ButterKnife Finder and casts it into its field. reset nulls them.
 * ButterKnife.inject(this, view) in the holder's constructor resolves to this binding.
 */
package com.mg.werewolfandroid.module.shop.car;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ProductCarAdapter$ViewHolderPicSmall$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw with the quoted field name. A view of the wrong
   * widget type makes the cast throw ClassCastException. The small layout must hold all ten ids.
   */
  public static void inject(ButterKnife.Finder finder, final ProductCarAdapter.ViewHolderPicSmall target, Object source) {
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
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (TextView) view;
    // ivRole, the role image, is bound only for this row type; the adapter loads the role picture
    // into it.
    view = finder.findRequiredView(source, R.id.ivRole, "field 'ivRole'");
    target.ivRole = (ImageView) view;
  }

  /**
   * Nulls all ten references, ivRole included, so the holder keeps no views until inject runs
   * again.
   */
  public static void reset(ProductCarAdapter.ViewHolderPicSmall target) {
    target.view = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.btnDelete = null;
    target.checkBox = null;
    target.tvCashnum = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
    target.ivRole = null;
  }
}

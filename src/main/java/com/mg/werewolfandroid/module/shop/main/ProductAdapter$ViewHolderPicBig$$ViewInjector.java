/*
 * Binds each view field of ProductAdapter.ViewHolderPicBig to the child with the matching id
 * inside the big-picture row, and clears those fields again. ButterKnife.inject, called from the
 * holder's constructor, reaches this class by its name and calls inject with the row view as
 * source. inject looks each id up through the Finder, casts it to the field's widget type and
 * stores it on the target. reset sets the same sixteen fields back to null. The field list mirrors
 * the holder's @InjectView annotations, so adding or removing a view means changing the holder,
 * inject and reset together.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ProductAdapter$ViewHolderPicBig$$ViewInjector {
  /**
   * findRequiredView fails with an exception that quotes the field description when an id is
   * absent from the inflated layout. The big-picture layout must therefore contain all sixteen
   * ids, including ivRole and the three price texts that the grid row lacks.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicBig target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.linearLayoutUse, "field 'linearLayoutUse'");
    target.linearLayoutUse = view;
    view = finder.findRequiredView(source, R.id.linearLayoutOther, "field 'linearLayoutOther'");
    target.linearLayoutOther = view;
    // ivContent is cast straight from the lookup instead of going through the local; the result is
    // the same as the other assignments.
    target.ivContent = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.ivRole, "field 'ivRole'");
    target.ivRole = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvSummary2, "field 'tvSummary2'");
    target.tvSummary2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btnSendProduct, "field 'btnSendProduct'");
    target.btnSendProduct = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnAddShopcar, "field 'btnAddShopcar'");
    target.btnAddShopcar = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnGoldBuy, "field 'btnGoldBuy'");
    target.btnGoldBuy = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnDianquanBuy, "field 'btnDianquanBuy'");
    target.btnDianquanBuy = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnStoneBuy, "field 'btnStoneBuy'");
    target.btnStoneBuy = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnUse, "field 'btnUse'");
    target.btnUse = (android.widget.Button) view;
  }

  /**
   * Drops every view reference the holder keeps. Binding the holder afterwards would meet null
   * fields until inject runs again.
   */
  public static void reset(com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicBig target) {
    target.view = null;
    target.linearLayoutUse = null;
    target.linearLayoutOther = null;
    target.ivContent = null;
    target.ivRole = null;
    target.tvTitle = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
    target.tvCashnum = null;
    target.tvSummary2 = null;
    target.btnSendProduct = null;
    target.btnAddShopcar = null;
    target.btnGoldBuy = null;
    target.btnDianquanBuy = null;
    target.btnStoneBuy = null;
    target.btnUse = null;
  }
}

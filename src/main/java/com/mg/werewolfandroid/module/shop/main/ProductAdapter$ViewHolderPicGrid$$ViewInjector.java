/*
 * Binds the ten view fields of ProductAdapter.ViewHolderPicGrid to children of the grid row by id,
 * and nulls them again on reset. This row has a single buy button and a plain summary text. It has
 * no role image, no per-currency price texts and no separate buy buttons, so the grid layout only
 * needs these ten ids.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ProductAdapter$ViewHolderPicGrid$$ViewInjector {
  /**
   * Each lookup throws, quoting the field name, when its id is missing. Each cast fails if the
   * layout puts a different widget class under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicGrid target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.linearLayoutUse, "field 'linearLayoutUse'");
    target.linearLayoutUse = view;
    view = finder.findRequiredView(source, R.id.linearLayoutOther, "field 'linearLayoutOther'");
    target.linearLayoutOther = view;
    target.ivContent = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
    target.tvSummary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
    target.btnBuy = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnAddShopcar, "field 'btnAddShopcar'");
    target.btnAddShopcar = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnUse, "field 'btnUse'");
    target.btnUse = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnSendProduct, "field 'btnSendProduct'");
    target.btnSendProduct = (android.widget.Button) view;
  }

  /**
   * Nulls exactly the ten fields that inject filled.
   */
  public static void reset(com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicGrid target) {
    target.view = null;
    target.linearLayoutUse = null;
    target.linearLayoutOther = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.btnBuy = null;
    target.btnAddShopcar = null;
    target.btnUse = null;
    target.btnSendProduct = null;
  }
}

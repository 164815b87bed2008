/*
 * Connects each view field of ProductAdapter.ViewHolderPicSmall to the child with the same id in
 * the small-picture row, and disconnects them on reset. The holder's constructor triggers inject
 * with the row view as source, and reset clears exactly the fields inject assigned. Its field list
 * is the same as the big-picture injector's, so the small and big layouts must both carry all
 * sixteen ids.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class ProductAdapter$ViewHolderPicSmall$$ViewInjector {
  /**
   * Every id is required: a missing one throws with the quoted field name, and a widget of the
   * wrong class fails on its cast. The layout and the holder's field types therefore have to
   * agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicSmall target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.linearLayoutUse, "field 'linearLayoutUse'");
    target.linearLayoutUse = view;
    view = finder.findRequiredView(source, R.id.linearLayoutOther, "field 'linearLayoutOther'");
    target.linearLayoutOther = view;
    target.ivContent = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    // ivRole is one of the fields the grid row lacks. Removing it from the small layout means
    // dropping it from the holder, inject and reset together.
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
   * Afterwards the holder keeps no view references until inject runs again.
   */
  public static void reset(com.mg.werewolfandroid.module.shop.main.ProductAdapter.ViewHolderPicSmall target) {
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

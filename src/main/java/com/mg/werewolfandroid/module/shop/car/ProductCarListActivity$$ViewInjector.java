/*
 * Binds the views of ProductCarListActivity's layout to its fields and clears them again. inject
 * looks up each id in source through the ButterKnife Finder and casts it to the field's type.
 * findRequiredView fails if an id is absent, and the quoted field name goes into that error. reset
 * nulls the same eleven fields so the activity no longer holds its views. Any field added to or
 * removed from inject must be changed in reset as well.
 */
package com.mg.werewolfandroid.module.shop.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductCarListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductCarListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvProductNum, "field 'tvProductNum'");
    target.tvProductNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
    target.tvSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The layout id and the field name differ here, and the description string names the field,
    // ptrFrameLayout.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSummaryHuo, "field 'tvSummaryHuo'");
    target.tvSummaryHuo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
    target.btnBuy = (Button) view;
  }

  /**
   * Called when the bindings are released; it leaves every injected field null, so none of them
   * may be used afterwards.
   */
  public static void reset(ProductCarListActivity target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvProductNum = null;
    target.tvSummary = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
    target.tvCashnum = null;
    target.tvSummaryHuo = null;
    target.btnBuy = null;
  }
}

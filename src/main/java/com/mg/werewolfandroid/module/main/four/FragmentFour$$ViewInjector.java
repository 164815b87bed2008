/*
 * Fills each view field of FragmentFour from its layout id and later clears those fields again.
 * inject looks up every id in the given source through the ButterKnife finder and casts the result
 * to the field's declared type. reset sets the same fields back to null so the fragment stops
 * holding views once they are torn down. Both methods must name the same fields: a field left out
 * of inject stays null, and one left out of reset keeps its old view.
 */
package com.mg.werewolfandroid.module.main.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.GridViewInScroll;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Writes directly into FragmentFour's package-visible fields, so those fields cannot be made
 * private without breaking this class.
 */
public class FragmentFour$$ViewInjector {
  /**
   * The source is whatever the finder knows how to search, such as the fragment's inflated root
   * view. findRequiredView fails with an error that includes the quoted field description instead
   * of returning null, so every id listed here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentFour target, Object source) {
    // One local is reused for each lookup; it only carries the found view to the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.tvSettings, "field 'tvSettings'");
    target.tvSettings = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPack, "field 'tvPack'");
    target.tvPack = (TextView) view;
    // The layout id and the field name differ here. The description uses the field name, so an
    // error for a missing id names the Java field ptrFrameLayout.
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvGoldnum, "field 'tvGoldnum'");
    target.tvGoldnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStonenum, "field 'tvStonenum'");
    target.tvStonenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCashnum, "field 'tvCashnum'");
    target.tvCashnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVIPLevel, "field 'tvVIPLevel'");
    target.tvVIPLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMeiliNum, "field 'tvMeiliNum'");
    target.tvMeiliNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNengliNum, "field 'tvNengliNum'");
    target.tvNengliNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVipNum, "field 'tvVipNum'");
    target.tvVipNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvZongheNum, "field 'tvZongheNum'");
    target.tvZongheNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvChengzhangNum, "field 'tvChengzhangNum'");
    target.tvChengzhangNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPetName, "field 'tvPetName'");
    target.tvPetName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivMyPet, "field 'ivMyPet'");
    target.ivMyPet = (ImageView) view;
    // The cast must match the element type in the layout. If the view at reLayoutPifu were not a
    // RelativeLayout, this line would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.reLayoutPifu, "field 'reLayoutPifu'");
    target.reLayoutPifu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ivRoleBigHeader, "field 'ivRoleBigHeader'");
    target.ivRoleBigHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvScorePercent, "field 'tvScorePercent'");
    target.tvScorePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScoreNum, "field 'tvScoreNum'");
    target.tvScoreNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWereWolfScore, "field 'tvWereWolfScore'");
    target.tvWereWolfScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFortuneScore, "field 'tvFortuneScore'");
    target.tvFortuneScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWitchScore, "field 'tvWitchScore'");
    target.tvWitchScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvHunterScore, "field 'tvHunterScore'");
    target.tvHunterScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVillagerScore, "field 'tvVillagerScore'");
    target.tvVillagerScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGuardScore, "field 'tvGuardScore'");
    target.tvGuardScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCupidScore, "field 'tvCupidScore'");
    target.tvCupidScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMixbloodScore, "field 'tvMixbloodScore'");
    target.tvMixbloodScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvThiefScore, "field 'tvThiefScore'");
    target.tvThiefScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvIdiotScore, "field 'tvIdiotScore'");
    target.tvIdiotScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLangwangScore, "field 'tvLangwangScore'");
    target.tvLangwangScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivRecords, "field 'ivRecords'");
    target.ivRecords = (ImageView) view;
    // The view at gvLabel must be a GridViewInScroll, or this cast throws.
    view = finder.findRequiredView(source, R.id.gvLabel, "field 'gvLabel'");
    target.gvLabel = (GridViewInScroll) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order.
   */
  public static void reset(FragmentFour target) {
    target.tvSettings = null;
    target.tvPack = null;
    target.ptrFrameLayout = null;
    target.ivHeader = null;
    target.tvGoldnum = null;
    target.tvStonenum = null;
    target.tvNickname = null;
    target.tvCashnum = null;
    target.tvVIPLevel = null;
    target.tvMeiliNum = null;
    target.tvNengliNum = null;
    target.tvVipNum = null;
    target.tvZongheNum = null;
    target.tvChengzhangNum = null;
    target.tvPetName = null;
    target.ivMyPet = null;
    target.reLayoutPifu = null;
    target.ivRoleBigHeader = null;
    target.tvScorePercent = null;
    target.tvScoreNum = null;
    target.tvWereWolfScore = null;
    target.tvFortuneScore = null;
    target.tvWitchScore = null;
    target.tvHunterScore = null;
    target.tvVillagerScore = null;
    target.tvGuardScore = null;
    target.tvCupidScore = null;
    target.tvMixbloodScore = null;
    target.tvThiefScore = null;
    target.tvIdiotScore = null;
    target.tvLangwangScore = null;
    target.ivRecords = null;
    target.gvLabel = null;
  }
}

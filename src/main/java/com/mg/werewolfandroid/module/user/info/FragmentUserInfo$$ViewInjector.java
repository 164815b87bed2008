/*
 * Binds the views of the user-info dialog layout to the package-visible fields of
 * FragmentUserInfo, and clears them again. inject looks up each id through the ButterKnife Finder
 * on the given source and casts the view to the field's declared type. reset sets those same
 * fields back to null. Both methods must cover the same field set, and the ids here must match the
 * @InjectView annotations on FragmentUserInfo and the ids present in its layout.
 */
package com.mg.werewolfandroid.module.user.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class FragmentUserInfo$$ViewInjector {


  /**
   * source is whatever the Finder resolves ids against, such as the inflated root view. Every
   * lookup is required, so if the layout lacks an id, findRequiredView fails and the quoted text
   * names the missing field. Fields assigned before the failing lookup stay set and later ones
   * stay unset.
   */
  public static void inject(ButterKnife.Finder finder, FragmentUserInfo target, Object source) {


      // One local is reused for every lookup, and each value is cast straight into its field.
      View view;
      view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
      target.ivLeft = (ImageView) view;
      view = finder.findRequiredView(source, R.id.ivKick, "field 'ivKick'");
      target.ivKick = (ImageView) view;
      view = finder.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend'");
      target.ivAddFriend = (ImageView) view;
      view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
      target.tvNickName = (TextView) view;
      // ivNickNameVip is cast to TextView, not ImageView; the cast has to agree with both the
      // field type in FragmentUserInfo and the widget declared in the layout, or it throws
      // ClassCastException.
      view = finder.findRequiredView(source, R.id.ivNickNameVip, "field 'ivNickNameVip'");
      target.ivNickNameVip = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvPetName, "field 'tvPetName'");
      target.tvPetName = (TextView) view;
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
      view = finder.findRequiredView(source, R.id.ivMyPet, "field 'ivMyPet'");
      target.ivMyPet = (ImageView) view;
      view = finder.findRequiredView(source, R.id.ivRoleBigHeader, "field 'ivRoleBigHeader'");
      target.ivRoleBigHeader = (ImageView) view;
      // Both containers are RelativeLayouts because the fragment fills reLayoutPifu with stacked
      // full-size images at runtime and only attaches a click listener to reLayoutZhanji.
      view = finder.findRequiredView(source, R.id.reLayoutPifu, "field 'reLayoutPifu'");
      target.reLayoutPifu = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.reLayoutZhanji, "field 'reLayoutZhanji'");
      target.reLayoutZhanji = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.tvScorePercent, "field 'tvScorePercent'");
      target.tvScorePercent = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvScoreNum, "field 'tvScoreNum'");
      target.tvScoreNum = (TextView) view;
      // tvLabel0 to tvLabel14 are fifteen fixed slots that bindLabelData fills by list index, so
      // adding a slot means adding it here, in reset, in the fragment fields and in the layout.
      view = finder.findRequiredView(source, R.id.tvLabel0, "field 'tvLabel0'");
      target.tvLabel0 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel1, "field 'tvLabel1'");
      target.tvLabel1 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel2, "field 'tvLabel2'");
      target.tvLabel2 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel3, "field 'tvLabel3'");
      target.tvLabel3 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel4, "field 'tvLabel4'");
      target.tvLabel4 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel5, "field 'tvLabel5'");
      target.tvLabel5 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel6, "field 'tvLabel6'");
      target.tvLabel6 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel7, "field 'tvLabel7'");
      target.tvLabel7 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel8, "field 'tvLabel8'");
      target.tvLabel8 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel9, "field 'tvLabel9'");
      target.tvLabel9 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel10, "field 'tvLabel10'");
      target.tvLabel10 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel11, "field 'tvLabel11'");
      target.tvLabel11 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel12, "field 'tvLabel12'");
      target.tvLabel12 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel13, "field 'tvLabel13'");
      target.tvLabel13 = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvLabel14, "field 'tvLabel14'");
      target.tvLabel14 = (TextView) view;
  }


  /**
   * Nulls every injected field in the same order inject assigns them; after it runs, any fragment
   * code touching these fields throws NullPointerException until inject binds them again.
   */
  public static void reset(FragmentUserInfo target) {
      target.ivLeft = null;
      target.ivKick = null;
      target.ivAddFriend = null;
      target.tvNickName = null;
      target.ivNickNameVip = null;
      target.tvPetName = null;
      target.tvMeiliNum = null;
      target.tvNengliNum = null;
      target.tvVipNum = null;
      target.tvZongheNum = null;
      target.tvChengzhangNum = null;
      target.ivMyPet = null;
      target.ivRoleBigHeader = null;
      target.reLayoutPifu = null;
      target.reLayoutZhanji = null;
      target.tvScorePercent = null;
      target.tvScoreNum = null;
      target.tvLabel0 = null;
      target.tvLabel1 = null;
      target.tvLabel2 = null;
      target.tvLabel3 = null;
      target.tvLabel4 = null;
      target.tvLabel5 = null;
      target.tvLabel6 = null;
      target.tvLabel7 = null;
      target.tvLabel8 = null;
      target.tvLabel9 = null;
      target.tvLabel10 = null;
      target.tvLabel11 = null;
      target.tvLabel12 = null;
      target.tvLabel13 = null;
      target.tvLabel14 = null;
  }

}

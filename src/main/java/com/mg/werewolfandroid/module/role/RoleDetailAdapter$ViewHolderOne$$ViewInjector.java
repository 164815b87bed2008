/*
 * Binds the eleven views of a top-ranked row holder to its fields and clears them on reset. Each
 * view is a required lookup, so the row layout must contain every id. All fields except the plain
 * view field are cast to ImageView or TextView.
 */
package com.mg.werewolfandroid.module.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RoleDetailAdapter$ViewHolderOne$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoleDetailAdapter.ViewHolderOne target, Object source) {
    View view;
    // R.id.view is kept uncast as a plain View; the adapter uses it as the whole-row click target.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivLevel, "field 'ivLevel'");
    target.ivLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");
    target.addFriend = (ImageView) view;
    // All four ivLiantiao images are bound, though the adapter only changes the visibility of the
    // first two.
    view = finder.findRequiredView(source, R.id.ivLiantiao1, "field 'ivLiantiao1'");
    target.ivLiantiao1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivLiantiao2, "field 'ivLiantiao2'");
    target.ivLiantiao2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivLiantiao3, "field 'ivLiantiao3'");
    target.ivLiantiao3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivLiantiao4, "field 'ivLiantiao4'");
    target.ivLiantiao4 = (ImageView) view;
  }

  /**
   * Nulls every field so the holder drops its references to the row's views.
   */
  public static void reset(RoleDetailAdapter.ViewHolderOne target) {
    target.view = null;
    target.ivContent = null;
    target.tvTitle = null;
    target.tvMark = null;
    target.tvNum = null;
    target.ivLevel = null;
    target.addFriend = null;
    target.ivLiantiao1 = null;
    target.ivLiantiao2 = null;
    target.ivLiantiao3 = null;
    target.ivLiantiao4 = null;
  }
}

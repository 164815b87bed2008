/*
 * Finds the eight views of one room grid item in source through the ButterKnife finder and stores
 * them in the ViewHolder's fields, casting where a field is narrower than View; reset nulls the
 * same fields. The holder's constructor calls ButterKnife.inject, so every holder has these views
 * before onBindViewHolder uses them. A missing id makes findRequiredView fail with the quoted
 * field description.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.GridViewInScroll;

public class RoomGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoomGridAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
    target.viewContent = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivClock, "field 'ivClock'");
    target.ivClock = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.gvRolepic, "field 'gvRolepic'");
    target.gvRolepic = (GridViewInScroll) view;
    view = finder.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
    target.viewAll = view;
  }

  public static void reset(RoomGridAdapter.ViewHolder target) {
    target.view = null;
    target.viewContent = null;
    target.tvTitle = null;
    target.ivClock = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.gvRolepic = null;
    target.viewAll = null;
  }
}

/*
 * Binds the four views of one role grid cell to a RoleGridAdapter.ViewHolder and can null them
 * again. The root view is kept uncast because it is used only as a click target.
 */
package com.mg.werewolfandroid.module.main.two;

import android.view.View;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RoleGridAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from the item layout; tvRolename and tvRolenum are
   * cast to TextView and ivContent to ImageView.
   */
  public static void inject(ButterKnife.Finder finder, final com.mg.werewolfandroid.module.main.two.RoleGridAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tvRolename, "field 'tvRolename'");
    target.tvRolename = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvRolenum, "field 'tvRolenum'");
    target.tvRolenum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent'");
    target.ivContent = (android.widget.ImageView) view;
  }

  public static void reset(com.mg.werewolfandroid.module.main.two.RoleGridAdapter.ViewHolder target) {
    target.view = null;
    target.tvRolename = null;
    target.tvRolenum = null;
    target.ivContent = null;
  }
}
